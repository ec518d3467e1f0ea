// Stands in for Google Mobile Ads' OnInitializationCompleteListener (minified a.c.b.a.a.q.c).
package a.c.b.a.a.q;

public interface c {

    /** onInitializationComplete(status) */
    void a(b status);
}
