/*
 * Moves a character image sideways by editing its FrameLayout margins, and at the bottom level
 * leaves the screen when it reaches either edge. Both edges report result code 2007 through
 * owner.callback, and only the left edge adds startFromRight = true. In all other positions moveBy
 * shifts the left margin by dx and returns false.
 */
package app.jalreria

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.jalreria.action.AnimationCallback

class CatMoveListener(val owner: CatScreen) : AnimationCallback {

    /**
     * 가로로 이동하다가 화면 끝에 닿으면 화면을 전환
     */
    override fun moveBy(view: AppCompatImageView, dx: Int, dy: Int): Boolean {
        // While owner is detached, nothing moves, nothing navigates and false is returned.
        if (owner.isDetached) return false

        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        val curImgViewLeftMargin = layoutParams.leftMargin
        val curImgViewTopMargin = layoutParams.topMargin
        val curImgViewWidth = layoutParams.width
        val curImgViewHeight = layoutParams.height

        if (owner.catTowerLayout.isBelowBottom(curImgViewTopMargin, curImgViewHeight)) {
            if (dx < 0) {
                if (owner.catTowerLayout.isAtLeftEdge(curImgViewLeftMargin)) {
                    val bundle = Bundle().apply { putBoolean("startFromRight", true) }
                    // Both exits use the same code, so only the startFromRight flag tells them
                    // apart.
                    owner.callback?.onResult(2007, bundle)
                    return true
                }
            } else {
                if (owner.catTowerLayout.isOutsideRight(curImgViewLeftMargin, curImgViewWidth)) {
                    owner.callback?.onResult(2007, Bundle())
                    return true
                }
            }
        } else {
            if (dx < 0) {
                owner.catTowerLayout.isLeftOfFloor(curImgViewLeftMargin, curImgViewWidth)
            } else {
                owner.catTowerLayout.isRightOfFloor(curImgViewLeftMargin, curImgViewWidth)
            }
        }

        // 방향에 따라 캐릭터 이동
        layoutParams.leftMargin += dx
        // Reassigning the params makes the view lay out again at the new margin.
        view.layoutParams = layoutParams
        return false
    }

    /**
     * Positive x/y replace the margins outright; zero or negative values leave that margin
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
        // Requires a context on owner. getIdentifier returns 0 for an unknown drawable name.
        return owner.context!!.resources.getIdentifier(
            resName, "drawable",
            owner.context!!.packageName
        )
    }

}
