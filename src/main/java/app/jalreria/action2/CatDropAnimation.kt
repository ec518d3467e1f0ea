/*
 * Plays a cat's fall as one accelerating ValueAnimator, then hands control to the sitting
 * animation. start() clears finished, pauses the cat, disables its view and shows the dropping
 * image. Each update moves the view with step and the animated value. When the run ends, the view
 * is re-enabled and SITTING starts. The finished flag gates both movement and the handoff.
 */
package app.jalreria.action2

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.jalreria.action.AnimationFrame
import app.jalreria.action.CatAction
import app.jalreria.action.CatController
import app.jalreria.action.FrameAnimation
import kotlin.math.abs

// 开始掉落，落地后坐下
class CatDropAnimation(jalreRia: CatController) :
    FrameAnimation(jalreRia) {

    override fun getFrames(): List<AnimationFrame> = emptyList()
    override fun getBehaviors(): List<CatAction> = emptyList()

    override fun start() {
        // Without this reset, a finished flag left true by an earlier run would suppress every
        // update and the final handoff.
        finished = false
        cat.paused = true
        cat.catView.isEnabled = false
        val droppingResId = cat.balloonHandler!!.getResourceId("ic_ani_cat_dropping")
        cat.catView.setBackgroundResource(droppingResId)

        // The value runs from index to tick over their distance in milliseconds, so index 100 and
        // tick 400 give a 300 ms fall. When the two are equal, the fall ends at once.
        val animator = ValueAnimator.ofInt(index, tick)
        animator.duration =
            abs((index - tick).toLong())
        animator.interpolator = AccelerateInterpolator()
        animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animator ->
            if (finished) return@AnimatorUpdateListener

            cat.balloonHandler?.moveTo(
                cat.catView, step, animator.animatedValue as Int)
        })
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            // Android also calls this after a cancel, so a cancelled fall still seats the cat
            // unless finished is set.
            override fun onAnimationEnd(p0: Animator) {
                // Sitting starts only if nothing set finished during the fall.
                if (!finished) {
                    cat.catView.isEnabled = true
                    cat.currentAnimation = cat.getAnimation(CatAction.SITTING)
                    cat.currentAnimation?.start()
                }
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

        })
        animator.start()
    }
}
