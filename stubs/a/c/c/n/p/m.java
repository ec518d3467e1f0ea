// Stands in for Remote Config's ConfigMetadataClient (minified a.c.c.n.p.m): the settings, kept in SharedPreferences (a).
package a.c.c.n.p;

import android.content.SharedPreferences;

import a.c.c.n.k;

public final class m {

    public final SharedPreferences a;

    public m(SharedPreferences preferences) {
        this.a = preferences;
    }

    public void setConfigSettings(k settings) {
        a.edit()
                .putBoolean("is_developer_mode_enabled", settings.developerModeEnabled)
                .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalInSeconds)
                .apply();
    }
}
