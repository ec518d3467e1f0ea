// Stands in for Google Mobile Ads' InitializationStatus (minified a.c.b.a.a.q.b): the stand-in has no adapters to report on.
package a.c.b.a.a.q;

public final class b {
}
