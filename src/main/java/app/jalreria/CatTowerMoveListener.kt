/*
 * Moves the cat around the tree scene of a TreeCatFragment for a CatController and resolves its
 * colour-variant drawables. moveBy checks the cat's margins against the fragment's treeLayout. On
 * the bottom row, walking off either side reports a result code through the fragment's callback.
 * Elsewhere, walking past a floor's end starts the ARCADE_DROPPING animation. After an ordinary
 * step or a moveTo placement, the cat's new box is tested against the bottle, which buzzes the
 * device and repositions the bottle.
 */
package app.jalreria

import app.jalreria.action.AnimationCallback
import app.jalreria.action.CatAction
import app.jalreria.action.FrameAnimation
import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.preference.PreferenceManager

/**
 * Drives the cat on the tower. moveBy moves it sideways by deltaX unless an edge event takes
 * over. moveTo places it at absolute margins.
 */
class CatTowerMoveListener(fragment: TreeCatFragment) : AnimationCallback {
    /**
     * Supplies the context and preferences, the treeLayout geometry, the animator, the result
     * callback and the vibration that the methods here rely on.
     */
    val fragment: TreeCatFragment = fragment

    override fun getResourceId(resName: String): Int {
        var name = resName

        // Uses the same suffix mapping as CatMoonMoveListener.getResourceId. Values 1 to 8 add a
        // colour suffix, anything else keeps the name, and getIdentifier returns 0 for a missing
        // drawable.
        when (PreferenceManager.getDefaultSharedPreferences(fragment.context).getInt("key_cat_color", 0)) {
            1 -> name = "${name}_pink"
            2 -> name = "${name}_deeppink"
            3 -> name = "${name}_hotpink"
            4 -> name = "${name}_purple"
            5 -> name = "${name}_olive"
            6 -> name = "${name}_yellow"
            7 -> name = "${name}_orange"
            8 -> name = "${name}_sky"
            else -> {
            }
        }

        val context: Context = fragment.context!!
        return context.resources.getIdentifier(name, "drawable", context.packageName)
    }

    override fun moveBy(view: AppCompatImageView, deltaX: Int, deltaY: Int): Boolean {
        // Once the fragment is detached, the step is dropped and false is returned, so nothing
        // moves.
        if (fragment.isDetached)
            return false

        val catLayoutParams = view.layoutParams as FrameLayout.LayoutParams
        val x = catLayoutParams.leftMargin
        val y = catLayoutParams.topMargin
        val width = catLayoutParams.width
        val height = catLayoutParams.height

        // on the bottom row, leaving the screen fires a callback event
        if (fragment.treeLayout.isBelowBottom(y, height)) {
            // A deltaX of 0 is treated as rightward, both here and in the floor branch below.
            if (deltaX < 0) {
                if (fragment.treeLayout.isAtLeftEdge(x)) {
                    // Leaving on the left sends code 2007 with startFromRight set to true. Leaving
                    // on the right sends 2004 with an empty bundle. Either way the cat does not
                    // move and true is returned.
                    val bundle = Bundle()
                    bundle.putBoolean("startFromRight", true)
                    fragment.callback?.onResult(2007, bundle)
                    return true
                }
            } else {
                if (fragment.treeLayout.isOutsideRight(x, width)) {
                    fragment.callback?.onResult(2004, Bundle())
                    return true
                }
            }
        } else {
            // off a floor edge: play the dropping animation
            if (deltaX < 0) {
                if (fragment.treeLayout.isLeftOfFloor(x, width)) {
                    fragment.animator?.hideBalloon()
                    val frameAnimation = fragment.animator?.getAnimation(CatAction.ARCADE_DROPPING)
                            as FrameAnimation
                    // The dropping animation is configured before it starts. index takes the
                    // current top margin, tick takes the floor found below minus the view's
                    // height, and step takes the current left margin. For example, top margin 200,
                    // floor 800 and height 120 give index 200 and tick 680.
                    frameAnimation.index = catLayoutParams.topMargin
                    frameAnimation.tick = fragment.treeLayout.findFloorBelow(x, y, width, height) - view.height
                    frameAnimation.step = catLayoutParams.leftMargin
                    fragment.animator?.currentAnimation = frameAnimation
                    fragment.animator?.currentAnimation?.start()
                    return true
                }
            } else {
                if (fragment.treeLayout.isRightOfFloor(x, width)) {
                    fragment.animator?.hideBalloon()
                    val frameAnimation = fragment.animator?.getAnimation(CatAction.ARCADE_DROPPING)
                            as FrameAnimation
                    frameAnimation.index = catLayoutParams.topMargin
                    frameAnimation.tick = fragment.treeLayout.findFloorBelow(x, y, width, height) - view.height
                    frameAnimation.step = catLayoutParams.leftMargin
                    fragment.animator?.currentAnimation = frameAnimation
                    fragment.animator?.currentAnimation?.start()
                    return true
                }
            }
        }

        // This line is reached only when no edge event fired, so the bottle test below uses the
        // margins after the step.
        catLayoutParams.leftMargin += deltaX
        view.layoutParams = catLayoutParams

        if (fragment.treeLayout.overlapsBottle(catLayoutParams.leftMargin, catLayoutParams.topMargin, catLayoutParams.width, catLayoutParams.height)) {
            fragment.vibrate(10)
            // Touching the bottle takes its colour and moves the bottle elsewhere.
            fragment.treeLayout.placeBottle(true)
        }

        return false
    }

    /**
     * Positive values are absolute margins, not offsets, and 0 or negative leaves that axis as it
     * is. For example, x 120 and y 0 set leftMargin to 120 and keep topMargin.
     */
    override fun moveTo(view: AppCompatImageView, x: Int, y: Int): Boolean {
        val catLayoutParams = view.layoutParams as FrameLayout.LayoutParams

        if (x > 0) {
            catLayoutParams.leftMargin = x
        }

        if (y > 0) {
            catLayoutParams.topMargin = y
        }

        view.layoutParams = catLayoutParams

        // Repeats the bottle test so that a direct placement touches the bottle just as a walked
        // step does.
        if (fragment.treeLayout.overlapsBottle(catLayoutParams.leftMargin, catLayoutParams.topMargin,
                        catLayoutParams.width, catLayoutParams.height)) {
            fragment.vibrate(10)
            fragment.treeLayout.placeBottle(true)
        }

        return false
    }
}
