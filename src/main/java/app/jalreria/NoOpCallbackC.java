/*
 * Implements c with a method that ignores its argument, shared as one INSTANCE.
 */
package app.jalreria;

import a.c.b.a.a.q.b;
import a.c.b.a.a.q.c;

public final class NoOpCallbackC implements c {

    public static final NoOpCallbackC INSTANCE = new NoOpCallbackC();

    @Override
    public final void a(b status) {
    }
}
