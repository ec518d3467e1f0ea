/*
 * Declares no members, so implementing it adds a type but no behavior.
 */
package app.media.session;

public interface MediaSessionListener {
}
