/*
 * Drives dragging of the cat overlay window from touch events. Down records the raw start point in
 * both the view-start and touch-start fields of the shared CatViewHandler. Move starts a drag once
 * the finger passes the tap slop: it hides the balloon, switches the controller to the dragging
 * animation and shows the options. Each move then shifts the root window by the raw delta and
 * marks the quit image selected while the cat window overlaps the option window. Up or cancel
 * either calls the stop listener, when released on a selected quit image, or ends the drag and
 * restarts the normal animation.
 */
package app.overlay;

import app.jalreria.action.CatAnimation;
import app.jalreria.action.CatController;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class CatTouchListener implements View.OnTouchListener {
    public final CatViewHandler viewModel;

    public CatTouchListener(CatViewHandler vm) {
        this.viewModel = vm;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Intrinsics.checkNotNullExpressionValue(event, "event");
        int action = event.getAction();
        // Up and cancel share the release path below, and every other action is consumed without
        // effect.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    // The slop test is measured from the touch-start point, not the moving view
                    // start, and the dragging flag makes the setup below run once per drag.
                    if (!this.viewModel.isDragging() && this.viewModel.isBeyondTapSlop(event, (int) this.viewModel.getTouchStartX(), (int) this.viewModel.getTouchStartY())) {
                        CatController catController = this.viewModel.catController;
                        if (catController != null) {
                            catController.hideBalloon();
                        }
                        CatController controller = this.viewModel.catController;
                        if (controller != null) {
                            // The dragging animation replaces the current one and starts at once;
                            // without a controller this step is skipped.
                            controller.currentAnimation = controller.getAnimation(this.viewModel.getCatDraggingAction());
                            CatAnimation animation = controller.currentAnimation;
                            if (animation != null) {
                                animation.start();
                            }
                        }
                        this.viewModel.showOptions();
                        this.viewModel.setDragging(true);
                    }
                    // Delta from the last processed position, truncated: a view start of 100.7 and
                    // a raw X of 112.3 give (int) 11.6, which is 11.
                    int deltaX = (int) (event.getRawX() - this.viewModel.getViewStartX());
                    float rawY = event.getRawY();
                    int deltaY = (int) (rawY - this.viewModel.getViewStartY());
                    View rootView = this.viewModel.rootView;
                    if (rootView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rootView");
                        throw null;
                    }
                    // OverlayBase.moveBy does nothing while locked and clamps X to the screen
                    // width.
                    this.viewModel.moveBy(rootView, this.viewModel.getRootViewLayoutParams(), deltaX, deltaY);
                    // Overlap with the quit target is re-evaluated only while the options are fully
                    // opaque. Otherwise quitView keeps its last selected state.
                    if (this.viewModel.optionView.getAlpha() == 1.0f) {
                        WindowManager.LayoutParams layoutParams = this.viewModel.getRootViewLayoutParams();
                        int left = layoutParams.x;
                        int top = layoutParams.y;
                        View rootViewForWidth = this.viewModel.rootView;
                        if (rootViewForWidth == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rootView");
                            throw null;
                        }
                        int right = rootViewForWidth.getWidth() + left;
                        int rootY = this.viewModel.getRootViewLayoutParams().y;
                        View rootViewForHeight = this.viewModel.rootView;
                        if (rootViewForHeight == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rootView");
                            throw null;
                        }
                        // Cat window bounds in screen coordinates, from its layout params and its
                        // current size.
                        Rect rect = new Rect(left, top, right, rootViewForHeight.getHeight() + rootY);
                        WindowManager.LayoutParams optionParams = this.viewModel.getOptionViewLayoutParams();
                        int optionLeft = optionParams.x;
                        int optionTop = optionParams.y;
                        View optionViewForWidth = this.viewModel.optionView;
                        if (optionViewForWidth == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("optionView");
                            throw null;
                        }
                        int optionRight = optionViewForWidth.getWidth() + optionLeft;
                        int optionY = this.viewModel.getOptionViewLayoutParams().y;
                        View optionViewForHeight = this.viewModel.optionView;
                        if (optionViewForHeight == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("optionView");
                            throw null;
                        }
                        Rect optionRect = new Rect(optionLeft, optionTop, optionRight, optionViewForHeight.getHeight() + optionY);
                        ImageView imageView = this.viewModel.getQuitImageView();
                        if (imageView != null) {
                            // Rect.intersect returns whether the two rectangles overlap and also
                            // shrinks rect to the overlap; rect is not read afterwards.
                            imageView.setSelected(rect.intersect(optionRect));
                        }
                    }
                    // Advanced by the whole pixels moved, so a slow drag keeps its fractions.
                    this.viewModel.setViewStartX(this.viewModel.getViewStartX() + deltaX);
                    this.viewModel.setViewStartY(this.viewModel.getViewStartY() + deltaY);
                    return true;
                } else if (action != MotionEvent.ACTION_CANCEL) {
                    return true;
                }
            }
            // A quit image that is still selected at release means the cat was dropped on the quit
            // target.
            ImageView quitView = this.viewModel.getQuitImageView();
            if (quitView == null || !quitView.isSelected()) {
                // Options are hidden only if a drag actually started, so a plain tap goes straight
                // to the animation reset.
                if (this.viewModel.isDragging()) {
                    this.viewModel.hideOptions();
                    this.viewModel.setDragging(false);
                }
                CatController catController = this.viewModel.catController;
                if (catController != null) {
                    catController.hideBalloon();
                }
                CatController controller = this.viewModel.catController;
                if (controller != null) {
                    // After any release that is not over the quit target, the animation for
                    // getCatAction is restarted.
                    controller.currentAnimation = controller.getAnimation(this.viewModel.getCatAction());
                    CatAnimation animation = controller.currentAnimation;
                    if (animation != null) {
                        animation.start();
                    }
                }
                // The start point is cleared here, and the next down sets it again.
                this.viewModel.setTouchStartX(0.0f);
                this.viewModel.setTouchStartY(0.0f);
            } else {
                // locked is set on the handler before the stop listener runs; in OverlayBase this
                // flag makes the move and resize helpers return early.
                this.viewModel.locked = true;
                this.viewModel.getOnServiceStopListener().onAction();
            }
            return true;
        }
        // View start and touch start begin equal, and only the view start advances during moves,
        // so the slop stays measured from this down point.
        this.viewModel.setViewStartX(event.getRawX());
        this.viewModel.setViewStartY(event.getRawY());
        this.viewModel.setTouchStartX(event.getRawX());
        this.viewModel.setTouchStartY(event.getRawY());
        // The down must be consumed to receive the move and up events of the same gesture.
        return true;
    }
}
