/*
 * Flies the cat horizontally from step to repeat on one accelerating ValueAnimator, feeding each
 * value to moveTo as x. When the run ends it hands control back to ARCADE_STANDING with taps
 * restored and the facing flipped. Callers set step and repeat before start.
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

class CometRiderAction(jalreRia: CatController) : FrameAnimation(jalreRia) {

    override fun getBehaviors(): List<CatAction> = emptyList()

    override fun getFrames(): List<AnimationFrame> = emptyList()

    override fun start() {
        // Cleared first so the finished guards below do not skip a reused instance.
        finished = false
        cat.paused = true
        cat.catView.isEnabled = false
        val resId = cat.balloonHandler!!.getResourceId("ic_ani_cat_comet_rider")
        cat.catView.setBackgroundResource(resId)
        // Mirrors the view against the controller's scale, so scale 1 draws it at -1.
        cat.catView.scaleX = cat.scale * -1

        ValueAnimator.ofInt(step, repeat).apply {
            interpolator = AccelerateInterpolator()
            addUpdateListener {
                if (!finished) {
                    cat.balloonHandler?.moveTo(
                        cat.catView,
                        it.animatedValue as Int, -1
                    )
                }
            }
            // Updates and the end hand-off are skipped once finished is set.
            addListener(onEnd = {
                if(!finished) {
                    cat.catView.isEnabled = true
                    cat.currentAnimation = cat.getAnimation(CatAction.ARCADE_STANDING)
                    // Toggles facing: 1 becomes -1, and any other value, including -1, becomes 1.
                    cat.scale = if (cat.scale == 1f) -1f else 1f
                    cat.resume()
                }
            })
            // One millisecond per unit travelled, e.g. step 0 to repeat 900 lasts 900 ms; equal
            // values give a zero-length run.
            duration = abs((step - repeat).toLong())
            start()
        }
    }
}
