/*
 * Handles taps for CatPageFragment, with mode choosing the action. Mode 0 sends code 3004 to the
 * callback. Modes 1 and 2 read the image's FrameLayout margins, ask catTowerLayout for the floor
 * above or below, and start RABBIT_JUMP or RABBIT_DROPPING on the fragment's animator. A jump with
 * no higher floor sends code 2005, but only when the image is already above all floors. Every move
 * requires RabbitStanding1 to be the current animation, so taps during a move are ignored.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.fensatro.humorcat.R
import app.jalreria.CatPageFragment
import app.jalreria.action.CatAction
import app.jalreria.action.FrameAnimation
import app.animation.rabbit.RabbitStanding1

class RabbitPageClickListener(val mode: Int, val fragment: CatPageFragment): View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // Only the callback is used here; the animator and layout are not read.
                fragment.callback?.onResult(3004, Bundle())
            }
            1 -> {
                // Jump
                if (fragment.animator?.currentAnimation !is RabbitStanding1) return
                val imgCat = fragment.requireView().findViewById<AppCompatImageView>(R.id.img_cat)
                // The cast requires img_cat to be laid out in a FrameLayout; otherwise it throws
                // ClassCastException.
                val marginLayoutParams = imgCat.layoutParams as FrameLayout.LayoutParams
                val result = fragment.catTowerLayout.findFloorAbove(marginLayoutParams.leftMargin, marginLayoutParams.topMargin, marginLayoutParams.width, marginLayoutParams.height)
                // result is the bottom edge to move to, so equality with the current bottom, e.g.
                // topMargin 400 and height 100 returning 500, means no move.
                if (result == marginLayoutParams.topMargin + marginLayoutParams.height) {
                    // No higher place to jump to: report it when already at the top
                    if (fragment.catTowerLayout.isAboveAllFloors(marginLayoutParams.topMargin)) {
                        fragment.callback?.onResult(2005, Bundle())
                    }
                }
                else {
                    // The balloon is hidden before the jump animation replaces the standing one.
                    fragment.animator?.hideBalloon()
                    val rabbitJump = fragment.animator?.getAnimation(CatAction.RABBIT_JUMP) as FrameAnimation
                    rabbitJump.step = marginLayoutParams.leftMargin
                    rabbitJump.index = marginLayoutParams.topMargin
                    // tick is the target top margin, e.g. topMargin 400, height 100, limit 300
                    // gives tick 200.
                    rabbitJump.tick = result - marginLayoutParams.height
                    // The assignment must come first, since start() is invoked on
                    // currentAnimation.
                    fragment.animator?.currentAnimation = rabbitJump
                    fragment.animator?.currentAnimation?.start()
                }
            }
            2 -> {
                // Drop
                if (fragment.animator?.currentAnimation !is RabbitStanding1) return
                val imgCat = fragment.requireView().findViewById<AppCompatImageView>(R.id.img_cat)
                val marginLayoutParams = imgCat.layoutParams as FrameLayout.LayoutParams
                // findFloorBelow returns the current bottom when nothing lies below, and the drop
                // then ends silently with no callback.
                val result = fragment.catTowerLayout.findFloorBelow(marginLayoutParams.leftMargin, marginLayoutParams.topMargin, marginLayoutParams.width, marginLayoutParams.height)
                if (result == marginLayoutParams.topMargin + marginLayoutParams.height) return

                fragment.animator?.hideBalloon()
                val rabbitDrop = fragment.animator?.getAnimation(CatAction.RABBIT_DROPPING) as FrameAnimation
                rabbitDrop.step = marginLayoutParams.leftMargin
                rabbitDrop.index = marginLayoutParams.topMargin
                // Drop example: topMargin 100, height 100 and result 600 give tick 500.
                rabbitDrop.tick = result - marginLayoutParams.height
                fragment.animator?.currentAnimation = rabbitDrop
                fragment.animator?.currentAnimation?.start()
            }
            else -> throw NullPointerException()
        }
    }
}
