package app.jalreria.action;

import v.j.a.a_2;
import v.j.b.h;

/**
 * Wraps a_2 as a Runnable so it can be posted to a Handler.
 */
public final class DelayedRunner implements Runnable {

    public final a_2 action;

    public DelayedRunner(a_2 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        Object result = this.action.a();
        h.a(result, "invoke(...)");
    }
}
