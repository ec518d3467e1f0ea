/*
 * Base class for an overlay shown as windows through WindowManager. Its helpers edit a window's
 * LayoutParams in place and push each change with updateViewLayout, and every one of them returns
 * without effect while locked is true. The tap-slop tests compare a raw event point with a start
 * point against a 15 dp threshold. moveBy reads screenWidth for clamping, and that field stays 0
 * until something sets it.
 */
package app.overlay;

import app.jalreria.action.CatController;

import app.util.DimensionUtils;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

public abstract class OverlayBase {
    public final WindowManager windowManager;
    /**
     * When true, resize, moveBy, moveTo and setY all return early and leave the layout params
     * untouched.
     */
    public boolean locked;
    public int screenWidth;
    public int screenHeight;

    public OverlayBase(WindowManager wm) {
        if (wm == null) {
            Intrinsics.checkNotNullParameter(wm, "wm");
            throw null;
        }
        this.windowManager = wm;
    }

    /**
     * The comparison is strict, so a move of exactly DimensionUtils.dpToPx(15) on an axis counts as neither within
     * nor beyond the slop. This is not the negation of isBeyondTapSlop.
     */
    public final boolean isWithinTapSlop(MotionEvent motionEvent, int startX, int startY) {
        if (motionEvent == null) {
            Intrinsics.checkNotNullParameter(motionEvent, "event");
            throw null;
        }
        return Math.abs(((int) motionEvent.getRawX()) - startX) < DimensionUtils.dpToPx(15)
                && Math.abs(((int) motionEvent.getRawY()) - startY) < DimensionUtils.dpToPx(15);
    }

    /**
     * True when either axis moves past DimensionUtils.dpToPx(15). The drag start in CatTouchListener keys off this.
     */
    public final boolean isBeyondTapSlop(MotionEvent motionEvent, int startX, int startY) {
        if (motionEvent == null) {
            Intrinsics.checkNotNullParameter(motionEvent, "event");
            throw null;
        }
        return Math.abs(((int) motionEvent.getRawX()) - startX) > DimensionUtils.dpToPx(15)
                || Math.abs(((int) motionEvent.getRawY()) - startY) > DimensionUtils.dpToPx(15);
    }

    /**
     * Sets width and height together and applies them in a single layout update.
     */
    public final void resize(View view, WindowManager.LayoutParams layoutParams, int width, int height) {
        if (layoutParams == null) {
            Intrinsics.checkNotNullParameter(layoutParams, "layoutParams");
            throw null;
        }
        if (locked) {
            return;
        }
        layoutParams.width = width;
        layoutParams.height = height;
        windowManager.updateViewLayout(view, layoutParams);
    }

    public final void moveBy(View view, WindowManager.LayoutParams layoutParams, int deltaX, int deltaY) {
        if (layoutParams == null) {
            Intrinsics.checkNotNullParameter(layoutParams, "layoutParams");
            throw null;
        }
        if (locked) {
            return;
        }
        // With screenWidth 1080 and a view 200 px wide, an x of 1000 plus a delta of 100 gives
        // 1100, which is past the width, so x becomes 880. An x between 0 and screenWidth is kept
        // even when the view's right edge runs off screen.
        int newX = layoutParams.x + deltaX;
        layoutParams.x = newX;
        // Pull the view back when it is dragged past the left or right screen edge
        if (newX < 0) {
            layoutParams.x = 0;
        } else if (newX > screenWidth) {
            layoutParams.x = screenWidth - (view != null ? view.getWidth() : 0);
        }

        // Y has no clamping here.
        layoutParams.y += deltaY;
        windowManager.updateViewLayout(view, layoutParams);
    }

    /**
     * Sets an absolute position with no clamping on either axis.
     */
    public final void moveTo(View view, WindowManager.LayoutParams layoutParams, int x, int y) {
        if (layoutParams == null) {
            Intrinsics.checkNotNullParameter(layoutParams, "layoutParams");
            throw null;
        }
        if (locked) {
            return;
        }
        layoutParams.x = x;
        layoutParams.y = y;
        windowManager.updateViewLayout(view, layoutParams);
    }

    /**
     * Changes only y; x and the size stay as they are.
     */
    public final void setY(View view, WindowManager.LayoutParams layoutParams, int y) {
        if (layoutParams == null) {
            Intrinsics.checkNotNullParameter(layoutParams, "layoutParams");
            throw null;
        }
        if (locked) {
            return;
        }
        layoutParams.y = y;
        windowManager.updateViewLayout(view, layoutParams);
    }

    public abstract View getCatView();

    public abstract View getOptionView();

    public abstract CatController getAnimator();

    public abstract void hide();

    public abstract void updateLayout(int screenWidth, int screenHeight);

    public abstract void animateTo(int screenWidth, int screenHeight);
}
