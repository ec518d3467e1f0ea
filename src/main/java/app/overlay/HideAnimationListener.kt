/*
 * Applies each frame of hideOptions to the option panel, one instance per animator, with the kind
 * chosen at construction deciding whether a frame sets alpha or y. Frames change nothing while
 * overlay.locked is true, and an unknown kind throws.
 */
package app.overlay

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener

// Kinds of update handled by HideAnimationListener
internal const val HIDE_OPACITY_LISTENER = 0
internal const val HIDE_MOVE_LISTENER = 1

internal class HideAnimationListener(private val kind: Int, private val overlay: CatOverlay) : AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            HIDE_OPACITY_LISTENER -> if (!overlay.locked) {
                overlay.optionView.alpha = animation.animatedValue as Float
            }

            HIDE_MOVE_LISTENER -> if (!overlay.locked) {
                // Keeps the current x so that only y follows the animator.
                overlay.moveTo(overlay.optionView, overlay.optionViewLayoutParams, overlay.optionViewLayoutParams.x,
                        animation.animatedValue as Int)
            }

            else -> throw NullPointerException()
        }
    }
}
