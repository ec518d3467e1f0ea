// Stands in for FirebaseApp (minified a.c.c.c): the default app of the running application, which hands out the Remote
// Config component. The real one is set up by a ContentProvider at start; this one takes the application itself
// (ActivityThread.currentApplication()) the first time it is asked for, and again when the application changes (tests).
package a.c.c;

import android.content.Context;

import a.c.c.n.n;

public final class c {

    private static c defaultApp;

    private final Context application;
    private final n remoteConfigComponent;

    private c(Context application) {
        this.application = application;
        this.remoteConfigComponent = new n(application);
    }

    /** FirebaseApp.getInstance() */
    public static synchronized c c() {
        Context application = currentApplication();
        if (defaultApp == null || defaultApp.application != application) {
            defaultApp = new c(application);
        }
        return defaultApp;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application", e);
        }
    }

    /** FirebaseApp.get(component class): the only component here is the Remote Config one (n). */
    public <T> T a(Class<T> type) {
        return type.cast(remoteConfigComponent);
    }
}
