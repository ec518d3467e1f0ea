// Stands in for the activate step of FirebaseRemoteConfig.fetchAndActivate() (minified a.c.c.n.b).
package a.c.c.n;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

public final class b implements SuccessContinuation<Void, Boolean> {

    private final f config;

    public b(f config) {
        this.config = config;
    }

    @Override
    public Task<Boolean> then(Void fetched) {
        return config.activate();
    }
}
