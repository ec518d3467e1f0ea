package app.overlay;

/**
 * Invoked when a drag is released over the quit target, after the overlay has been locked.
 */
public interface DragCallback {
    void onAction();
}
