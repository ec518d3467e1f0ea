/*
 * Handles touches on a direction button in a rabbit scene. mode 0 means facing scale -1 and mode 1
 * means scale 1. On press, the rabbit either starts a looping walk, if it already faces that way,
 * or only turns and stands. On release, the looping flag is cleared. The listener shares the
 * animator and walkAction with CatPageFragment, and it throws for any other mode.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import app.jalreria.CatPageFragment
import app.jalreria.action.CatAction
import app.jalreria.action.FrameAnimation

/** Turns the rabbit and walks it while a direction button is held; mode 0 uses scale -1, mode 1 scale 1. */
class CatSideTouchListener(private val mode: Int, private val target: CatPageFragment) :
    View.OnTouchListener {
    /**
     * Returning true for every event keeps ACTION_UP arriving after ACTION_DOWN.
     */
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when (mode) {
            // Trace for mode 0 starting at scale 1: the first press fails takeIf, so the scale is
            // set to -1 and the standing action is shown. The next press passes takeIf and starts
            // the looping walk.
            0 -> {
                // While isCatActive reports true, the press is consumed and the rabbit neither
                // turns nor walks.
                if (CatPageFragment.isCatActive(target)) return true
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        target.animator?.hideBalloon()
                        // Walking starts only if the scale already matches. A press toward the
                        // other side turns the rabbit to stand facing it.
                        target.animator?.takeIf { it.scale == -1f }?.let {
                            // target.walkAction is reused by ACTION_UP to end looping on this same
                            // walk.
                            target.walkAction = it.getAnimation(CatAction.RABBIT_WALKING) as FrameAnimation
                            target.walkAction?.looping = true
                            it.currentAnimation = target.walkAction
                        } ?: target.animator?.let {
                            it.scale = -1f
                            it.currentAnimation = it.getAnimation(CatAction.RABBIT_STANDING)
                        }
                        // resume runs after either branch, so both the new walk and the turned
                        // standing pose are played.
                        target.animator?.resume()
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // Release only stops the walk from repeating.
                        target.walkAction?.looping = false
                    }
                }
            }
            // Mirrors mode 0 with scale 1 in every check and assignment.
            1 -> {
                if (CatPageFragment.isCatActive(target)) return true
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        target.animator?.hideBalloon()
                        target.animator?.takeIf { it.scale == 1f }?.let {
                            target.walkAction = it.getAnimation(CatAction.RABBIT_WALKING) as FrameAnimation
                            target.walkAction?.looping = true
                            it.currentAnimation = target.walkAction
                        } ?: target.animator?.let {
                            it.scale = 1f
                            it.currentAnimation = it.getAnimation(CatAction.RABBIT_STANDING)
                        }
                        target.animator?.resume()
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        target.walkAction?.looping = false
                    }
                }
            }
            else -> {
                // Any mode other than 0 or 1 throws on the first touch, before anything changes.
                throw NullPointerException()
            }
        }
        return true
    }
}
