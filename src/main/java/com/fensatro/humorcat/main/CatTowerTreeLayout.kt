/*
 * Places a bottle view on one of five floor views inside an inflated cat-tower layout and fills it
 * with a color pair from a fixed palette. Both full constructors inflate the layout into this
 * view, collect the floors in order into listFloors, read the last saved color index and post a
 * FloorRefresher that calls placeBottle after 500 ms. placeBottle picks a floor and a color that
 * differ from the previous ones, then sets the bottle's margins and colors and records both
 * choices. findCachedView serves every view lookup, and overlapsBottle tests a rectangle against
 * the bottle's last laid-out bounds.
 */
package com.fensatro.humorcat.main

import kotlin.random.Random
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ViewIds
import app.jalreria.FloorLayout
import com.fensatro.humorcat.R
import com.sdsmdg.harjot.vectormaster.VectorMasterView
import java.util.Date

class CatTowerTreeLayout : FloorLayout {

    /**
     * Nine pairs of color strings. In placeBottle the first string of a pair is parsed for "water"
     * and the second for "water_surface", so each must be in a format Color.parseColor accepts.
     */
    val colorPalettes: List<Pair<String, String>> = listOf(
            Pair("#7A7989", "#6E5A61"),
            Pair("#E7B3A7", "#EA5E76"),
            Pair("#FA6690", "#71585A"),
            Pair("#FE0094", "#D72572"),
            Pair("#A690A9", "#705499"),
            Pair("#D7CF3A", "#878A5D"),
            Pair("#F9D877", "#E1C138"),
            Pair("#FEB982", "#F2822C"),
            Pair("#9CE8EE", "#40CBEA")
    )

    /**
     * Index into colorPalettes of the current bottle color. It is loaded from "key_cat_color"
     * (default 0) and replaced each time placeBottle completes.
     */
    var colorIndex: Int = 0

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        // Inflating with attachToRoot true adds the layout's children to this view. The floors are
        // added in order, so listFloors indices 0 to 4 match floor1 to floor5.
        val layout = LayoutInflater.from(context).inflate(R.layout.layout_cat_tower_tree, this, true)
        listFloors.add(layout.findViewById<View>(R.id.view_floor1))
        listFloors.add(layout.findViewById<View>(R.id.view_floor2))
        listFloors.add(layout.findViewById<View>(R.id.view_floor3))
        listFloors.add(layout.findViewById<View>(R.id.view_floor4))
        listFloors.add(layout.findViewById<View>(R.id.view_floor5))

        colorIndex = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).getInt("key_cat_color", 0)

        // Wait for laying out
        android.os.Handler().postDelayed(FloorRefresher(this), 500L)
    }

    /**
     * Does the same setup as the three-argument constructor, including the delayed first
     * placement, for callers that also pass a style resource.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes) {
        val layout = LayoutInflater.from(context).inflate(R.layout.layout_cat_tower_tree, this, true)
        listFloors.add(layout.findViewById<View>(R.id.view_floor1))
        listFloors.add(layout.findViewById<View>(R.id.view_floor2))
        listFloors.add(layout.findViewById<View>(R.id.view_floor3))
        listFloors.add(layout.findViewById<View>(R.id.view_floor4))
        listFloors.add(layout.findViewById<View>(R.id.view_floor5))

        colorIndex = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).getInt("key_cat_color", 0)

        // Wait for laying out
        android.os.Handler().postDelayed(FloorRefresher(this), 500L)
    }

    /**
     * Delegates with defStyleAttr 0, so XML inflation takes the same path.
     */
    constructor (context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * Index of the floor used last. Because it starts at 0, the first placement never lands on
     * index 0, since a draw of 0 is moved to 1.
     */
    private var currentFloor: Int = 0
    /**
     * Created on the first findCachedView call. It maps a view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * When saveColor is true, the color of the bottle being replaced is saved under
     * "key_cat_color" before a new one is chosen.
     */
    fun placeBottle(saveColor: Boolean) {
        // The stored value is the outgoing color, because colorIndex is only updated at the end.
        if (saveColor) {
            androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("key_cat_color", colorIndex).apply()
        }
        var floorId = Random(Date().time).nextInt(listFloors.size)
        // Avoids reusing the same floor twice in a row. With currentFloor 3, a draw of 3 becomes
        // 0; with currentFloor 0, a draw of 0 becomes 1.
        if (floorId == currentFloor) {
            floorId = if (floorId > 0) 0 else 1
        }
        val floor = listFloors[floorId]
        // The bottle's top equals the floor's top margin minus the bottle height, so its bottom
        // rests on the floor's top edge. For example, topMargin 400 and height 120 give 280.
        // Params without margins count as 0.
        val yCoordinate = ((floor.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) -
                findCachedView(ViewIds.svg_bottle).height

        // Room for the bottle's left edge across the floor. A floor width of MATCH_PARENT or
        // WRAP_CONTENT is a negative constant and also returns here, leaving the bottle,
        // currentFloor and colorIndex unchanged.
        val widthRight = floor.layoutParams.width - findCachedView(ViewIds.svg_bottle).width
        if (widthRight <= 0) {
            return
        }
        // Example: leftMargin 50, floor width 300 and bottle width 100 give widthRight 200, so x
        // falls between 50 and 249.
        val xCoordinate = ((floor.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) +
                Random(Date().time).nextInt(widthRight)

        val bottleParams = findCachedView(ViewIds.svg_bottle).layoutParams as FrameLayout.LayoutParams
        bottleParams.setMargins(xCoordinate, yCoordinate, 0, 0)
        // TOP and LEFT share no bits, so xor equals or, and the margins count from the top-left
        // corner.
        bottleParams.gravity = Gravity.TOP xor Gravity.LEFT
        // Setting layout params requests a new layout pass with the new margins.
        findCachedView(ViewIds.svg_bottle).layoutParams = bottleParams

        var colorId = Random(Date().time).nextInt(colorPalettes.size)
        // Uses the same rule as for floors, so a completed placement never keeps the previous
        // color.
        if (colorId == colorIndex) {
            colorId = if (colorId > 0) 0 else 1
        }
        (findCachedView(ViewIds.svg_bottle) as VectorMasterView?)?.a("water")?.run {
            c = Color.parseColor(colorPalettes[colorId].first)
            e()
        }
        (findCachedView(ViewIds.svg_bottle) as VectorMasterView?)?.a("water_surface")?.run {
            c = Color.parseColor(colorPalettes[colorId].second)
            e()
        }

        findCachedView(ViewIds.svg_bottle).visibility = VISIBLE

        // Both choices are recorded only after a placement succeeds, so the next call's repeat
        // checks compare against them.
        currentFloor = floorId
        colorIndex = colorId
    }

    override fun onFloorsReady() {
        // Pairs the background drawing's names "floor1" to "floor5" with the floor views of
        // matching ids, one call each.
        bindSvgView(findCachedView(ViewIds.svg_ani_background) as VectorMasterView,
                "floor1", findCachedView(ViewIds.view_floor1))
        bindSvgView(findCachedView(ViewIds.svg_ani_background) as VectorMasterView,
                "floor2", findCachedView(ViewIds.view_floor2))
        bindSvgView(findCachedView(ViewIds.svg_ani_background) as VectorMasterView,
                "floor3", findCachedView(ViewIds.view_floor3))
        bindSvgView(findCachedView(ViewIds.svg_ani_background) as VectorMasterView,
                "floor4", findCachedView(ViewIds.view_floor4))
        bindSvgView(findCachedView(ViewIds.svg_ani_background) as VectorMasterView,
                "floor5", findCachedView(ViewIds.view_floor5))
    }

    /**
     * Calls findViewById once per id and returns the stored view from then on.
     */
    fun findCachedView(id: Int): View {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        val cachedView = viewCache!![id]
        if (cachedView != null) {
            return cachedView
        } else {
            val view = findViewById<View>(id)
            viewCache!![id] = view
            return view
        }
    }

    fun overlapsBottle(x: Int, y: Int, width: Int, height: Int): Boolean {
        val rect1 = Rect(x, y, x + width, y + height)
        val bottle = findCachedView(ViewIds.svg_bottle)
        // These bounds come from the bottle's last layout pass, so right after placeBottle they
        // can still show the old position until layout runs.
        val rect2 = Rect(bottle.left, bottle.top, bottle.right, bottle.bottom)
        // Rect.intersect is true only for a shared area; touching edges don't count. For example,
        // (0,0,100,100) against a bottle with left 100 gives false. The call also shrinks rect1,
        // which is local here.
        return rect1.intersect(rect2)
    }
}
