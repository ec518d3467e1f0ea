/*
 * Handles clicks on three CarrotCakeFragment controls, chosen by mode. Mode 0 reports result code
 * 3005 with an empty Bundle through the fragment's callback. Modes 1 and 2 move the rabbit to the
 * floor above or below it. Both read the img_cat view's FrameLayout margins and ask the fragment's
 * cat tower layout for the target floor's y coordinate. They then load the start position and the
 * destination into a jump or drop FrameAnimation and start it. Any other mode throws.
 */
package unnamed

import app.ViewIds
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.jalreria.CarrotCakeFragment
import app.jalreria.action.CatAction
import app.jalreria.action.FrameAnimation
import app.animation.rabbit.RabbitStanding1

class CatClickListener(
    val mode: Int,
    val target: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 ->
            (target as CarrotCakeFragment).callback?.onResult(
                3005,
                Bundle()
            )

            1 ->
            // jump to the landing spot (if it differs from the current ground)
            {
                // Moves are accepted only while the rabbit is in RabbitStanding1, so clicks during
                // a jump, a drop or any other animation do nothing.
                if ((target as CarrotCakeFragment).animController?.currentAnimation is RabbitStanding1) {
                    val params = ((target.getCachedView(
                        ViewIds.img_cat) as AppCompatImageView).layoutParams as FrameLayout.LayoutParams)
                    val ground = CarrotCakeFragment.getCatTowerLayout(target).findFloorAbove(params.leftMargin, params.topMargin, params.width, params.height)
                    // The image's bottom edge is topMargin + height; a floor equal to it means
                    // there is nowhere to go, so no animation is started.
                    if (ground != params.topMargin + params.height) {
                        target.animController?.hideBalloon()
                        (target.animController?.getAnimation(CatAction.RABBIT_JUMP) as FrameAnimation).let { action ->
                            action.step = params.leftMargin
                            action.index = params.topMargin
                            // tick is the top margin that puts the image's bottom on the floor:
                            // with topMargin 200, height 50 and a floor at 120, step keeps the
                            // left margin, index gets 200 and tick gets 70.
                            action.tick = ground - params.height
                            target.animController?.let {
                                it.currentAnimation = action
                                it.currentAnimation?.start()
                            }
                        }
                    }
                }
            }

            2 ->
            // move down to the ground below (if it differs from the current ground)
            {
                if ((target as CarrotCakeFragment).animController?.currentAnimation is RabbitStanding1) {
                    val params = ((target.getCachedView(
                        ViewIds.img_cat) as AppCompatImageView).layoutParams as FrameLayout.LayoutParams)
                    // Works like the jump above, but searches downward, uses RABBIT_DROPPING and
                    // fills the same three fields the same way.
                    val ground = CarrotCakeFragment.getCatTowerLayout(target).findFloorBelow(params.leftMargin, params.topMargin, params.width, params.height)
                    if (ground != params.topMargin + params.height) {
                        target.animController?.hideBalloon()
                        (target.animController?.getAnimation(CatAction.RABBIT_DROPPING) as FrameAnimation).let { action ->
                            action.step = params.leftMargin
                            action.index = params.topMargin
                            action.tick = ground - params.height
                            target.animController?.let {
                                it.currentAnimation = action
                                it.currentAnimation?.start()
                            }
                        }
                    }
                }
            }

            else -> throw NullPointerException()
        }
    }
}
