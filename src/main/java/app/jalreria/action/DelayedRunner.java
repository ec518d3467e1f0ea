package app.jalreria.action;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a Function0 as a Runnable so it can be posted to a Handler.
 */
public final class DelayedRunner implements Runnable {

    public final Function0 action;

    public DelayedRunner(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        Object result = this.action.invoke();
        Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
    }
}
