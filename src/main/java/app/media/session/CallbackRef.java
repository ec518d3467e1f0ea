/*
 * Declares no members; it serves only as a common type for callback holders.
 */
package app.media.session;

public interface CallbackRef {
}
