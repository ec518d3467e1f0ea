/*
 * Plays the rabbit's fall as one accelerating move instead of a frame loop, since it lists no
 * frames or behaviors. start pauses the controller, disables the view and swaps in the dropping
 * drawable, then drives the view's vertical position from index to tick through the balloon
 * handler. When the move ends it re-enables the view and hands over to the RABBIT_STANDING
 * animation.
 */
package app.animation.rabbit

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.jalreria.action.AnimationFrame
import app.jalreria.action.CatAction
import app.jalreria.action.CatController
import app.jalreria.action.FrameAnimation
import kotlin.math.abs

class RabbitDroppingBehavior(cat: CatController) : FrameAnimation(cat) {

  override fun getFrames(): List<AnimationFrame> = listOf()
  override fun getBehaviors(): List<CatAction> = listOf()

  override fun start() {
    finished = false
    cat.paused = true
    cat.catView.isEnabled = false
    val handler = cat.balloonHandler!!
    cat.catView.setBackgroundResource(handler.getResourceId("ic_rabbit_dropping"))
    // Duration in ms equals the distance travelled: index 100 and tick 600 give 500 ms, and abs
    // makes the direction irrelevant.
    val animator = ValueAnimator.ofInt(index, tick)
    animator.duration = abs((index - tick).toLong())
    animator.interpolator = AccelerateInterpolator()
    animator.addUpdateListener {
      if (finished) return@addUpdateListener
      cat.balloonHandler?.moveTo(cat.catView, step, it.animatedValue as Int)
    }
    animator.addListener(object : Animator.AnimatorListener {
      override fun onAnimationStart(animator: Animator) {
      }

      override fun onAnimationCancel(animator: Animator) {
      }

      override fun onAnimationRepeat(animator: Animator) {
      }

      override fun onAnimationEnd(animator: Animator) {
        if (finished) return
        cat.catView.isEnabled = true
        cat.currentAnimation = cat.getAnimation(CatAction.RABBIT_STANDING)
        cat.currentAnimation?.start()
      }
    })
    animator.start()
  }
}
