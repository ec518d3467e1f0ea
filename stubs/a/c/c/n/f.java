// Stands in for FirebaseRemoteConfig (minified a.c.c.n.f): its executor (b), fetch handler (f) and get-parameter handler (g).
package a.c.c.n;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

import a.c.c.n.p.e;
import a.c.c.n.p.k;
import a.c.c.n.p.l;
import a.c.c.n.p.m;

public final class f {

    public final Executor b;
    public final k f;
    public final l g;

    f(Context context) {
        // Tasks run on the main looper, so a fetch finishes while the looper runs (also under Robolectric).
        this.b = TaskExecutors.MAIN_THREAD;
        m metadata = new m(context.getSharedPreferences("frc_firebase_settings", Context.MODE_PRIVATE));
        this.f = new k(b, new e(), metadata);
        this.g = new l(new e(), new e());
    }

    /** activate(): copies the fetched values to the activated store. */
    public Task<Boolean> activate() {
        g.a.put(f.f.values);
        // This always resolves to true, even when nothing was fetched; the real activate() gives
        // false when there is no newer fetched config to activate.
        return Tasks.forResult(true);
    }
}
