/*
 * Serves as the AnimationCallback that CatOverlay gives its CatController, turning each animation
 * step into a move of the overlay's root window and each drawable name into a resource id. Moves
 * are skipped once overlay.stopped is set by CatOverlay.hide. getResourceId picks a drawable
 * variant from overlay.catColor, which CatOverlay.updateLayout loads from preferences.
 */
package app.overlay

import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import app.jalreria.action.AnimationCallback
import app.jalreria.action.CatAction

internal class CatDragCallback(private val overlay: CatOverlay) : AnimationCallback {

    /**
     * Returns true when stopped or when an edge turned the cat, and false after moving. The right
     * edge is tested on the window's current left plus the cat width, before the step is applied:
     * with screenWidth 1080, x 1000 and width 100, 1100 > 1080 restarts walking with scale -1.
     */
    override fun moveBy(catView: AppCompatImageView, x: Int, y: Int): Boolean {
        if (overlay.stopped) {
            return true
        }

        val catRootLayoutParams = overlay.rootView.layoutParams as WindowManager.LayoutParams

        // At a screen edge the cat turns around and walks back instead of moving further
        if (x < 0) {
            if (catRootLayoutParams.x <= 0) {
                overlay.catMover?.hideBalloon()

                overlay.catMover?.let { it.currentAnimation = it.getAnimation(CatAction.WALKING) }
                overlay.catMover?.scale = 1f
                overlay.catMover?.resume()

                return true
            }
        } else {
            val left = catRootLayoutParams.x
            val right = left + catView.width
            if (right > overlay.screenWidth) {
                overlay.catMover?.hideBalloon()

                overlay.catMover?.let { it.currentAnimation = it.getAnimation(CatAction.WALKING) }
                overlay.catMover?.scale = -1f
                overlay.catMover?.resume()

                return true
            }
        }

        overlay.moveBy(overlay.rootView, overlay.rootViewLayoutParams, x, y)
        return false
    }

    /**
     * A negative coordinate keeps the window's current one, so (-1, 300) changes only y. Every
     * path returns false.
     */
    override fun moveTo(catView: AppCompatImageView, x: Int, y: Int): Boolean {
        var x = x
        var y = y
        if (overlay.stopped) {
            return false
        }

        if (x < 0) {
            x = overlay.rootViewLayoutParams.x
        }

        if (y < 0) {
            y = overlay.rootViewLayoutParams.y
        }

        overlay.moveTo(overlay.rootView, overlay.rootViewLayoutParams, x, y)
        return false
    }

    /**
     * A catColor from 1 to 8 adds a suffix, so 4 turns name into name_purple. 0 or any other value
     * leaves the name bare, and getIdentifier gives 0 if no drawable matches.
     */
    override fun getResourceId(resName: String): Int {
        var res = resName
        when (overlay.catColor) {
            1 -> res = res + "_pink"
            2 -> res = res + "_deeppink"
            3 -> res = res + "_hotpink"
            4 -> res = res + "_purple"
            5 -> res = res + "_olive"
            6 -> res = res + "_yellow"
            7 -> res = res + "_orange"
            8 -> res = res + "_sky"
        }

        return overlay.context.resources.getIdentifier(res, "drawable", overlay.context.packageName)
    }
}
