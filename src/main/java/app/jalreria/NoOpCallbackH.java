/*
 * Implements c with a method that ignores its argument, shared as one INSTANCE.
 */
package app.jalreria;

import a.c.b.a.a.q.b;
import a.c.b.a.a.q.c;

public final class NoOpCallbackH implements c {

    public static final NoOpCallbackH INSTANCE = new NoOpCallbackH();

    @Override
    public final void a(b status) {
    }
}
