/*
 * Applies each frame of showOptions to the option panel. SHOW_OPACITY_LISTENER fades it and
 * SHOW_MOVE_LISTENER moves it vertically. Frames arriving while overlay.locked is true are
 * dropped, and other kinds throw.
 */
package app.overlay

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener

// Kinds of update handled by ShowAnimationListener
internal const val SHOW_OPACITY_LISTENER = 0
internal const val SHOW_MOVE_LISTENER = 1

internal class ShowAnimationListener(private val kind: Int, private val overlay: CatOverlay) : AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            SHOW_OPACITY_LISTENER -> if (!overlay.locked) {
                overlay.optionView.alpha = animation.animatedValue as Float
            }

            SHOW_MOVE_LISTENER -> if (!overlay.locked) {
                // The Int cast matches the ofInt animator that this kind is given in showOptions.
                overlay.moveTo(overlay.optionView, overlay.optionViewLayoutParams, overlay.optionViewLayoutParams.x,
                        animation.animatedValue as Int)
            }

            else -> throw NullPointerException()
        }
    }
}
