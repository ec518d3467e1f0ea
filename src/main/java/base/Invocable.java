/*
 * An empty generic interface; its type parameter R appears in no member.
 */
package base;

public interface Invocable<R> {
}
