// Stands in for FirebaseRemoteConfig.setConfigSettingsAsync's task body (minified a.c.c.n.e): stores the settings in the metadata.
package a.c.c.n;

import java.util.concurrent.Callable;

public final class e implements Callable<Void> {

    private final f config;
    private final k settings;

    public e(f config, k settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.f.h.setConfigSettings(settings);
        return null;
    }
}
