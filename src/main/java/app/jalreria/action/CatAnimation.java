/*
 * Something the controller can start; FrameAnimation implements it with a frame queue.
 */
package app.jalreria.action;

public interface CatAnimation {
    void start();
}
