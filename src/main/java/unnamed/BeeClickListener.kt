/*
 * Handles three buttons of the bee screen, picked by mode. Mode 0 sends result 3007 with an empty
 * Bundle to the fragment's callback, if one is set. Modes 1 and 2 act only while the bee shows its
 * standing pose. They read the bee image's margins, ask the tower layout for the nearest floor
 * above or below, and start a jump or drop animation. That animation is given the bee's current
 * left and top margins and the top margin where it must land.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.jalreria.BeeFragment
import app.jalreria.action.CatAction
import app.jalreria.action.FrameAnimation
import app.animation.bee.BeeStanding1
import app.ViewIds

/** Mode 0 reports to the callback, mode 1 makes the standing bee jump up a floor, mode 2 drops it down one. */
class BeeClickListener(private val mode: Int, private val target: BeeFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                target.callback?.onResult(3007, Bundle())
            }
            1 -> {
                // With any other current animation, the press is ignored.
                if (target.animator?.currentAnimation is BeeStanding1) {
                    val imgCat: ImageView = target.requireView().findViewById<View>(ViewIds.img_cat) as AppCompatImageView
                    // The cast needs the image's parent to be a FrameLayout; its margins give the
                    // bee's on-screen position in pixels.
                    val lp = imgCat.layoutParams as FrameLayout.LayoutParams
                    val top = target.getCatTowerLayout().findFloorAbove(
                        lp.leftMargin,
                        lp.topMargin,
                        lp.width,
                        lp.height
                    )
                    // No higher floor was found
                    if (top == lp.topMargin + lp.height) {
                        // With no floor above, the press reports 2008 only when the tower layout
                        // says the bee is above every floor; otherwise nothing happens.
                        if (target.getCatTowerLayout().isAboveAllFloors(lp.topMargin)) {
                            target.callback?.onResult(2008, Bundle())
                        }
                    } else {
                        target.animator?.hideBalloon()
                        val animation = target.animator?.getAnimation(CatAction.BEE_JUMP) as FrameAnimation
                        animation.step = lp.leftMargin
                        animation.index = lp.topMargin
                        // tick is the top margin that puts the bee's bottom edge on the found
                        // floor: with topMargin 400, height 100 and a floor at 300, tick is 200.
                        animation.tick = top - lp.height
                        target.animator?.let {
                            it.currentAnimation = animation
                            it.currentAnimation?.start()
                        }
                    }
                }
            }
            2 -> {
                if (target.animator?.currentAnimation is BeeStanding1) {
                    val imgCat: ImageView = target.requireView().findViewById<View>(ViewIds.img_cat) as AppCompatImageView
                    val lp = imgCat.layoutParams as FrameLayout.LayoutParams
                    val top = target.getCatTowerLayout().findFloorBelow(
                        lp.leftMargin,
                        lp.topMargin,
                        lp.width,
                        lp.height
                    )
                    // The same bottom-edge test as in mode 1 means no lower floor. In that case
                    // the press does nothing, and no callback is sent.
                    if (top != lp.topMargin + lp.height) {
                        target.animator?.hideBalloon()
                        val animation = target.animator?.getAnimation(CatAction.BEE_DROPPING) as FrameAnimation
                        animation.step = lp.leftMargin
                        animation.index = lp.topMargin
                        // For a drop the floor lies below, so tick is larger than the current top:
                        // topMargin 200, height 80 and a floor at 500 give 420.
                        animation.tick = top - lp.height
                        target.animator?.let {
                            it.currentAnimation = animation
                            it.currentAnimation?.start()
                        }
                    }
                }
            }
            else -> {
                throw NullPointerException()
            }
        }
    }
}
