/*
 * Moves a bee sprite while a direction button is held, unless the fragment reports a bee state
 * that blocks input. A press toward the way the bee already faces starts a looping walk, which is
 * stored on the fragment. A press the other way only flips the horizontal scale and shows the
 * standing pose. Releasing or cancelling clears the stored walk's loop flag.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import app.jalreria.BeeFragment
import app.jalreria.action.FrameAnimation
import app.jalreria.action.CatAction

/** Turns the bee and walks it while a direction button is held; mode 0 uses scale -1, mode 1 scale 1. */
class BeeTouchListener(private val mode: Int, private val target: BeeFragment) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                // While hasBeeState is true for the fragment, every event is consumed with no
                // effect, the release included.
                if (BeeFragment.hasBeeState(target)) return true
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        target.animator?.hideBalloon()
                        // A differing scale makes takeIf return null, so the elvis branch turns
                        // the bee. A matching scale walks, and the let returns Unit, which skips
                        // the turn.
                        target.animator?.takeIf { it.scale == -1f }?.let {
                            target.walkAction = it.getAnimation(CatAction.BEE_WALKING) as FrameAnimation
                            target.walkAction?.looping = true
                            it.currentAnimation = target.walkAction
                        } ?: target.animator?.let {
                            it.scale = -1f
                            it.currentAnimation = it.getAnimation(CatAction.BEE_STANDING)
                        }
                        target.animator?.resume()
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        target.walkAction?.looping = false
                    }
                }
            }
            1 -> {
                if (BeeFragment.hasBeeState(target)) return true
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        target.animator?.hideBalloon()
                        target.animator?.takeIf { it.scale == 1f }?.let {
                            target.walkAction = it.getAnimation(CatAction.BEE_WALKING) as FrameAnimation
                            target.walkAction?.looping = true
                            it.currentAnimation = target.walkAction
                        } ?: target.animator?.let {
                            it.scale = 1f
                            it.currentAnimation = it.getAnimation(CatAction.BEE_STANDING)
                        }
                        target.animator?.resume()
                    }
                    // Only the loop flag changes; the walk reference on the fragment stays set.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        target.walkAction?.looping = false
                    }
                }
            }
            else -> {
                throw NullPointerException()
            }
        }
        // Returning true keeps the gesture's later events coming to this listener after
        // ACTION_DOWN.
        return true
    }
}
