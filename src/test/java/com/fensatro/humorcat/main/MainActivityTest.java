/*
 * Checks that MainActivity opens on the cat tab with TreeCatFragment in the main container, and
 * that clicking the bottom navigation items swaps in HumorFragment and back again.
 */
package com.fensatro.humorcat.main;

import app.jalreria.HumorFragment;
import app.jalreria.TreeCatFragment;
import com.fensatro.humorcat.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

    @Test
    public void catTabAtStartThenHumorTabShowsJokes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each 200 ms idle lets the posted fragment transaction commit before the container is
        // inspected.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation_view);
        assertEquals(R.id.navigation_ani_cat, navigation.getSelectedItemId());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.layout_main_container) instanceof TreeCatFragment);

        // performClick returns true only when a click listener ran, so this also checks that the
        // item is wired.
        assertTrue(main.findViewById(R.id.navigation_humor).performClick());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.layout_main_container) instanceof HumorFragment);

        assertTrue(main.findViewById(R.id.navigation_ani_cat).performClick());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.layout_main_container) instanceof TreeCatFragment);
    }
}
