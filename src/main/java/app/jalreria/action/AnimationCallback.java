package app.jalreria.action;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Host hooks. moveBy receives the view being moved and its x and y offsets, moveTo its new x and y.
 */
public interface AnimationCallback {
    int getResourceId(String idName);
    boolean moveBy(AppCompatImageView moving, int dx, int dy);
    boolean moveTo(AppCompatImageView moving, int x, int y);
}
