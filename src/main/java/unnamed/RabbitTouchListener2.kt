/*
 * Handles press and release on two direction controls for CarrotCakeFragment, where mode 0 works
 * with scale -1 and mode 1 with scale 1. A press while animController already has that scale
 * stores RABBIT_WALKING in currentAction with looping on and makes it current. Otherwise the press
 * sets the scale and shows RABBIT_STANDING, so the first press only turns the rabbit. Release or
 * cancel clears looping on currentAction.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import app.jalreria.CarrotCakeFragment
import app.jalreria.action.CatAction
import app.jalreria.action.FrameAnimation

class RabbitTouchListener2(val mode: Int, val fragment: CarrotCakeFragment) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                // While dropping, touches are consumed and the animation is left alone.
                if (CarrotCakeFragment.isDropping(fragment)) return true
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // The balloon is hidden on every accepted press, whether the rabbit walks
                        // or only turns.
                        fragment.animController?.hideBalloon()
                        // Walk when already facing this way, otherwise turn around and stand
                        if (fragment.animController?.scale == -1f) {
                            fragment.currentAction = fragment.animController?.getAnimation(CatAction.RABBIT_WALKING) as FrameAnimation
                            fragment.currentAction?.looping = true
                            fragment.animController?.currentAnimation = fragment.currentAction
                        } else {
                            fragment.animController?.scale = -1f
                            fragment.animController?.currentAnimation = fragment.animController?.getAnimation(CatAction.RABBIT_STANDING)
                        }
                        // resume() runs after either branch so that animController plays the
                        // animation just assigned.
                        fragment.animController?.resume()
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // currentAction may still hold an earlier walk after a turn-only press;
                        // clearing looping on it is harmless when nothing loops.
                        fragment.currentAction?.looping = false
                    }
                }
            }
            1 -> {
                // The same isDropping check as mode 0 consumes touches without changing direction.
                if (CarrotCakeFragment.isDropping(fragment)) return true
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        fragment.animController?.hideBalloon()
                        // Walk when already facing this way, otherwise turn around and stand
                        if (fragment.animController?.scale == 1f) {
                            fragment.currentAction = fragment.animController?.getAnimation(CatAction.RABBIT_WALKING) as FrameAnimation
                            fragment.currentAction?.looping = true
                            fragment.animController?.currentAnimation = fragment.currentAction
                        } else {
                            fragment.animController?.scale = 1f
                            fragment.animController?.currentAnimation = fragment.animController?.getAnimation(CatAction.RABBIT_STANDING)
                        }
                        fragment.animController?.resume()
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        fragment.currentAction?.looping = false
                    }
                }
            }else -> throw NullPointerException()
        }
        // Every event is consumed; returning true on ACTION_DOWN is what lets Android deliver the
        // matching ACTION_UP or ACTION_CANCEL here, and a mode other than 0 or 1 throws
        // NullPointerException before this return.
        return true
    }
}
