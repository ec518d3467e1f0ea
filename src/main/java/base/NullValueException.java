/*
 * A NullPointerException subtype; it declares no constructor, so only the implicit no-argument one
 * exists.
 */
package base;

public class NullValueException extends NullPointerException {
}
