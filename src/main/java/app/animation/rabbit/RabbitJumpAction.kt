/*
 * Runs the rabbit's jump: two short frames are listed, and the airborne part happens in
 * pickRandomBehavior, which shows the jump3 drawable, disables the view and decelerates its
 * vertical position from index to tick through the balloon handler. Two listeners sit on the one
 * animator: the first re-applies the drawable at start, and the second, at the end, hides the
 * balloon, starts RABBIT_STANDING and re-enables the view.
 */
package app.animation.rabbit

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import app.jalreria.action.AnimationFrame
import app.jalreria.action.CatAction
import app.jalreria.action.CatController
import app.jalreria.action.FrameAnimation
import com.fensatro.humorcat.R
import kotlin.math.abs

class RabbitJumpAction(cat: CatController) : FrameAnimation(cat) {

  override fun getFrames(): List<AnimationFrame> = listOf(
      AnimationFrame(R.drawable.ic_rabbit_jump1, "ic_rabbit_jump1", 50L, 0),
      AnimationFrame(R.drawable.ic_rabbit_jump2, "ic_rabbit_jump2", 100L, 0))

  override fun getBehaviors(): List<CatAction> = listOf()

  override fun pickRandomBehavior() {
    val handler = cat.balloonHandler!!
    cat.catView.setBackgroundResource(handler.getResourceId("ic_rabbit_jump3"))
    cat.catView.isEnabled = false
    val animator1 = ValueAnimator.ofInt(index, tick)
    // Half the distance in ms, halved before abs is applied: index 0 and tick 400 give 200 ms, and
    // an odd gap such as 401 truncates to 200.
    animator1.duration = abs((index - tick) / 2).toLong()
    animator1.interpolator = DecelerateInterpolator()
    animator1.addUpdateListener { ani ->
      if (finished) return@addUpdateListener
      cat.balloonHandler?.moveTo(cat.catView, -1, (ani.animatedValue as Int))
    }
    animator1.addListener(object : Animator.AnimatorListener {
      override fun onAnimationStart(animator: Animator) {
        if (finished) return
        val handler1 = cat.balloonHandler!!
        cat.catView.setBackgroundResource(handler1.getResourceId("ic_rabbit_jump3"))
      }

      override fun onAnimationEnd(animator: Animator) {
      }

      override fun onAnimationCancel(animator: Animator) {
      }

      override fun onAnimationRepeat(animator: Animator) {
      }

    })
    animator1.addListener(object : Animator.AnimatorListener {
      override fun onAnimationStart(animator: Animator) {
      }

      override fun onAnimationCancel(animator: Animator) {
      }

      override fun onAnimationRepeat(animator: Animator) {
      }

      override fun onAnimationEnd(animator: Animator) {
        // A finished animation skips the handover, so a stopped jump neither starts standing nor
        // re-enables the view.
        if (finished) return
        cat.hideBalloon()
        cat.currentAnimation = cat.getAnimation(CatAction.RABBIT_STANDING)
        cat.currentAnimation?.start()
        cat.catView.isEnabled = true
      }
    })
    animator1.start()
  }
}
