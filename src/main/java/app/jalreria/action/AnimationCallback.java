package app.jalreria.action;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Host hooks. Each touch callback receives the view being moved and its x and y coordinates.
 */
public interface AnimationCallback {
    int getResourceId(String idName);
    boolean onTouchDown(AppCompatImageView moving, int x, int y);
    boolean onTouchUp(AppCompatImageView moving, int x, int y);
}
