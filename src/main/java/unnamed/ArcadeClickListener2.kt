/*
 * Turns taps into actions for TreeCatFragment, with the constructor's mode choosing the action.
 * Mode 0 only sends code 3001 to the fragment's callback. Modes 1 and 2 read the cat image's
 * FrameLayout margins, ask treeLayout for the floor above or below, and start the ARCADE_JUMP or
 * ARCADE_DROPPING FrameAnimation loaded with the start and target positions. The fragment's
 * animator is shared state: a move starts only while its current animation is the standing idle
 * one, and the move then becomes the current animation.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.fensatro.humorcat.R
import app.jalreria.TreeCatFragment
import app.jalreria.action.CatAction
import app.jalreria.action.FrameAnimation
import app.jalreria.action2.StandingCatIdleAnimation

class ArcadeClickListener2(val mode: Int, val fragment: TreeCatFragment): View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // An empty Bundle is sent, and no view state is read in this mode.
                fragment.callback?.onResult(3001, Bundle())
            }
            1 -> {
                // Jump
                if (fragment.animator?.currentAnimation !is StandingCatIdleAnimation) return
                // The position comes from layout params, so img_cat's parent must be a FrameLayout
                // or the cast throws ClassCastException.
                val imgCat = fragment.requireView().findViewById<AppCompatImageView>(R.id.img_cat)
                val marginLayoutParams = imgCat.layoutParams as FrameLayout.LayoutParams
                val result = fragment.treeLayout.findFloorAbove(marginLayoutParams.leftMargin, marginLayoutParams.topMargin, marginLayoutParams.width, marginLayoutParams.height)
                // result is read as the new bottom edge. A value equal to the current bottom
                // (topMargin + height) means nowhere to move, e.g. topMargin 300 and height 120
                // returning 420.
                if (result == marginLayoutParams.topMargin + marginLayoutParams.height) {
                    // No higher place to jump to: report it when already at the top
                    if (fragment.treeLayout.isAboveAllFloors(marginLayoutParams.topMargin)) {
                        // Code 2003 is sent only when isAboveAllFloors also holds; otherwise a
                        // failed jump does nothing.
                        fragment.callback?.onResult(2003, Bundle())
                    }
                }
                else {
                    fragment.animator?.hideBalloon()
                    val arcadeJump = fragment.animator?.getAnimation(CatAction.ARCADE_JUMP) as FrameAnimation
                    // step gets the unchanged left margin and index the starting top margin, so
                    // the animation receives both the start (index) and target (tick) top margins.
                    arcadeJump.step = marginLayoutParams.leftMargin
                    arcadeJump.index = marginLayoutParams.topMargin
                    // tick is the target top margin, e.g. topMargin 300, height 120, limit 200
                    // gives tick 80.
                    arcadeJump.tick = result - marginLayoutParams.height
                    // currentAnimation must be set before start(), because start() is reached
                    // through currentAnimation.
                    fragment.animator?.currentAnimation = arcadeJump
                    fragment.animator?.currentAnimation?.start()
                }
            }
            2 -> {
                // Drop
                if (fragment.animator?.currentAnimation !is StandingCatIdleAnimation) return
                val imgCat = fragment.requireView().findViewById<AppCompatImageView>(R.id.img_cat)
                val marginLayoutParams = imgCat.layoutParams as FrameLayout.LayoutParams
                val result = fragment.treeLayout.findFloorBelow(marginLayoutParams.leftMargin, marginLayoutParams.topMargin, marginLayoutParams.width, marginLayoutParams.height)
                if (result == marginLayoutParams.topMargin + marginLayoutParams.height) return

                fragment.animator?.hideBalloon()
                val arcadeDrop = fragment.animator?.getAnimation(CatAction.ARCADE_DROPPING) as FrameAnimation
                arcadeDrop.step = marginLayoutParams.leftMargin
                arcadeDrop.index = marginLayoutParams.topMargin
                // Drop example: topMargin 80, height 120 and result 420 give tick 300, a larger
                // top margin, so lower on screen.
                arcadeDrop.tick = result - marginLayoutParams.height
                fragment.animator?.currentAnimation = arcadeDrop
                fragment.animator?.currentAnimation?.start()
            }
            else -> throw NullPointerException()
        }
    }
}
