/*
 * Handles three buttons of the sky screen, picked by mode. Mode 0 sends result 3002 to the
 * fragment's callback. Modes 1 and 2 act only while the cat shows the standing idle animation.
 * They locate the cat image by its FrameLayout margins and query the tower layout for the next
 * floor above or below. They then start a jump or drop toward it, or report to the callback when
 * there is nowhere to go.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.jalreria.CatSkyFragment
import app.jalreria.action.CatAction
import app.jalreria.action.FrameAnimation
import app.jalreria.action2.StandingCatIdleAnimation
import app.ViewIds

/** Mode 0 reports to the callback, mode 1 makes the standing cat jump up a floor, mode 2 drops it down one. */
class CatArcadeClickListener(private val mode: Int, private val target: CatSkyFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                target.callback?.onResult(3002, Bundle())
            }
            1 -> {
                // Any other current animation makes the press do nothing.
                if (target.animator?.currentAnimation is StandingCatIdleAnimation) {
                    val imgCat: ImageView = target.requireView().findViewById<View>(ViewIds.img_cat) as AppCompatImageView
                    // The cast requires the image to sit in a FrameLayout; leftMargin and
                    // topMargin are its position in pixels.
                    val lp = imgCat.layoutParams as FrameLayout.LayoutParams
                    val top = CatSkyFragment.getCatTowerLayout(target).findFloorAbove(
                        lp.leftMargin,
                        lp.topMargin,
                        lp.width,
                        lp.height
                    )
                    // No higher floor was found
                    if (top == lp.topMargin + lp.height) {
                        // With no floor above, 2002 is reported only if the cat is above all
                        // floors; otherwise the press has no effect.
                        if (CatSkyFragment.getCatTowerLayout(target).isAboveAllFloors(lp.topMargin)) {
                            target.callback?.onResult(2002, Bundle())
                        }
                    } else {
                        target.animator?.hideBalloon()
                        val animation = target.animator?.getAnimation(CatAction.ARCADE_JUMP) as FrameAnimation
                        animation.step = lp.leftMargin
                        animation.index = lp.topMargin
                        // tick is the landing top margin, floor minus height: topMargin 400,
                        // height 100 and a floor at 300 give 200, so the bottom edge rests at 300.
                        animation.tick = top - lp.height
                        target.animator?.let {
                            it.currentAnimation = animation
                            it.currentAnimation?.start()
                        }
                    }
                }
            }
            2 -> {
                if (target.animator?.currentAnimation is StandingCatIdleAnimation) {
                    val imgCat: ImageView = target.requireView().findViewById<View>(ViewIds.img_cat) as AppCompatImageView
                    val lp = imgCat.layoutParams as FrameLayout.LayoutParams
                    val top = CatSkyFragment.getCatTowerLayout(target).findFloorBelow(
                        lp.leftMargin,
                        lp.topMargin,
                        lp.width,
                        lp.height
                    )
                    // No lower floor was found
                    if (top == lp.topMargin + lp.height) {
                        // Unlike the upward case, no lower floor always reports 2001 with an empty
                        // Bundle, when a callback is set.
                        target.callback?.onResult(2001, Bundle())
                    } else {
                        target.animator?.hideBalloon()
                        val animation = target.animator?.getAnimation(CatAction.ARCADE_DROPPING) as FrameAnimation
                        animation.step = lp.leftMargin
                        animation.index = lp.topMargin
                        // A drop lands lower, so tick grows: topMargin 200, height 80 and a floor
                        // at 500 give 420.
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
