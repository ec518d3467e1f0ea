/*
 * A ClassCastException subtype that carries only a caller-supplied message.
 */
package base;

public class CastFailedException extends ClassCastException {
	public CastFailedException(String message) {
		super(message);
	}
}
