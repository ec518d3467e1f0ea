// Stands in for the step of FirebaseRemoteConfig.fetch() (minified a.c.c.n.d.a_5) that turns the fetch result into a Task<Void>.
package a.c.c.n;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public final class d {

    public static final SuccessContinuation<Map<String, String>, Void> a_5 = fetched -> Tasks.forResult(null);

    private d() {
    }
}
