/*
 * Handles press and release on two direction controls for TreeCatFragment: mode 0 works with scale
 * -1 and mode 1 with scale 1. A press while the animator already has that scale starts
 * ARCADE_WALKING with looping on and saves it in fragment.action. Otherwise the press sets the
 * scale and shows ARCADE_STANDING, so the first press only turns the cat. Releasing or cancelling
 * clears looping on whatever fragment.action holds.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import app.jalreria.TreeCatFragment
import app.jalreria.action.CatAction
import app.jalreria.action.FrameAnimation

class ArcadeTouchListener2(val mode: Int, val fragment: TreeCatFragment): View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                // While isTreeActive reports true, each event is consumed without touching the
                // animator.
                if (TreeCatFragment.isTreeActive(fragment)) return true
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        fragment.animator?.hideBalloon()
                        // Walk when already facing this way, otherwise turn around and stand
                        if (fragment.animator?.scale == -1f) {
                            fragment.action = fragment.animator?.getAnimation(CatAction.ARCADE_WALKING) as FrameAnimation
                            fragment.action?.looping = true
                            fragment.animator?.currentAnimation = fragment.action
                        } else {
                            fragment.animator?.scale = -1f
                            fragment.animator?.currentAnimation = fragment.animator?.getAnimation(CatAction.ARCADE_STANDING)
                        }
                        // resume() is called after either choice so that the animator plays the
                        // animation just set.
                        fragment.animator?.resume()
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // Only looping is cleared here; the current animation is not swapped, so
                        // the walking animation stays current after release.
                        fragment.action?.looping = false
                    }
                }
            }
            1 -> {
                if (TreeCatFragment.isTreeActive(fragment)) return true
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        fragment.animator?.hideBalloon()
                        // Walk when already facing this way, otherwise turn around and stand
                        if (fragment.animator?.scale == 1f) {
                            fragment.action = fragment.animator?.getAnimation(CatAction.ARCADE_WALKING) as FrameAnimation
                            fragment.action?.looping = true
                            fragment.animator?.currentAnimation = fragment.action
                        } else {
                            fragment.animator?.scale = 1f
                            fragment.animator?.currentAnimation = fragment.animator?.getAnimation(CatAction.ARCADE_STANDING)
                        }
                        fragment.animator?.resume()
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        fragment.action?.looping = false
                    }
                }
            }
            else -> throw NullPointerException()
        }
        // Returning true for ACTION_DOWN makes Android deliver the later ACTION_UP and
        // ACTION_CANCEL to this listener, which is how the looping walk gets stopped.
        return true
    }
}
