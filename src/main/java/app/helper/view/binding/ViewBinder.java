/*
 * Looks up a child view by id under parent and appends it to list. The Kotlin intrinsic throws
 * with name as its message when the lookup returns null, so nothing is added in that case.
 */
package app.helper.view.binding;

import android.view.View;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adds the child view with the given id to list. name is the message when no such view exists.
 */
public final class ViewBinder {

    public static void bindView(View parent, int id, String name, List<View> list) {
        View view = parent.findViewById(id);
        Intrinsics.checkNotNullExpressionValue(view, name);
        list.add(view);
    }
}
