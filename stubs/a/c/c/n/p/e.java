// Stands in for Remote Config's ConfigCacheClient (minified a.c.c.n.p.e): one store of parameter values (fetched, activated or defaults).
package a.c.c.n.p;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public final class e {

    /** The stored values, null until something is put. */
    public Map<String, String> values;
    /** When they were put, in milliseconds. */
    public long updateTime;

    /** get(): the stored values (null when empty). */
    public Task<Map<String, String>> b() {
        return Tasks.forResult(values);
    }

    public void put(Map<String, String> values) {
        this.values = values;
        // The values are kept only in memory here, whereas the real cache client also writes them
        // to a file.
        this.updateTime = System.currentTimeMillis();
    }
}
