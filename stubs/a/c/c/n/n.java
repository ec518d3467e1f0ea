// Stands in for Firebase's RemoteConfigComponent (minified a.c.c.n.n): holds the one FirebaseRemoteConfig instance.
package a.c.c.n;

import android.content.Context;

public final class n {

    private final Context context;
    private f instance;

    public n(Context context) {
        this.context = context;
    }

    /** RemoteConfigComponent.get(): the default ("firebase") namespace. */
    public synchronized f a() {
        if (instance == null) {
            instance = new f(context);
        }
        return instance;
    }
}
