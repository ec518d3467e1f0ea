// Stands in for Remote Config's ConfigFetchHandler (minified a.c.c.n.p.k). Its "server" is a properties file: the system
// property remote.config.file names it (default stubs/remote-config.properties); a missing or unreadable file fails the fetch.
package a.c.c.n.p;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class k {

    /** Default minimum fetch interval: 12 hours. */
    public static final long j = TimeUnit.HOURS.toSeconds(12);

    private static final String FILE_PROPERTY = "remote.config.file";
    private static final String DEFAULT_FILE = "stubs/remote-config.properties";

    public final Executor c;
    public final e f;
    public final m h;

    public k(Executor executor, e fetched, m metadata) {
        this.c = executor;
        this.f = fetched;
        this.h = metadata;
    }

    /**
     * Fetches unless values fetched earlier are younger than the minimum interval; the fetched store keeps the result.
     * cached is the fetched store's get().
     */
    public static Task<Map<String, String>> a(k handler, long minimumFetchIntervalInSeconds, Task<Map<String, String>> cached) {
        Map<String, String> fetched = cached.isSuccessful() ? cached.getResult() : null;
        // Freshness here comes from the fetched store's updateTime, whereas the real handler
        // compares against the last successful fetch time kept in its metadata.
        if (fetched != null
                && System.currentTimeMillis() - handler.f.updateTime < TimeUnit.SECONDS.toMillis(minimumFetchIntervalInSeconds)) {
            return Tasks.forResult(fetched);
        }
        String file = System.getProperty(FILE_PROPERTY, DEFAULT_FILE);
        Properties served = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            served.load(in);
        } catch (IOException | IllegalArgumentException failure) {
            return Tasks.forException(new IOException("Remote Config fetch failed: cannot read " + file, failure));
        }
        Map<String, String> values = new HashMap<>();
        for (String name : served.stringPropertyNames()) {
            values.put(name, served.getProperty(name));
        }
        handler.f.put(values);
        return Tasks.forResult(values);
    }
}
