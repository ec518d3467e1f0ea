/*
 * Wraps one CallbackRef of type T in a public final field that is set once at construction.
 */
package app.media.session;

/**
 * Holds the reference handed over by ControllerCallback's constructor.
 */
public final class CallbackHandler<T extends CallbackRef> {
    public final T callbackRef;

    public CallbackHandler(T callbackRef) {
        this.callbackRef = callbackRef;
    }
}
