// Stands in for MobileAds.initialize (minified s.a.a.a.a_2.a): no network; the listener gets its status on the main looper.
package s.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import a.c.b.a.a.q.b;
import a.c.b.a.a.q.c;

public final class a_2 {

    private a_2() {
    }

    public static void a(Context context, c listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new b()));
    }
}
