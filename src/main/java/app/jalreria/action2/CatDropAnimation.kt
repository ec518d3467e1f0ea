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

    override val frames: List<AnimationFrame>
        get() = emptyList()
    override val behaviors: List<CatAction>
        get() = emptyList()

    /**
     * Replaces the frame cycle. One dropping drawable is shown while the ValueAnimator moves the
     * view from startY to endY.
     */
    override fun start() {
        isEnded = false
        self.paused = true
        // The view stays disabled for the whole fall and is re-enabled only in onAnimationEnd.
        self.catView.isEnabled = false
        val droppingResId = self.balloonHandler!!.getResourceId("ic_ani_cat_dropping")
        self.catView.setBackgroundResource(droppingResId)

        val animator = ValueAnimator.ofInt(startY, endY)
        // One millisecond per pixel: a drop from 100 to 700 lasts 600 ms. Equal values end at
        // once.
        animator.duration =
            abs((startY - endY).toLong())
        animator.interpolator = AccelerateInterpolator()
        animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animator ->
            if (isEnded) return@AnimatorUpdateListener

            self.balloonHandler?.onTouchUp(
                self.catView, step, animator.animatedValue as Int)
        })
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                // Sitting starts only if nothing set isEnded during the fall.
                if (!isEnded) {
                    self.catView.isEnabled = true
                    self.currentAnimation = self.getAnimation(CatAction.SITTING)
                    self.currentAnimation?.start()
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
