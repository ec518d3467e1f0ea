package app.jalreria

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.preference.PreferenceManager
import app.jalreria.action.AnimationCallback
import app.jalreria.action.CatAction
import app.jalreria.action.FrameAnimation

@Suppress("unused")
class CatDragHandler(private val fragment: CatSkyFragment) : AnimationCallback {
    /**
     * Shifts the cat sideways by dx during a walk. Returns true only when a turn-back or drop
     * animation takes over; while the fragment is detached the touch is ignored.
     */
    override fun moveBy(v: AppCompatImageView, dx: Int, dy: Int): Boolean {
        if (fragment.isDetached) {
            return false
        }
        
        val lp = v.layoutParams as FrameLayout.LayoutParams
        val currentLeft = lp.leftMargin
        val currentTop = lp.topMargin
        val currentWidth = lp.width
        val currentHeight = lp.height

        val towerLayout = fragment.catTowerLayout
        // On the bottom row, pushing past the left or right screen edge plays a look-back
        // animation instead of moving the cat.
        if (towerLayout.isBelowBottom(currentTop, currentHeight)) { // Bottom reached
            if (0 > dx && towerLayout.isAtLeftEdge(currentLeft)) { // Left edge reached
                // If the cat reaches the left corner of the screen, turn its back
                val animator = fragment.animator
                animator?.hideBalloon()

                animator?.currentAnimation = animator?.getAnimation(CatAction.ARCADE_LOOK_BACK)

                animator?.resume()
                return true
            } else if (0 <= dx && towerLayout.isOutsideRight(currentLeft, currentWidth)) { // Right edge reached
                // If the cat reaches the right corner of the screen, turn its back
                val animator = fragment.animator
                animator?.hideBalloon()

                animator?.currentAnimation = animator?.getAnimation(CatAction.ARCADE_LOOK_BACK)

                animator?.resume()
                return true
            }
        } else { // On a floor
            if (0 > dx) { // Moving left
                // Needs currentFloorIndex from an earlier findFloorAbove or findFloorBelow call; at
                // -1 the floor lookup throws.
                if (towerLayout.isLeftOfFloor(currentLeft, currentWidth)) {
                    // The cat's center has passed the left edge of the current floor: drop it onto the floor below
                    val animator = fragment.animator
                    animator?.hideBalloon()

                    // index holds the starting top margin, tick the target top margin and step the
                    // left margin. The target is the next floor below (or the layout bottom) minus
                    // the view height, so the cat's feet land on it: floor at 600, height 120,
                    // tick 480.
                    val dropAnimation = animator?.getAnimation(CatAction.ARCADE_DROPPING) as FrameAnimation
                    dropAnimation.index = lp.topMargin
                    // This call also moves currentFloorIndex to the floor found.
                    val floorBottom = towerLayout.findFloorBelow(currentLeft, currentTop, currentWidth, currentHeight) - v.height
                    dropAnimation.tick = floorBottom
                    dropAnimation.step = lp.leftMargin

                    animator?.currentAnimation = dropAnimation
                    animator?.currentAnimation?.start()

                    return true
                }
            } else if (towerLayout.isRightOfFloor(currentLeft, currentWidth)) { // Not moving left
                // The cat's center has passed the right edge of the current floor: drop it onto the floor below
                val animator = fragment.animator
                animator?.hideBalloon()

                val dropAnimation = animator?.getAnimation(CatAction.ARCADE_DROPPING) as FrameAnimation
                dropAnimation.index = lp.topMargin
                val floorBottom = towerLayout.findFloorBelow(currentLeft, currentTop, currentWidth, currentHeight) - v.height
                dropAnimation.tick = floorBottom
                dropAnimation.step = lp.leftMargin

                animator?.currentAnimation = dropAnimation
                animator?.currentAnimation?.start()

                return true
            }
        }

        // Only horizontal movement; dy is not applied while dragging.
        lp.leftMargin = lp.leftMargin + dx
        v.layoutParams = lp

        // A 10 ms buzz and an alpha change mark a candy contact; either way false is returned so
        // the caller keeps handling the touch.
        if (towerLayout.intersectsRedCandy(lp.leftMargin, lp.topMargin, lp.width, lp.height)) {
            fragment.vibrate(10)
            v.alpha = towerLayout.lowerCandy(true)
        } else if (towerLayout.intersectsBlueCandy(lp.leftMargin, lp.topMargin, lp.width, lp.height)) {
            fragment.vibrate(10)
            v.alpha = towerLayout.raiseCandy(true)
        } else {
            return false
        }

        return false
    }

    /**
     * Here x and y are absolute margins, not deltas; zero or negative values keep the current
     * margin.
     */
    override fun moveTo(v: AppCompatImageView, x: Int, y: Int): Boolean {
        val lp = v.layoutParams as FrameLayout.LayoutParams
        if (0 < x) {
            lp.leftMargin = x
        }
        if (0 < y) {
            lp.topMargin = y
        }
        v.layoutParams = lp

        if (fragment.catTowerLayout.intersectsRedCandy(lp.leftMargin, lp.topMargin, lp.width, lp.height)) {
            fragment.vibrate(10)
            v.alpha = fragment.catTowerLayout.lowerCandy(true)
        } else if (fragment.catTowerLayout.intersectsBlueCandy(lp.leftMargin, lp.topMargin, lp.width, lp.height)) {
            fragment.vibrate(10)
            v.alpha = fragment.catTowerLayout.raiseCandy(true)
        } else {
            return false
        }

        return false
    }

    /**
     * Colour preference 1 to 8 appends a suffix to the drawable name; 0 or any other value keeps
     * the base name. getIdentifier returns 0 when no drawable has that name.
     */
    override fun getResourceId(name: String): Int {
        val sp = PreferenceManager.getDefaultSharedPreferences(fragment.context)

        var resourceName = name
        when(sp.getInt("key_cat_color", 0)) {
            1 -> {
                resourceName += "_pink"
            }
            2 -> {
                resourceName += "_deeppink"
            }
            3 -> {
                resourceName += "_hotpink"
            }
            4 -> {
                resourceName += "_purple"
            }
            5 -> {
                resourceName += "_olive"
            }
            6 -> {
                resourceName += "_yellow"
            }
            7 -> {
                resourceName += "_orange"
            }
            8 -> {
                resourceName += "_sky"
            }
        }

        val resources = fragment.context!!.resources
        return resources.getIdentifier(resourceName, "drawable", fragment.context!!.packageName)
    }
}
