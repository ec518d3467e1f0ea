/*
 * Moves a cat sprite while a direction button is held. On press, a touch toward the way the cat
 * already faces starts a looping walk. A touch the other way only flips the sprite's horizontal
 * scale and shows the standing pose, so the next press walks. The walk animation is kept on the
 * fragment so the release event can reach it, and release or cancel only clears its loop flag.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import app.jalreria.MoonCatFragment
import app.jalreria.action.CatAction
import app.jalreria.action.FrameAnimation

/** Turns the cat and walks it while a direction button is held; mode 0 uses scale -1, mode 1 scale 1. */
class ArcadeTouchListener(private val mode: Int, private val target: MoonCatFragment) :
    View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        target.animator?.hideBalloon()
                        // takeIf yields null when the scale differs, so the elvis branch turns the
                        // cat instead of walking. When the scale matches, the let lambda ends in
                        // an assignment and returns Unit, which is non-null, so the turn is
                        // skipped.
                        target.animator?.takeIf { it.scale == -1f }?.let {
                            target.walkAction = it.getAnimation(CatAction.ARCADE_WALKING) as FrameAnimation
                            target.walkAction?.looping = true
                            it.currentAnimation = target.walkAction
                        } ?: target.animator?.let {
                            it.scale = -1f
                            it.currentAnimation = it.getAnimation(CatAction.ARCADE_STANDING)
                        }
                        target.animator?.resume()
                    }
                    // Only the loop flag of the stored walk is cleared here; the current animation
                    // is not swapped and the walkAction reference stays set.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        target.walkAction?.looping = false
                    }
                }
            }
            1 -> {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        target.animator?.hideBalloon()
                        target.animator?.takeIf { it.scale == 1f }?.let {
                            target.walkAction = it.getAnimation(CatAction.ARCADE_WALKING) as FrameAnimation
                            target.walkAction?.looping = true
                            it.currentAnimation = target.walkAction
                        } ?: target.animator?.let {
                            it.scale = 1f
                            it.currentAnimation = it.getAnimation(CatAction.ARCADE_STANDING)
                        }
                        target.animator?.resume()
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        target.walkAction?.looping = false
                    }
                }
            }
            else -> {
                throw NullPointerException()
            }
        }
        // Returning true consumes ACTION_DOWN, which makes the view send the matching ACTION_UP or
        // ACTION_CANCEL to this listener.
        return true
    }
}
