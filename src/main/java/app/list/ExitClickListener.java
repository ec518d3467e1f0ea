package app.list;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no state beyond the fragment. Every click acts on the fragment's activity through requireActivity().
 */
public final class ExitClickListener implements View.OnClickListener {
    public final FindHumorFragment fragment;

    public ExitClickListener(FindHumorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        androidx.fragment.app.FragmentActivity activity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        activity.getSupportFragmentManager().popBackStack();
    }
}
