/*
 * Handles taps for CarrotJuiceCatFragment, with mode choosing the action. Mode 0 sends code 3006
 * to the callback. Modes 1 and 2 take the image's FrameLayout margins, ask catTowerLayout for the
 * floor above or below, and start RABBIT_JUMP or RABBIT_DROPPING through the fragment's animator.
 * Moves happen only while the current animation is RabbitStanding1, and unlike
 * RabbitPageClickListener, a jump with no floor above reports nothing.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.fensatro.humorcat.R
import app.jalreria.CarrotJuiceCatFragment
import app.jalreria.action.CatAction
import app.jalreria.action.FrameAnimation
import app.animation.rabbit.RabbitStanding1

class RabbitClickListener(val mode: Int, val fragment: CarrotJuiceCatFragment): View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                fragment.callback?.onResult(3006, Bundle())
            }
            1 -> {
                // Jump
                if (fragment.animator?.currentAnimation !is RabbitStanding1) return
                val imgCat = fragment.requireView().findViewById<AppCompatImageView>(R.id.img_cat)
                // The cast needs img_cat's parent to be a FrameLayout; other layout params throw
                // ClassCastException.
                val marginLayoutParams = imgCat.layoutParams as FrameLayout.LayoutParams
                val result = fragment.catTowerLayout.findFloorAbove(marginLayoutParams.leftMargin, marginLayoutParams.topMargin, marginLayoutParams.width, marginLayoutParams.height)
                // A result equal to the current bottom edge (topMargin + height) means no floor
                // was found, and the tap is dropped without a callback.
                if (result == marginLayoutParams.topMargin + marginLayoutParams.height) return

                fragment.animator?.hideBalloon()
                val rabbitJump = fragment.animator?.getAnimation(CatAction.RABBIT_JUMP) as FrameAnimation
                rabbitJump.step = marginLayoutParams.leftMargin
                rabbitJump.index = marginLayoutParams.topMargin
                // tick is the target top margin, e.g. topMargin 400, height 100, limit 300 gives
                // tick 200; step carries the unchanged left margin.
                rabbitJump.tick = result - marginLayoutParams.height
                // currentAnimation is set before start() because start() is reached through it.
                fragment.animator?.currentAnimation = rabbitJump
                fragment.animator?.currentAnimation?.start()
            }
            2 -> {
                // Drop
                if (fragment.animator?.currentAnimation !is RabbitStanding1) return
                val imgCat = fragment.requireView().findViewById<AppCompatImageView>(R.id.img_cat)
                val marginLayoutParams = imgCat.layoutParams as FrameLayout.LayoutParams
                val result = fragment.catTowerLayout.findFloorBelow(marginLayoutParams.leftMargin, marginLayoutParams.topMargin, marginLayoutParams.width, marginLayoutParams.height)
                if (result == marginLayoutParams.topMargin + marginLayoutParams.height) return

                fragment.animator?.hideBalloon()
                // Drop example: topMargin 100, height 100 and result 450 give tick 350, below the
                // starting index of 100.
                val rabbitDrop = fragment.animator?.getAnimation(CatAction.RABBIT_DROPPING) as FrameAnimation
                rabbitDrop.step = marginLayoutParams.leftMargin
                rabbitDrop.index = marginLayoutParams.topMargin
                rabbitDrop.tick = result - marginLayoutParams.height
                fragment.animator?.currentAnimation = rabbitDrop
                fragment.animator?.currentAnimation?.start()
            }
            else -> {
                // Any mode outside 0 to 2 throws NullPointerException when the view is tapped.
                throw NullPointerException()
            }
        }
    }
}
