/*
 * Checks the hive layout's code format and its rect clearing. The code is eleven comma-separated
 * integers, one per row, and each integer is a bit mask over that row's cells. Cells are indexed
 * row by row, eleven to a row, so cell 11 * row + bit carries that bit.
 */
package com.fensatro.humorcat.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;
import com.fensatro.humorcat.R;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CatTowerBeeHiveLayoutTest {
    @Test
    public void codeRoundTripAndClearingCells() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The hive is only looked up after this onResult call and 1.5 s of idle, and the rest of
        // the test depends on it being present.
        activity.onResult(2008, new Bundle());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        CatTowerBeeHiveLayout hive = activity.findViewById(R.id.layout_cat_tower_bee_hive);

        // 1024 sets only the last cell of row 1, 5 sets columns 0 and 2 of row 2, and 2047 sets
        // all eleven cells of row 4; getCode returns the same string.
        String code = "1,1024,5,0,2047,0,0,0,0,0,3";
        hive.setCellsFromCode(code);
        assertEquals(code, hive.getCode());
        assertTrue(cell(hive, 0).isChecked());          // row 0, bit 0
        assertTrue(cell(hive, 11 + 10).isChecked());    // row 1, bit 10
        assertTrue(cell(hive, 22 + 2).isChecked());     // row 2 = 5: columns 0 and 2
        assertFalse(cell(hive, 22 + 1).isChecked());
        hive.setCellsFromCode("0,0,0,0,0,0,0,0,0,0,0,7");   // elements after the eleventh are ignored
        assertEquals("0,0,0,0,0,0,0,0,0,0,0", hive.getCode());
        // All-zero rows uncheck every cell, so hasCheckedCell turns false.
        assertFalse(hive.hasCheckedCell());

        hive.setCellsFromCode(code);
        View first = cell(hive, 0);
        // Cell bounds come from layout, so a zero width would make the rect checks below
        // meaningless.
        assertTrue(first.getWidth() > 0);
        assertFalse(hive.clearCellsInRect(first.getRight(), first.getTop(), 2, 2));   // a shared edge is no overlap
        // A 2x2 rect starting one pixel inside the first cell overlaps it, so the cell is cleared,
        // the call returns true and row 0 goes from 1 to 0 in the code.
        assertTrue(hive.clearCellsInRect(first.getLeft() + 1, first.getTop() + 1, 2, 2));
        assertFalse(cell(hive, 0).isChecked());
        assertEquals("0,1024,5,0,2047,0,0,0,0,0,3", hive.getCode());
        // The return value reports whether anything was cleared, so the same rect over the now
        // empty cell gives false.
        assertFalse(hive.clearCellsInRect(first.getLeft() + 1, first.getTop() + 1, 2, 2));
    }

    private static ToggleButton cell(CatTowerBeeHiveLayout hive, int index) {
        return (ToggleButton) hive.getCells().get(index);
    }
}
