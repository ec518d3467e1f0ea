/*
 * Places a red and a blue candy view just above one of four floor views chosen at random, and
 * keeps an opacity value stored in default SharedPreferences under "key_cat_opacity". raiseCandy
 * moves the blue candy and can add 0.2 to the opacity, up to 1. lowerCandy moves the red candy and
 * can subtract 0.2, down to 0.4. Half a second after construction, FloorUpdateTask binds the
 * floors and places both candies without changing the opacity. The intersects methods test a
 * rectangle against the current bounds of either candy.
 */
package com.fensatro.humorcat.main

import app.jalreria.FloorLayout
import androidx.preference.PreferenceManager

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.fensatro.humorcat.R
import com.sdsmdg.harjot.vectormaster.VectorMasterView

import kotlin.random.Random

class CatTowerSkyLayout : FloorLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val v = LayoutInflater.from(context).inflate(R.layout.layout_cat_tower_sky, this, true)
        listFloors.add(v.findViewById(R.id.view_floor1))
        listFloors.add(v.findViewById(R.id.view_floor2))
        listFloors.add(v.findViewById(R.id.view_floor3))
        listFloors.add(v.findViewById(R.id.view_floor4))
        opacity = PreferenceManager.getDefaultSharedPreferences(context).getFloat("key_cat_opacity", 1f)

        // The task reads view widths and heights, which stay 0 until the views have been laid out;
        // a no-argument Handler posts to the looper of the constructing thread.
        Handler().postDelayed(FloorUpdateTask(this), 500)

    }

    /**
     * Repeats the steps of the constructor above, for the four-argument super constructor.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        val v = LayoutInflater.from(context).inflate(R.layout.layout_cat_tower_sky, this, true)
        listFloors.add(v.findViewById(R.id.view_floor1))
        listFloors.add(v.findViewById(R.id.view_floor2))
        listFloors.add(v.findViewById(R.id.view_floor3))
        listFloors.add(v.findViewById(R.id.view_floor4))
        opacity = PreferenceManager.getDefaultSharedPreferences(context).getFloat("key_cat_opacity", 1f)

        Handler().postDelayed(FloorUpdateTask(this), 500)
    }

    /**
     * The initializer runs before either constructor body, which then replaces the 0 with the
     * stored value, defaulting to 1.
     */
    var opacity: Float = 0.toFloat()

    override fun onFloorsReady() {
        // Each floor view is bound to the background path with the matching name, "floor1" to
        // "floor4".
        bindSvgView(getCachedView(R.id.svg_ani_background) as VectorMasterView, "floor1", getCachedView(R.id.view_floor1))
        bindSvgView(getCachedView(R.id.svg_ani_background) as VectorMasterView, "floor2", getCachedView(R.id.view_floor2))
        bindSvgView(getCachedView(R.id.svg_ani_background) as VectorMasterView, "floor3", getCachedView(R.id.view_floor3))
        bindSvgView(getCachedView(R.id.svg_ani_background) as VectorMasterView, "floor4", getCachedView(R.id.view_floor4))
    }

    /**
     * The rectangle spans [x, x+w) by [y, y+h); intersect returns true only when the overlap with
     * the candy's bounds is non-empty.
     */
    fun intersectsRedCandy(x: Int, y: Int, w: Int, h: Int): Boolean {
        val toCompareRect = Rect(x, y, x + w, y + h)

        val redCandy = getCachedView(R.id.svg_candy_red) as VectorMasterView
        val candyRect = Rect(redCandy.left, redCandy.top, redCandy.right, redCandy.bottom)
        return toCompareRect.intersect(candyRect)
    }

    fun intersectsBlueCandy(x: Int, y: Int, w: Int, h: Int): Boolean {
        val toCompareRect = Rect(x, y, x + w, y + h)

        val blueCandy = getCachedView(R.id.svg_candy_blue) as VectorMasterView
        val candyRect = Rect(blueCandy.left, blueCandy.top, blueCandy.right, blueCandy.bottom)
        return toCompareRect.intersect(candyRect)
    }

    /**
     * With updateOpacity, 0.9 becomes min(1.1, 1) = 1.0, and the value is written asynchronously
     * with apply.
     */
    fun raiseCandy(updateOpacity: Boolean): Float {
        if (updateOpacity) {
            opacity = Math.min(opacity + 0.2f, 1f)
            PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat("key_cat_opacity", opacity).apply()
        }

        // Avoid placing the candy on the same floor as last time
        var rand = Random.nextInt(listFloors.size)
        // A repeat becomes floor 0, or floor 1 if the repeat was 0; e.g. a last index of 2 and a
        // draw of 2 yields 0.
        if (rand == lastRiseIndex) {
            rand = if (rand > 0) 0 else 1
        }
        val floor = listFloors[rand]

        val marginTop = (floor.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        // Subtracting the candy height from the floor's top margin puts the candy's bottom edge on
        // the floor's top edge; the size is measured from the red candy view.
        val top = marginTop - (getCachedView(R.id.svg_candy_red) as VectorMasterView).height

        // Needs an exact pixel width in the floor's layout params; MATCH_PARENT (-1) or
        // WRAP_CONTENT (-2) gives a negative value and returns early, with the candy and
        // lastRiseIndex unchanged. E.g. 300 - 40 = 260 gives a left of leftMargin + 0..259.
        val floorWidth = floor.layoutParams.width - (getCachedView(R.id.svg_candy_red) as VectorMasterView).width
        if (floorWidth <= 0)
            return opacity

        val floorLeft = (floor.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
        val rand2 = Random
        val left = floorLeft + rand2.nextInt(floorWidth)

        val pview = getCachedView(R.id.svg_candy_blue) as VectorMasterView

        var params = pview.layoutParams as FrameLayout.LayoutParams
        params.setMargins(left, top, 0, 0)
        // With TOP|LEFT gravity, the margins act as offsets from the parent's top-left corner.
        params.gravity = Gravity.TOP or Gravity.LEFT
        getCachedView(R.id.svg_candy_blue).layoutParams = params
        getCachedView(R.id.svg_candy_blue).visibility = View.VISIBLE

        // Recorded only after a successful placement, so an early return leaves the previous floor
        // as the one to avoid.
        lastRiseIndex = rand
        return opacity
    }

    /**
     * With updateOpacity, 0.5 becomes max(0.3, 0.4) = 0.4, so repeated calls stop at 0.4.
     */
    fun lowerCandy(updateOpacity: Boolean): Float {
        if (updateOpacity) {
            opacity = Math.max(opacity - 0.2f, 0.4f)
            PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat("key_cat_opacity", opacity).apply()
        }

        // Avoid placing the candy on the same floor as last time
        var rand = Random.nextInt(listFloors.size)
        if (rand == lastDropIndex) {
            rand = if (rand > 0) 0 else 1
        }
        val floor = listFloors[rand]

        val marginTop = (floor.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        val top = marginTop - (getCachedView(R.id.svg_candy_red) as VectorMasterView).height

        val floorWidth = floor.layoutParams.width - (getCachedView(R.id.svg_candy_red) as VectorMasterView).width
        if (floorWidth <= 0)
            return opacity

        val floorLeft = (floor.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
        val rand2 = Random
        val left = floorLeft + rand2.nextInt(floorWidth)

        val pview = getCachedView(R.id.svg_candy_red) as VectorMasterView

        var params = pview.layoutParams as FrameLayout.LayoutParams
        params.setMargins(left, top, 0, 0)
        params.gravity = Gravity.TOP or Gravity.LEFT
        getCachedView(R.id.svg_candy_red).layoutParams = params
        getCachedView(R.id.svg_candy_red).visibility = View.VISIBLE

        lastDropIndex = rand
        return opacity
    }

    private var viewCache: MutableMap<Int, View>? = null

    /**
     * The map is created on first use; a miss falls back to findViewById and stores the result for
     * later calls.
     */
    fun getCachedView(id: Int): View {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var result: View? = viewCache!![id]
        if (result == null) {
            result = findViewById<View>(id)
            viewCache!![id] = result
        }
        return result
    }

    /**
     * Both start at 0, so a first draw of floor 0 is moved to floor 1.
     */
    private var lastRiseIndex: Int = 0
    private var lastDropIndex: Int = 0

    /**
     * Runs once, 500 ms after construction: it binds the floors first, then places the red and the
     * blue candy with false so the opacity and the stored preference stay untouched.
     */
    class FloorUpdateTask(private val layout: CatTowerSkyLayout) : Runnable {

        override fun run() {
            layout.onFloorsReady()
            layout.lowerCandy(false)
            layout.raiseCandy(false)
        }
    }
}
