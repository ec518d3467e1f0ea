/*
 * Builds an 11×11 grid of 121 borderless, textless toggle buttons and shows a honey drawable
 * behind each one that is checked. onFloorsReady pairs each button with the path named "cellN" in
 * the background vector view through bindSvgView. The grid state moves in and out as 11
 * comma-separated integers, one per row, where bit j of row i is the button at index i*11+j.
 * clearCellsInRect unchecks buttons hit by a rectangle, and getCachedView memoizes findViewById
 * lookups.
 */
package com.fensatro.humorcat.main

import app.jalreria.FloorLayout

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ToggleButton

import com.fensatro.humorcat.R
import com.sdsmdg.harjot.vectormaster.VectorMasterView

/**
 * CatTowerBeeHiveLayout is customized to layout the bee hive style cell grid
 */
class CatTowerBeeHiveLayout : FloorLayout {

    /**
     * Secondary constructor bodies run after property initializers, so cells is already an empty
     * list here; buttons are added after the inflated layout, with ids 1 to 121.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_cat_tower_bee_hive, this, true)
        for (i in 1..11 * 11) {
            val cellButton = ToggleButton(context)
            cellButton.background = null
            cellButton.textOff = ""
            cellButton.textOn = ""
            cellButton.text = ""
            // Id i belongs to the button stored at cells[i - 1].
            cellButton.id = i
            cellButton.setOnCheckedChangeListener(CellCheckListener(cellButton))
            addView(cellButton)
            cells.add(cellButton)
        }
    }

    /**
     * Repeats the steps of the constructor above, for the four-argument super constructor.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.layout_cat_tower_bee_hive, this, true)
        for (i in 1..11 * 11) {
            val cellButton = ToggleButton(context)
            cellButton.background = null
            cellButton.textOff = ""
            cellButton.textOn = ""
            cellButton.text = ""
            cellButton.id = i
            cellButton.setOnCheckedChangeListener(CellCheckListener(cellButton))
            addView(cellButton)
            cells.add(cellButton)
        }
    }

    /**
     * Row-major: index i*11+j is row i, column j, matching the bit layout used by setCellsFromCode
     * and getCode.
     */
    val cells: MutableList<View> = ArrayList()

    override fun onFloorsReady() {
        for (i in 1..11 * 11) {
            val vm = getCachedView(R.id.svg_ani_background) as VectorMasterView
            // Path names are 1-based, so i = 12 binds "cell12" to cells[11], row 1 column 0.
            bindSvgView(vm, "cell$i", cells[i - 1])
        }
    }

    /**
     * Stops at the first checked button; with none checked it returns false.
     */
    fun hasCheckedCell(): Boolean {
        var result = false
        for (view in cells) {
            val cell = view as ToggleButton
            if (cell.isChecked) {
                result = true
                break
            }
        }
        return result
    }

    /**
     * Only checked buttons are tested; Rect.intersects needs a real overlap, so a cell that only
     * touches an edge stays checked. Returns true if at least one cell was unchecked, and each
     * uncheck clears its background through CellCheckListener.
     */
    fun clearCellsInRect(x: Int, y: Int, w: Int, h: Int): Boolean {
        val toCompareRect = Rect(x, y, x + w, y + h)
        var result = false
        for (view in cells) {
            val cell = view as ToggleButton
            if (!cell.isChecked) {
                continue
            }
            val cellRect = Rect(cell.left, cell.top, cell.right, cell.bottom)
            if (Rect.intersects(toCompareRect, cellRect)) {
                cell.isChecked = false
                result = true
            }
        }
        return result
    }

    // Each of the 11 rows is a bit mask of its checked cells; rows are separated by commas
    fun setCellsFromCode(codeStr: String) {
        // Needs at least 11 elements, each a valid integer: fewer throws
        // IndexOutOfBoundsException, text throws NumberFormatException, and extras are ignored.
        val codeElements = codeStr.split(",")
        for (i in 0 until 11) {
            val codeElement = codeElements[i]
            val code = Integer.parseInt(codeElement)
            for (j in 0 until 11) {
                val mod = 1 shl j
                val cell = cells[i * 11 + j] as ToggleButton
                // Parsed as (code and mod) > 0, so a row value of 5 checks columns 0 and 2; each
                // change fires the listener and updates the background.
                cell.isChecked = code and mod > 0
            }
        }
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
     * Inverse of setCellsFromCode: always 11 numbers joined by 10 commas, e.g. only row 0 columns
     * 0 and 2 checked gives "5,0,0,0,0,0,0,0,0,0,0".
     */
    fun getCode(): String {
        var codeStr = ""
        for (i in 0 until 11) {
            var code = 0
            for (j in 0 until 11) {
                val cell = cells[i * 11 + j] as ToggleButton
                val checked = cell.isChecked
                if (checked) {
                    val mod = 1 shl j
                    code = code or mod
                }
            }
            if (i > 0) {
                codeStr += ","
            }
            codeStr += code
        }
        return codeStr
    }

    /**
     * The stored cell is the same button passed in as v, so either reference changes the same
     * background.
     */
    class CellCheckListener(private val cell: ToggleButton) : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(v: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                v.setBackgroundResource(R.drawable.ic_bee_hive_cell_honey)
            } else {
                cell.background = null
            }
        }
    }
}
