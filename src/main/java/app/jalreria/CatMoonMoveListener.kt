/*
 * Resolves the cat's colour-variant drawables and moves the cat image across the moon scene for a
 * CatController, reaching the scene through the owning MoonCatFragment. getResourceId turns the
 * stored colour preference into a name suffix. moveBy shifts the cat sideways and turns it back at
 * the ground's edges. moveTo places it at absolute margins. Both move methods work by rewriting
 * the view's FrameLayout margins.
 */
package app.jalreria

import app.jalreria.action.AnimationCallback
import app.jalreria.action.CatAction
import android.content.Context
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.preference.PreferenceManager

class CatMoonMoveListener(fragment: MoonCatFragment) : AnimationCallback {
    val fragment: MoonCatFragment = fragment

    override fun getResourceId(resName: String): Int {
        var name = resName

        // Preference values 1 to 8 append a colour suffix. The default 0, and any other value,
        // keep the base name, so "walk" with value 3 becomes "walk_hotpink".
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
        // getIdentifier yields 0 when no drawable has the built name.
        return context.resources.getIdentifier(name, "drawable", context.packageName)
    }

    override fun moveBy(view: AppCompatImageView, deltaX: Int, deltaY: Int): Boolean {
        if (fragment.isDetached)
            return false

        val catLayoutParams = view.layoutParams as FrameLayout.LayoutParams
        val x = catLayoutParams.leftMargin
        val y = catLayoutParams.topMargin
        val width = catLayoutParams.width
        val height = catLayoutParams.height

        // interact with ground
        if (fragment.catTowerLayout.isBelowBottom(y, height)) {
            if (deltaX < 0) {
                if (fragment.catTowerLayout.isAtLeftEdge(x)) {
                    // can not go left further
                    fragment.animator?.hideBalloon()
                    fragment.animator?.currentAnimation = fragment.animator?.getAnimation(CatAction.ARCADE_LOOK_BACK)
                    fragment.animator?.resume()
                    return true
                }
            } else {
                if (fragment.catTowerLayout.isOutsideRight(x, width)) {
                    // can not go right further
                    fragment.animator?.hideBalloon()
                    fragment.animator?.currentAnimation = fragment.animator?.getAnimation(CatAction.ARCADE_LOOK_BACK)
                    fragment.animator?.resume()
                    return true
                }
            }
        }

        // Reassigning layoutParams makes the view lay out again at the new margin.
        catLayoutParams.leftMargin += deltaX
        view.layoutParams = catLayoutParams
        return false
    }

    override fun moveTo(view: AppCompatImageView, x: Int, y: Int): Boolean {
        val catLayoutParams = view.layoutParams as FrameLayout.LayoutParams

        // Only positive values are applied, so 0 cannot be set this way. For example, x 0 and y
        // 300 keep leftMargin and set topMargin to 300.
        if (x > 0) {
            catLayoutParams.leftMargin = x
        }

        if (y > 0) {
            catLayoutParams.topMargin = y
        }

        view.layoutParams = catLayoutParams
        return false
    }
}
