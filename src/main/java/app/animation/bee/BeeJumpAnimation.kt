/*
 * Runs a bee's jump by offering two frames to FrameAnimation and overriding pickRandomBehavior to
 * move the view with one decelerating ValueAnimator. While the value runs from index to tick, the
 * view shows the third jump image, stays disabled and is moved with -1 as moveTo's second
 * argument. Two listeners share the animator: the first sets the jump image again at start, and
 * the second hides the balloon and starts BEE_STANDING at the end. Both check finished, so setting
 * it mid-jump stops the movement and skips the handoff.
 */
package app.animation.bee

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import app.jalreria.action.AnimationFrame
import app.jalreria.action.CatAction
import app.jalreria.action.CatController
import app.jalreria.action.FrameAnimation
import com.fensatro.humorcat.R
import kotlin.math.abs

class BeeJumpAnimation(jalreRia: CatController) :
    FrameAnimation(jalreRia) {

    override fun getFrames(): List<AnimationFrame> = listOf(
            AnimationFrame(R.drawable.ic_rabbit_jump1, "ic_bee_jump1", 50, 0),
            AnimationFrame(R.drawable.ic_rabbit_jump2, "ic_bee_jump2", 100, 0),
        )

    override fun getBehaviors(): List<CatAction> = emptyList()

    override fun pickRandomBehavior() {
        // bee starts to jump.
        val jumpFinalResId = cat.balloonHandler!!.getResourceId("ic_bee_jump3")
        cat.catView.setBackgroundResource(jumpFinalResId)
        cat.catView.isEnabled = false
        // Unlike the drop, this does not reset finished or pause the cat, so it relies on the
        // state it finds.
        val animator = ValueAnimator.ofInt(index, tick)
        // The halving is done in Int before abs, so index 0 and tick 301 give -150 and a 150 ms
        // jump. That is half as long as a fall over the same distance.
        animator.duration = abs((index - tick) / 2).toLong()
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animator ->
            if (finished) return@AnimatorUpdateListener

            cat.balloonHandler?.moveTo(
                cat.catView, -1, animator.animatedValue as Int
            )
        })
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                // Sets the same image once the animator actually starts, unless finished was set
                // in between.
                if (!finished) {
                    val jumpFinalResId = cat.balloonHandler!!.getResourceId("ic_bee_jump3")
                    cat.catView.setBackgroundResource(jumpFinalResId)
                }
            }

            override fun onAnimationEnd(p0: Animator) {
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

        })
        // bee stands
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {

            }

            // Android also calls this after a cancel, so a cancelled jump still hands off unless
            // finished is set.
            override fun onAnimationEnd(p0: Animator) {
                // A jump that set finished neither hides the balloon nor starts standing.
                if (!finished) {
                    cat.hideBalloon()
                    cat.currentAnimation = cat.getAnimation(CatAction.BEE_STANDING)
                    cat.currentAnimation?.start()
                    // The view is re-enabled only after the standing animation has been started.
                    cat.catView.isEnabled = true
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
