// Stands in for FirebaseRemoteConfigSettings (minified a.c.c.n.k) and its Builder (k.b).
package a.c.c.n;

public final class k {

    public final boolean developerModeEnabled;
    public final long minimumFetchIntervalInSeconds;

    /** Builder.build(); the second parameter is the marker the minified caller passes as null. */
    public k(b builder, Void unused) {
        this.developerModeEnabled = builder.developerModeEnabled;
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public static final class b {
        public boolean developerModeEnabled = false;
        public long minimumFetchIntervalInSeconds = a.c.c.n.p.k.j;
    }
}
