/*
 * Moves the cat view for the controller's animations by editing its FrameLayout margins, and
 * decides when a step becomes something else. On the bottom floor, walking past the left edge or
 * out past the right edge sends a result code through the fragment's callback and returns true
 * without moving. On an upper floor, walking past the floor's edge starts the dropping animation.
 * Any other step shifts only the left margin and returns false.
 */
package app.jalreria

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.jalreria.action.AnimationCallback
import app.jalreria.action.CatAction
import app.jalreria.action.FrameAnimation

class CatMovementHandler(private val fragment: CatPageFragment) : AnimationCallback {

  /**
   * Returns true when a page change or drop took over without moving the cat. When detached, the
   * cat is left in place.
   */
  override fun moveBy(cat: AppCompatImageView, dx: Int, dy: Int): Boolean {
    if (fragment.isDetached) return false
    val params = cat.layoutParams as FrameLayout.LayoutParams
    val left = params.leftMargin
    val top = params.topMargin
    val width = params.width
    val height = params.height
    // On the bottom floor, leaving sideways asks the host for another page. A dx of 0 takes the
    // rightward branch.
    if (fragment.catTowerLayout.isBelowBottom(top, height)) {
      if (dx < 0) {
        if (fragment.catTowerLayout.isAtLeftEdge(left)) {
          // CatPageFragment and CatScreen read this key when starting, to place the cat at the
          // container's right edge.
          val args = Bundle().apply { putBoolean("startFromRight", true) }
          fragment.callback?.onResult(2001, args)
          return true
        }
      } else {
        if (fragment.catTowerLayout.isOutsideRight(left, width)) {
          fragment.callback?.onResult(2007, Bundle())
          return true
        }
      }
    } else {
      val isPastFloorEdge: Boolean
      if (dx < 0) {
        isPastFloorEdge = fragment.catTowerLayout.isLeftOfFloor(left, width)
      } else {
        isPastFloorEdge = fragment.catTowerLayout.isRightOfFloor(left, width)
      }
      if (isPastFloorEdge) {
        // walked off the floor: drop down to the floor below
        fragment.animator?.hideBalloon()
        // index gets the current top margin, step gets the left margin, and tick gets the
        // findFloorBelow result less the cat's height: for example, 900 less 120 gives 780.
        val dropping = (fragment.animator?.getAnimation(CatAction.RABBIT_DROPPING) as FrameAnimation).apply {
          index = params.topMargin
          tick = fragment.catTowerLayout.findFloorBelow(left, top, width, height) - cat.height
          step = params.leftMargin
        }
        fragment.animator?.currentAnimation = dropping
        fragment.animator?.currentAnimation?.start()
        return true
      }
    }
    // increment variables
    params.leftMargin += dx
    // Reassigning the params is what makes the view lay out again with the new margin.
    cat.layoutParams = params
    return false
  }

  override fun moveTo(cat: AppCompatImageView, x: Int, y: Int): Boolean {
    val params = cat.layoutParams as FrameLayout.LayoutParams
    // Zero or negative coordinates leave that margin unchanged, so moveTo(0, 300) sets only the
    // top.
    if (x > 0) params.leftMargin = x
    if (y > 0) params.topMargin = y
    cat.layoutParams = params
    return false
  }

  override fun getResourceId(resName: String): Int {
    // Throws when the fragment has no context. A drawable name that is not found gives 0 from
    // getIdentifier.
    return fragment.context!!.resources.getIdentifier(resName, "drawable", fragment.context!!.packageName)
  }
}
