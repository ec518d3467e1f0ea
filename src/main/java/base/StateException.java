/*
 * An unchecked, final RuntimeException subtype that carries a caller-supplied message.
 */
package base;

public final class StateException extends RuntimeException {
	public StateException(String message) {
		super(message);
	}
}
