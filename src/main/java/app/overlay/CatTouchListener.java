package app.overlay;

import app.jalreria.action.CatAnimation;
import app.jalreria.action.CatController;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import v.j.b.h;

/**
 * Drives dragging of the cat overlay. It records the press, starts a drag once past the tap slop,
 * tracks overlap with the quit target, and on release either quits or settles.
 */
public final class CatTouchListener implements View.OnTouchListener {
    public final CatViewHandler viewModel;

    public CatTouchListener(CatViewHandler vm) {
        this.viewModel = vm;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        h.a(event, "event");
        int action = event.getAction();
        // Action codes follow MotionEvent: 0 down, 1 up, 2 move, 3 cancel. Up and cancel share the
        // release path below, and every other action is consumed without effect.
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    // A drag starts at most once per gesture. dragging stays true until release,
                    // so the down animation and options show only on the first move beyond the
                    // slop.
                    if (!this.viewModel.dragging && this.viewModel.isBeyondTapSlop(event, (int) this.viewModel.startX, (int) this.viewModel.startY)) {
                        CatController catController = this.viewModel.catController;
                        if (catController != null) {
                            catController.hideBalloon();
                        }
                        CatController controller = this.viewModel.catController;
                        if (controller != null) {
                            controller.currentAnimation = controller.createAnimation(this.viewModel.downAnimation);
                            CatAnimation animation = controller.currentAnimation;
                            if (animation != null) {
                                animation.start();
                            }
                        }
                        this.viewModel.showOptions();
                        this.viewModel.dragging = true;
                    }
                    // Deltas are measured from the previous event, not the press, so lastX and
                    // lastY must be updated only after moveBy.
                    int deltaX = (int) (event.getRawX() - this.viewModel.lastX);
                    float rawY = event.getRawY();
                    int deltaY = (int) (rawY - this.viewModel.lastY);
                    View rootView = this.viewModel.rootView;
                    if (rootView == null) {
                        h.b("rootView");
                        throw null;
                    }
                    this.viewModel.moveBy(rootView, this.viewModel.rootLayoutParams, deltaX, deltaY);
                    // Overlap with the quit target is re-evaluated only while the cat is fully
                    // opaque. Otherwise quitView keeps its last selected state.
                    if (CatViewHandler.accessCatView(this.viewModel).getAlpha() == 1.0f) {
                        WindowManager.LayoutParams layoutParams = this.viewModel.rootLayoutParams;
                        int left = layoutParams.x;
                        int top = layoutParams.y;
                        View rootViewForWidth = this.viewModel.rootView;
                        if (rootViewForWidth == null) {
                            h.b("rootView");
                            throw null;
                        }
                        int right = rootViewForWidth.getWidth() + left;
                        int rootY = this.viewModel.rootLayoutParams.y;
                        View rootViewForHeight = this.viewModel.rootView;
                        if (rootViewForHeight == null) {
                            h.b("rootView");
                            throw null;
                        }
                        Rect rect = new Rect(left, top, right, rootViewForHeight.getHeight() + rootY);
                        WindowManager.LayoutParams optionParams = this.viewModel.optionLayoutParams;
                        int optionLeft = optionParams.x;
                        int optionTop = optionParams.y;
                        View optionViewForWidth = this.viewModel.optionView;
                        if (optionViewForWidth == null) {
                            h.b("optionView");
                            throw null;
                        }
                        int optionRight = optionViewForWidth.getWidth() + optionLeft;
                        int optionY = this.viewModel.optionLayoutParams.y;
                        View optionViewForHeight = this.viewModel.optionView;
                        if (optionViewForHeight == null) {
                            h.b("optionView");
                            throw null;
                        }
                        Rect optionRect = new Rect(optionLeft, optionTop, optionRight, optionViewForHeight.getHeight() + optionY);
                        ImageView imageView = this.viewModel.quitView;
                        if (imageView != null) {
                            // Rect.intersect shrinks rect to the overlap, which is harmless
                            // because rect is not used afterwards.
                            imageView.setSelected(rect.intersect(optionRect));
                        }
                    }
                    this.viewModel.lastX = event.getRawX();
                    this.viewModel.lastY = event.getRawY();
                    return true;
                } else if (action != 3) {
                    return true;
                }
            }
            // When released over the quit target, the overlay is locked so no further move or
            // resize applies. The callback then runs without the up animation or a reset of the
            // start point.
            ImageView quitView = this.viewModel.quitView;
            if (quitView == null || !quitView.isSelected()) {
                if (this.viewModel.dragging) {
                    this.viewModel.hideOptions();
                    this.viewModel.dragging = false;
                }
                CatController catController3 = this.viewModel.catController;
                if (catController3 != null) {
                    catController3.hideBalloon();
                }
                CatController controller = this.viewModel.catController;
                if (controller != null) {
                    controller.currentAnimation = controller.createAnimation(this.viewModel.upAnimation);
                    CatAnimation animation = controller.currentAnimation;
                    if (animation != null) {
                        animation.start();
                    }
                }
                // Clears the start point; the next down event sets it again.
                this.viewModel.startX = 0.0f;
                this.viewModel.startY = 0.0f;
            } else {
                this.viewModel.locked = true;
                this.viewModel.dragCallback.onAction();
            }
            return true;
        }
        // On down, both the delta origin and the slop origin start at the press point.
        this.viewModel.lastX = event.getRawX();
        this.viewModel.lastY = event.getRawY();
        this.viewModel.startX = event.getRawX();
        this.viewModel.startY = event.getRawY();
        return true;
    }
}
