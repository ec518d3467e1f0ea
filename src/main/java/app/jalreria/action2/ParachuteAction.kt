/*
 * Floats the cat down on a parachute, moving x from step to repeat on an accelerating animator and
 * y from index to tick on a decelerating one. Both run together in one AnimatorSet, and each feeds
 * moveTo while passing -1 for the coordinate it does not own. Only the x animator's end listener
 * restores taps, switches to SITTING, flips the facing and resumes.
 */
package app.jalreria.action2

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.animation.addListener
import app.jalreria.action.CatAction
import app.jalreria.action.AnimationFrame
import app.jalreria.action.CatController
import app.jalreria.action.FrameAnimation
import kotlin.math.abs

class ParachuteAction(jalreRia: CatController) : FrameAnimation(jalreRia) {

    override fun getBehaviors(): List<CatAction> = emptyList()

    override fun getFrames(): List<AnimationFrame> = emptyList()

    override fun start() {
        // Cleared first so the finished guards below do not skip a reused instance.
        finished = false
        cat.paused = true
        cat.catView.isEnabled = false
        val resId = cat.balloonHandler!!.getResourceId("ic_ani_cat_right_parachute")
        cat.catView.setBackgroundResource(resId)

        val aniX = ValueAnimator.ofInt(step, repeat).apply {
            interpolator = AccelerateInterpolator()
            addUpdateListener {
                if (!finished) {
                    cat.balloonHandler?.moveTo(
                        cat.catView,
                        it.animatedValue as Int, -1
                    )
                }
            }
            addListener(onEnd = {
                if(!finished) {
                    cat.catView.isEnabled = true
                    cat.currentAnimation = cat.getAnimation(CatAction.SITTING)
                    // Same toggle as the comet ride: 1 becomes -1, and anything else becomes 1.
                    cat.scale = if (cat.scale == 1f) -1f else 1f
                    cat.resume()
                }
            })
        }

        val aniY = ValueAnimator.ofInt(index, tick).apply {
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                if (!finished) {
                    cat.balloonHandler?.moveTo(
                        cat.catView,
                        -1, it.animatedValue as Int
                    )
                }
            }
        }

        AnimatorSet().apply {
            playTogether(aniX, aniY)
            // AnimatorSet applies this duration to both children, so the vertical distance also
            // sets the pace of the horizontal drift, e.g. index 300 and tick 1500 give 1200 ms for
            // each.
            duration = abs((index - tick).toLong())
            start()
        }
    }
}
