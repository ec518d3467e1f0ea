/*
 * Moves the rabbit image across a carrot-cake tower by editing its FrameLayout margins, and hides
 * cakes it touches. moveBy first checks owner.catTowerLayout. At the bottom level, the left edge
 * reports 2005 with startFromRight and the right edge reports 2004. On a higher floor, passing the
 * floor's end starts RABBIT_DROPPING on owner.animController. Otherwise the current bounds hide
 * any intersecting cakes with a short vibration, and the left margin shifts by dx.
 */
package app.jalreria

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import app.jalreria.action.AnimationCallback
import app.jalreria.action.CatAction
import app.jalreria.action.FrameAnimation
import app.ViewIds

class RabbitMoveListener(val owner: CarrotCakeFragment) : AnimationCallback {

    /**
     * 가로로 이동하다가 화면 끝에 닿으면 화면을 전환하고, 층 끝에 닿으면 낙하를 시작
     */
    override fun moveBy(view: AppCompatImageView, dx: Int, dy: Int): Boolean {
        // While owner.isDetached is true nothing happens and false is returned.
        if (owner.isDetached) return false

        // The view's params must be FrameLayout.LayoutParams, or this cast throws.
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        val curImgViewLeftMargin = layoutParams.leftMargin
        val curImgViewTopMargin = layoutParams.topMargin
        val curImgViewWidth = layoutParams.width
        val curImgViewHeight = layoutParams.height
        val catTowerLayout = owner.catTowerLayout

        if (catTowerLayout.isBelowBottom(curImgViewTopMargin, curImgViewHeight)) {
            val catTowerLayout = owner.catTowerLayout
            if (dx < 0) {
                if (catTowerLayout.isAtLeftEdge(curImgViewLeftMargin)) {
                    val bundle = Bundle().apply { putBoolean("startFromRight", true) }
                    // Going left sets startFromRight = true, which CarrotCakeFragment reads to
                    // start its character at the right edge.
                    owner.callback?.onResult(2005, bundle)
                    return true
                }
            } else {
                if (catTowerLayout.isOutsideRight(curImgViewLeftMargin, curImgViewWidth)) {
                    owner.callback?.onResult(2004, Bundle())
                    return true
                }
            }
        } else {
            val catTowerLayout = owner.catTowerLayout
            if (dx < 0) {
                if (catTowerLayout.isLeftOfFloor(curImgViewLeftMargin, curImgViewWidth)) {
                    owner.animController?.hideBalloon()
                    // Requires animController to exist and to return a FrameAnimation for
                    // RABBIT_DROPPING, or this cast throws.
                    val action = owner.animController?.getAnimation(CatAction.RABBIT_DROPPING) as FrameAnimation
                    action.index = layoutParams.topMargin
                    // tick is the position from findFloorBelow minus the measured view height,
                    // e.g. 900 − 120 = 780. index and step keep the current top and left margins.
                    action.tick = owner.catTowerLayout.findFloorBelow(
                        curImgViewLeftMargin,
                        curImgViewTopMargin,
                        curImgViewWidth,
                        curImgViewHeight
                    ) - view.height
                    action.step = layoutParams.leftMargin

                    // The drop is made current before start is called, which replaces the walking
                    // animation.
                    owner.animController?.let {
                        it.currentAnimation = action
                        it.currentAnimation?.start()
                    }
                    // Returning true skips the cake check and the dx shift for this step.
                    return true
                }
            } else {
                if (catTowerLayout.isRightOfFloor(curImgViewLeftMargin, curImgViewWidth)) {
                    owner.animController?.hideBalloon()
                    val action =
                        owner.animController?.getAnimation(CatAction.RABBIT_DROPPING) as FrameAnimation
                    action.index = layoutParams.topMargin
                    action.tick = owner.catTowerLayout.findFloorBelow(
                        curImgViewLeftMargin,
                        curImgViewTopMargin,
                        curImgViewWidth,
                        curImgViewHeight
                    ) - view.height
                    action.step = layoutParams.leftMargin

                    owner.animController?.let {
                        it.currentAnimation = action
                        it.currentAnimation?.start()
                    }
                    return true
                }
            }
        }

        // The hit test uses the margins before dx is added, so cakes are checked at the position
        // the previous step reached.
        if (catTowerLayout.hideIntersectingCakes(
                layoutParams.leftMargin, layoutParams.topMargin, layoutParams.width, layoutParams.height
            )) {
            owner.vibrate(10L)
            // Once the last cake is hidden, the overlay button becomes visible, but only on API 23
            // or later.
            if (!catTowerLayout.hasVisibleCake() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                (owner.getCachedView(ViewIds.button_overlay) as AppCompatButton).visibility =
                    View.VISIBLE
            }
        }

        // 방향에 따라 토끼 이동
        layoutParams.leftMargin += dx
        // Reassigning the params makes the view lay out again at the new margin.
        view.layoutParams = layoutParams
        return false
    }

    /**
     * Positive x or y replace the margins outright. Zero or negative values leave that margin
     * unchanged.
     */
    override fun moveTo(view: AppCompatImageView, x: Int, y: Int): Boolean {
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        if (x > 0) layoutParams.leftMargin = x
        if (y > 0) layoutParams.topMargin = y
        view.layoutParams = layoutParams
        return false
    }

    override fun getResourceId(resName: String): Int {
        // Throws if owner has no context. getIdentifier returns 0 for an unknown drawable name.
        return owner.context!!.resources.getIdentifier(
            resName, "drawable",
            owner.context!!.packageName
        )
    }

}
