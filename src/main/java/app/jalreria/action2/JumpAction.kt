/*
 * Jumps the cat vertically from index to tick on a decelerating ValueAnimator, then returns to
 * ARCADE_STANDING. The two jump frames come from getFrames. pickRandomBehavior, rather than start,
 * swaps to the jump3 image and runs the vertical move, feeding each value to moveTo as y with x
 * passed as -1. Taps on the cat view stay disabled until the move ends.
 */
package app.jalreria.action2

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import androidx.core.animation.addListener
import com.fensatro.humorcat.R
import app.jalreria.action.CatAction
import app.jalreria.action.AnimationFrame
import app.jalreria.action.CatController
import app.jalreria.action.FrameAnimation
import kotlin.math.abs

class JumpAction(jalreRia: CatController) : FrameAnimation(jalreRia) {

    override fun getBehaviors(): List<CatAction> = emptyList()

    override fun pickRandomBehavior() {
        val resId = cat.balloonHandler!!.getResourceId("ic_ani_cat_jump3")
        cat.catView.setBackgroundResource(resId)
        cat.catView.isEnabled = false

        ValueAnimator.ofInt(index, tick).apply {
            // Half the distance in milliseconds, e.g. index 1800 to tick 1000 gives 400 ms;
            // integer division drops an odd remainder first.
            duration = abs((index - tick)/2).toLong()
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                if (!finished) {
                    cat.balloonHandler?.moveTo(
                        cat.catView,
                        -1, it.animatedValue as Int
                    )
                }
            }
            addListener(
                onStart = {
                    if (!finished) {
                        // Sets the image again once the animator actually starts, unless finished
                        // was set in the meantime.
                        val resId = cat.balloonHandler!!.getResourceId("ic_ani_cat_jump3")
                        cat.catView.setBackgroundResource(resId)
                    }
                }
            )
            addListener(onEnd = {
                if (!finished) {
                    cat.hideBalloon()
                    cat.currentAnimation = cat.getAnimation(CatAction.ARCADE_STANDING)
                    cat.currentAnimation?.start()
                    cat.catView.isEnabled = true
                }
            })
            start()
        }
    }

    override fun getFrames(): List<AnimationFrame> = listOf(
            AnimationFrame(R.drawable.ic_ani_cat_jump1, "ic_ani_cat_jump1", 50L, 0),
            AnimationFrame(R.drawable.ic_ani_cat_jump2, "ic_ani_cat_jump2", 100L, 0),
        )
}
