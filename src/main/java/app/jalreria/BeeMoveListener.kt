/*
 * Moves a character image sideways by editing its FrameLayout margins, and on each step decides
 * whether it keeps walking, leaves the screen or falls. moveBy checks the current margins against
 * owner.catTowerLayout. At the bottom level, reaching a screen edge sends a result code through
 * owner.callback. On a higher floor, passing the floor's end starts the BEE_DROPPING animation on
 * owner.animator. Otherwise the left margin shifts by dx.
 */
package app.jalreria

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.jalreria.action.AnimationCallback
import app.jalreria.action.CatAction
import app.jalreria.action.FrameAnimation

class BeeMoveListener(val owner: BeeFragment) : AnimationCallback {

    /**
     * 가로로 이동하다가 화면 끝에 닿으면 화면을 전환하고, 층 끝에 닿으면 낙하를 시작
     */
    override fun moveBy(view: AppCompatImageView, dx: Int, dy: Int): Boolean {
        // While owner.isDetached is true the press is ignored: no move, no navigation, and false is
        // returned.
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
                    // Leaving by the left edge sets startFromRight = true. CarrotCakeFragment
                    // reads this key to place its character at the right edge instead of the left.
                    val bundle = Bundle().apply { putBoolean("startFromRight", true) }
                    owner.callback?.onResult(2004, bundle)
                    return true
                }
            } else {
                if (catTowerLayout.isOutsideRight(curImgViewLeftMargin, curImgViewWidth)) {
                    owner.callback?.onResult(2001, Bundle())
                    return true
                }
            }
        } else {
            val catTowerLayout = owner.catTowerLayout
            if (dx < 0) {
                if (catTowerLayout.isLeftOfFloor(curImgViewLeftMargin, curImgViewWidth)) {
                    owner.animator?.hideBalloon()
                    // Requires owner.animator to be set and to return a FrameAnimation for
                    // BEE_DROPPING, or this cast throws.
                    val action = owner.animator?.getAnimation(CatAction.BEE_DROPPING) as FrameAnimation
                    action.index = layoutParams.topMargin
                    // tick is the position from findFloorBelow minus the measured view height,
                    // e.g. 600 − 80 = 520. index and step keep the current top and left margins.
                    action.tick = owner.catTowerLayout.findFloorBelow(
                        curImgViewLeftMargin,
                        curImgViewTopMargin,
                        curImgViewWidth,
                        curImgViewHeight
                    ) - view.height
                    action.step = layoutParams.leftMargin

                    // The drop is made current before start is called on it, which replaces
                    // whatever animation was running.
                    owner.animator?.let {
                        it.currentAnimation = action
                        it.currentAnimation?.start()
                    }
                    // True is returned without adding dx, so the fall begins exactly where the
                    // floor ended.
                    return true
                }
            } else {
                if (catTowerLayout.isRightOfFloor(curImgViewLeftMargin, curImgViewWidth)) {
                    owner.animator?.hideBalloon()
                    val action = owner.animator?.getAnimation(CatAction.BEE_DROPPING) as FrameAnimation
                    action.index = layoutParams.topMargin
                    action.tick = owner.catTowerLayout.findFloorBelow(
                        curImgViewLeftMargin,
                        curImgViewTopMargin,
                        curImgViewWidth,
                        curImgViewHeight
                    ) - view.height
                    action.step = layoutParams.leftMargin

                    owner.animator?.let {
                        it.currentAnimation = action
                        it.currentAnimation?.start()
                    }
                    return true
                }
            }
        }

        // 방향에 따라 캐릭터 이동
        layoutParams.leftMargin += dx
        // Reassigning the params, not only mutating them, makes the view lay out again at the new
        // margin.
        view.layoutParams = layoutParams
        return false
    }

    /**
     * Only positive values are applied, and they set absolute margins rather than offsets.
     * Example: x 0, y 300 keeps the left margin and sets top to 300.
     */
    override fun moveTo(view: AppCompatImageView, x: Int, y: Int): Boolean {
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        if (x > 0) layoutParams.leftMargin = x
        if (y > 0) layoutParams.topMargin = y
        view.layoutParams = layoutParams
        return false
    }

    override fun getResourceId(resName: String): Int {
        // Throws if owner has no context. getIdentifier returns 0 when no drawable has this name.
        return owner.context!!.resources.getIdentifier(
            resName, "drawable",
            owner.context!!.packageName
        )
    }

}
