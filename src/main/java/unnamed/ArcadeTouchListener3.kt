/*
 * Turns touches on two direction controls into walking for the arcade cat of a CatSkyFragment:
 * mode 0 drives it left and mode 1 right, with animator scale -1 meaning left-facing and 1
 * right-facing. A press while the cat faces the other way only flips it and shows the standing
 * animation, and a press while it already faces that way starts a looping walk. The walk is kept
 * in the fragment's catState so that lifting the finger can clear its looping flag. Any other mode
 * throws on every touch.
 */
package unnamed

import app.jalreria.CatSkyFragment
import app.jalreria.action.CatAction
import app.jalreria.action.FrameAnimation
import android.view.MotionEvent
import android.view.View

class ArcadeTouchListener3(
    val mode: Int,
    val target: Any
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (mode) {
            // Touches that arrive while the fragment reports an active animation are ignored but
            // still consumed; target must be a CatSkyFragment or the cast throws.
            0 -> if (!CatSkyFragment.hasActiveAnimation(target as CatSkyFragment)) when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    target.animator?.hideBalloon()
                    // already facing left: walk, otherwise turn around first
                    if (target.animator?.scale == -1f) {
                        // The walk is stored in catState because the release branch reads it from
                        // there, not from the animator.
                        target.catState =
                            target.animator?.getAnimation(CatAction.ARCADE_WALKING) as FrameAnimation
                        target.catState?.looping = true
                        target.animator?.let {
                            it.currentAnimation = target.catState
                        }
                    } else {
                        target.animator?.scale = -1f
                        target.animator?.let {
                            it.currentAnimation = it.getAnimation(CatAction.ARCADE_STANDING)
                        }
                    }
                    target.animator?.resume()
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // A press that only turned the cat leaves catState unchanged, so this can
                    // clear looping on a walk from an earlier press.
                    target.catState?.looping = false
                }
            }

            1 -> if (!CatSkyFragment.hasActiveAnimation(target as CatSkyFragment)) when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    target.animator?.hideBalloon()
                    // already facing right: walk, otherwise turn around first
                    if (target.animator?.scale == 1f) {
                        target.catState =
                            target.animator?.getAnimation(CatAction.ARCADE_WALKING) as FrameAnimation
                        target.catState?.looping = true
                        target.animator?.let {
                            it.currentAnimation = target.catState
                        }
                    } else {
                        target.animator?.scale = 1f
                        target.animator?.let {
                            it.currentAnimation = it.getAnimation(CatAction.ARCADE_STANDING)
                        }
                    }
                    target.animator?.resume()
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    target.catState?.looping = false
                }
            }

            else -> throw NullPointerException()
        }
        // Returning true on ACTION_DOWN keeps the same gesture's ACTION_UP and ACTION_CANCEL
        // coming to this listener.
        return true
    }
}
