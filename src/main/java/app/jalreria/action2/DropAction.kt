/*
 * Drops the cat vertically from index to tick at the fixed x held in step, on an accelerating
 * ValueAnimator, then starts ARCADE_STANDING once the fall ends. Taps on the cat view are disabled
 * for the fall and re-enabled in the end listener.
 */
package app.jalreria.action2

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import androidx.core.animation.addListener
import app.jalreria.action.CatAction
import app.jalreria.action.AnimationFrame
import app.jalreria.action.CatController
import app.jalreria.action.FrameAnimation
import kotlin.math.abs

class DropAction(jalreRia: CatController) : FrameAnimation(jalreRia) {

    override fun getBehaviors(): List<CatAction> = emptyList()

    override fun getFrames(): List<AnimationFrame> = emptyList()

    override fun start() {
        // Cleared first so the finished guards below do not skip a reused instance.
        finished = false
        cat.paused = true
        cat.catView.isEnabled = false
        // Throws if balloonHandler is null, since the result is force-unwrapped.
        val resId = cat.balloonHandler?.getResourceId("ic_ani_cat_dropping")!!
        cat.catView.setBackgroundResource(resId)
        ValueAnimator.ofInt(index, tick).apply {
            // Duration equals the distance in milliseconds, e.g. index 200 to tick 1700 gives 1500
            // ms.
            duration = abs((index - tick).toLong())
            interpolator = AccelerateInterpolator()
            addUpdateListener {
                if (!finished) {
                    // x stays at step for every frame; only y follows the animated value.
                    cat.balloonHandler?.moveTo(cat.catView, step, it.animatedValue as Int)
                }
            }
            addListener(onEnd = {
                if(!finished) {
                    cat.catView.isEnabled = true
                    cat.currentAnimation = cat.getAnimation(CatAction.ARCADE_STANDING)
                    cat.currentAnimation?.start()
                }
            })
            start()
        }
    }
}
