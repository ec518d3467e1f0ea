// Stands in for Remote Config's ConfigGetParameterHandler (minified a.c.c.n.p.l): activated values (a), then defaults (b).
package a.c.c.n.p;

import java.util.Map;

public final class l {

    public final e a;
    public final e b;

    public l(e activated, e defaults) {
        this.a = activated;
        this.b = defaults;
    }

    /** The key's value in the store as a Long, or null when the store lacks it or it is not a number. */
    public static Long a(e store, String key) {
        Map<String, String> values = store.values;
        String value = values == null ? null : values.get(key);
        if (value == null) {
            return null;
        }
        try {
            return Long.valueOf(value.trim());
        } catch (NumberFormatException notANumber) {
            return null;
        }
    }
}
