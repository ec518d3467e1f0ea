/*
 * An abstract FrameLayout that relates a moving rectangle (left, top, width, height in this
 * layout's coordinates) to the floor views in listFloors and to its own edges. Both constructors
 * post a FloorReadyTask that calls onFloorsReady 500 ms later. findFloorAbove and findFloorBelow
 * write currentFloorIndex on a match, and isLeftOfFloor and isRightOfFloor read it, so one finder
 * must match first.
 */
package app.jalreria

import android.annotation.TargetApi
import android.content.Context
import android.graphics.RectF
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.preference.PreferenceManager
import com.sdsmdg.harjot.vectormaster.VectorMasterView

/**
 * Floors are child views kept in listFloors. currentFloorIndex stays -1 until findFloorAbove or
 * findFloorBelow matches a floor, and is changed as a side effect of those calls.
 */
abstract class FloorLayout : FrameLayout {
    class FloorReadyTask(private val floorLayout: FloorLayout) : Runnable {
        override fun run() {
            floorLayout.onFloorsReady()
        }
    }

    var listFloors: MutableList<View> = ArrayList()
    protected var currentFloorIndex = -1

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        PreferenceManager.getDefaultSharedPreferences(context).getInt("key_cat_color", 0)
        Handler().postDelayed(FloorReadyTask(this), 500L)
    }

    @TargetApi(21)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        PreferenceManager.getDefaultSharedPreferences(context).getInt("key_cat_color", 0)
        Handler().postDelayed(FloorReadyTask(this), 500L)
    }

    /**
     * Sizes and places floorView to the bounds of the path looked up by floorPath. If the lookup
     * gives null, bounds stay zero and the view gets zero size at the top-left. A bgId of 0 or
     * less leaves the background as it is.
     */
    @JvmOverloads
    fun bindSvgView(floorSvg: VectorMasterView, floorPath: String, floorView: View, bgId: Int = 0) {
        val pathModel = floorSvg.a(floorPath)
        val bounds = RectF()
        pathModel?.r?.computeBounds(bounds, true)

        val lp = floorView.layoutParams as LayoutParams
        lp.width = bounds.width().toInt()
        lp.height = bounds.height().toInt()
        lp.setMargins(bounds.left.toInt(), bounds.top.toInt(), 0, 0)
        lp.gravity = Gravity.LEFT or Gravity.TOP
        floorView.layoutParams = lp
        if (0 < bgId) {
            floorView.setBackgroundResource(bgId)
        }
    }

    /**
     * Among floors whose top lies above y and whose span holds the object's centre, picks the
     * largest top; y 500 with tops 100 and 300 gives 300. Since best starts at 0, tops at 0 or
     * less never win, and with no match the result is y + height.
     */
    fun findFloorAbove(x: Int, y: Int, width: Int, height: Int): Int {
        var best = 0
        var i = 0
        while (i < listFloors.size) {
            val f = listFloors[i]
            if (y > f.y && overlapsHorizontally(x, width, f.x.toInt(), f.width) && f.y.toInt() > best) {
                best = f.y.toInt()
                currentFloorIndex = i
            }
            i++
        }

        if (0 >= best) {
            best = y + height
        }
        return best
    }

    /**
     * Returns the nearest floor top strictly below the object's bottom edge, or this view's bottom
     * when none qualifies; currentFloorIndex then keeps its old value.
     */
    fun findFloorBelow(x: Int, y: Int, width: Int, height: Int): Int {
        var best = bottom
        var i = 0
        while (i < listFloors.size) {
            val f = listFloors[i]
            if (y + height < f.y && overlapsHorizontally(x, width, f.x.toInt(), f.width) && f.y.toInt() < best) {
                best = f.y.toInt()
                currentFloorIndex = i
            }
            i++
        }
        return best
    }

    fun isAboveAllFloors(y: Int): Boolean {
        var result = true
        var i = 0
        while (i < listFloors.size) {
            val f = listFloors[i]
            if (y > f.y) {
                result = false
                break
            }
            i++
        }
        return result
    }

    fun isBelowBottom(y: Int, height: Int): Boolean {
        return y + height >= bottom
    }

    /**
     * Holds when the object's centre lies strictly inside the target span: width 100 against a
     * target at 200 of width 300 allows x from 151 to 449.
     */
    fun overlapsHorizontally(x: Int, width: Int, targetX: Int, targetWidth: Int): Boolean {
        val halfWidth = width / 2
        return x + halfWidth > targetX && x < targetX + targetWidth - halfWidth
    }

    fun isAtLeftEdge(x: Int): Boolean {
        return x <= 0
    }

    fun isLeftOfFloor(x: Int, width: Int): Boolean {
        val currentFloor: View = listFloors[currentFloorIndex]
        // True once the object's centre reaches the current floor's left edge.
        val floorLeft = currentFloor.x.toInt()
        val centerX = x + width / 2
        return centerX <= floorLeft
    }

    /**
     * True once the centre reaches the current floor's right edge; with currentFloorIndex still -1
     * the list lookup throws.
     */
    fun isRightOfFloor(x: Int, width: Int): Boolean {
        val currentFloor: View = listFloors[currentFloorIndex]
        val halfWidth = width / 2
        return x >= currentFloor.x.toInt() + currentFloor.width - halfWidth
    }

    fun isOutsideRight(x: Int, width: Int): Boolean {
        return x + width > right
    }

    abstract fun onFloorsReady()
}
