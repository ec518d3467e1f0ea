/*
 * handles each movement step of the cat in the carrot juice scene. The fragment hands this class
 * to CatController as its AnimationCallback. It reads the cat view's FrameLayout margins as its
 * position and asks the fragment's tower layout about edges and floors. On the bottom row, walking
 * past an edge sends a result code to the fragment callback, while on a higher floor, walking off
 * it switches the controller to a seeded dropping animation. Otherwise it hides overlapped views
 * and shifts the left margin, and a true return means the step was replaced by a scene change or a
 * drop.
 */
package app.jalreria

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.jalreria.action.AnimationCallback
import app.jalreria.action.CatAction
import app.jalreria.action.FrameAnimation
import com.fensatro.humorcat.R

class CarrotCatMotionListener(private val fragment: CarrotJuiceCatFragment) : AnimationCallback {

    // moves the cat horizontally by deltaX, or switches scene / drops it at the edges
    override fun moveBy(catView: AppCompatImageView, deltaX: Int, deltaY: Int): Boolean {

        // once the fragment is detached, no layout or view work happens and the step reports
        // false.
        if (fragment.isDetached) {
            return false
        }

        // the cast requires the cat's parent to be a FrameLayout; width and height here come from
        // the layout params, not from the measured view.
        val params = catView.layoutParams as FrameLayout.LayoutParams
        val leftMargin = params.leftMargin
        val topMargin = params.topMargin
        val catWidth = params.width
        val catHeight = params.height

        // isBelowBottom splits the logic: the bottom row handles scene exits, the upper rows
        // handle falling off a floor.
        if (CarrotJuiceCatFragment.getCatTowerLayout(fragment).isBelowBottom(topMargin, catHeight)) {
            val layout = CarrotJuiceCatFragment.getCatTowerLayout(fragment)

            // a deltaX of zero takes the right-hand branch.
            if (deltaX < 0) {
                if (layout.isAtLeftEdge(leftMargin)) {
                    // hand over to another scene, the cat entering it from the right
                    val args = Bundle()
                    args.putBoolean("startFromRight", true)

                    // the bundle goes to the callback only if one is set, but true is returned
                    // either way, so the margin update at the end is skipped.
                    fragment.callback?.onResult(2004, args)
                    return true
                }
            } else {
                if (layout.isOutsideRight(leftMargin, catWidth)) {

                    // the right exit sends an empty bundle, so the next scene reads startFromRight
                    // as false.
                    fragment.callback?.onResult(2006, Bundle())
                    return true
                }
            }
        } else {

            val layout = CarrotJuiceCatFragment.getCatTowerLayout(fragment)

            if (deltaX < 0) {
                if (layout.isLeftOfFloor(leftMargin, catWidth)) {
                    // no floor under the cat any more, so it drops down
                    fragment.animator?.hideBalloon()
                    // the controller's dropping animation is reused and seeded: index with the
                    // current top margin, tick with the target top, step with the left margin.
                    val action = fragment.animator?.getAnimation(CatAction.RABBIT_DROPPING) as FrameAnimation
                    action.index = params.topMargin
                    // target top is the floor below minus the cat's measured height, e.g. a floor
                    // at 800 and a height of 120 give 680.
                    val bottom = CarrotJuiceCatFragment.getCatTowerLayout(fragment).findFloorBelow(leftMargin, topMargin, catWidth, catHeight) - catView.height
                    action.tick = bottom
                    action.step = params.leftMargin

                    // replacing the current animation and starting it stops the walk; returning
                    // true skips the hide-and-move code below.
                    fragment.animator?.currentAnimation = action
                    fragment.animator?.currentAnimation?.start()

                    return true
                }
            } else if (layout.isRightOfFloor(leftMargin, catWidth)) {
                // no floor under the cat any more, so it drops down
                fragment.animator?.hideBalloon()
                // seeded the same way as the left-side drop.
                val action = fragment.animator?.getAnimation(CatAction.RABBIT_DROPPING) as FrameAnimation
                action.index = params.topMargin
                val bottom = CarrotJuiceCatFragment.getCatTowerLayout(fragment).findFloorBelow(leftMargin, topMargin, catWidth, catHeight) - catView.height
                action.tick = bottom
                action.step = params.leftMargin

                fragment.animator?.currentAnimation = action
                fragment.animator?.currentAnimation?.start()

                return true
            }

        }

        // overlap is checked at the position before this step's deltaX is applied.
        val hasHid = CarrotJuiceCatFragment.getCatTowerLayout(fragment).hideOverlappingViews(params.leftMargin, params.topMargin, params.width, params.height)
        if (hasHid) {
            // a short vibration is made only when at least one view was hidden.
            fragment.vibrate(10)

            // show the overlay button once no view is visible any more
            if (!CarrotJuiceCatFragment.getCatTowerLayout(fragment).hasVisibleView() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                fragment.requireView().findViewById<Button>(R.id.button_overlay).visibility = View.VISIBLE
            }
        }

        // only the horizontal margin changes; deltaY is ignored, e.g. left 100 with deltaX -8
        // becomes 92.
        params.leftMargin += deltaX
        catView.layoutParams = params

        return false
    }

    // places the cat at the given margins, ignoring values that are not positive
    override fun moveTo(catView: AppCompatImageView, leftMargin: Int, topMargin: Int): Boolean {

        val params = catView.layoutParams as FrameLayout.LayoutParams
        // zero or negative arguments leave that margin unchanged, so moveTo(v, 0, 300) changes
        // only the top margin.
        if (leftMargin > 0) {
            params.leftMargin = leftMargin
        }
        if (topMargin > 0) {
            params.topMargin = topMargin
        }

        catView.layoutParams = params

        return false
    }

    override fun getResourceId(resName: String): Int {
        // looks up a drawable by name in the app's own package; getIdentifier returns 0 when no
        // such drawable exists.
        return fragment.context!!.resources.getIdentifier(resName, "drawable", fragment.context!!.packageName)
    }
}
