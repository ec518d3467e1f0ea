/*
 * Exercises scenes 2004 to 2008 under Robolectric by walking, jumping and dropping the character,
 * then checking its margins, which items hide, which scene follows each edge, and the overlay
 * type. The walk helper holds an arrow until a stop condition, a jump or drop, or a scene change,
 * then taps the other way to halt. The bee hive test checks the layout's pattern code through
 * refresh, save, reload and a full sweep that clears it.
 */
package app.jalreria;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import com.fensatro.humorcat.R;
import com.fensatro.humorcat.main.CatTowerBeeHiveLayout;
import com.fensatro.humorcat.main.MainActivity;
import com.fensatro.humorcat.main.service.FloatingCatService;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scenes 2004..2008, driven through MainActivity's onResult and the scenes' arrow and overlay buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RabbitBeeScenesTest {
    private MainActivity activity;

    @Before
    public void launch() {
        // Overlay permission is granted before launch, so every overlay click starts the service
        // directly.
        ShadowSettings.setCanDrawOverlays(true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
    }

    @Test
    public void rabbitPageWalksJumpsDropsAndLeaves() {
        View root = scene(2004, CatPageFragment.class);
        int ground = cat(root).topMargin;
        // The rabbit starts away from the left edge.
        assertTrue(cat(root).leftMargin > 0);
        View floor = root.findViewById(R.id.view_floor1);
        walk(root, 1, () -> cat(root).leftMargin > floor.getLeft());
        // From the ground past the floor's left edge, up lands on view_floor1, and down returns to
        // the starting top margin.
        click(root, R.id.button_up);
        assertEquals(floor.getTop() - cat(root).height, cat(root).topMargin);
        click(root, R.id.button_down);
        assertEquals(ground, cat(root).topMargin);
        // Two jumps from the ground, the first onto the floor and the second from there, move on
        // to the carrot juice scene.
        click(root, R.id.button_up);
        click(root, R.id.button_up);
        assertTrue(shown() instanceof CarrotJuiceCatFragment);
        // Walking off the left edge of the rabbit page opens the tree, and walking off the right
        // edge opens the bee scene.
        walk(scene(2004, CatPageFragment.class), -1, () -> false);
        assertTrue(shown() instanceof TreeCatFragment);
        walk(scene(2004, CatPageFragment.class), 1, () -> false);
        assertTrue(shown() instanceof BeeFragment);
        assertOverlay(scene(2004, CatPageFragment.class), 3004);
    }

    @Test
    public void carrotJuiceBottlesAreDrunkByWalking() {
        View root = scene(2005, CarrotJuiceCatFragment.class);
        // The overlay button stays invisible at the start of this scene; by the end of the route
        // it must be visible and start type 3006.
        assertEquals(View.GONE, root.findViewById(R.id.view_bottle1).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.view_bottle6).getVisibility());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.button_overlay).getVisibility());
        // Each bottle is drunk by walking into it on its floor, which makes it no longer VISIBLE.
        walk(root, 1, gone(root, R.id.view_bottle6));
        click(root, R.id.button_up);
        walk(root, -1, gone(root, R.id.view_bottle16));
        click(root, R.id.button_up);
        walk(root, 1, gone(root, R.id.view_bottle12));
        // Walks left until the margin is under 420 px before the next jump.
        walk(root, -1, () -> cat(root).leftMargin < 420);
        click(root, R.id.button_up);
        walk(root, -1, () -> false);
        walk(root, 1, () -> false);
        assertOverlay(root, 3006);
        walk(scene(2005, CarrotJuiceCatFragment.class), -1, () -> false);
        assertTrue(shown() instanceof CatPageFragment);
        walk(scene(2005, CarrotJuiceCatFragment.class), 1, () -> false);
        assertTrue(shown() instanceof CarrotCakeFragment);
    }

    @Test
    public void carrotCakesAreEatenByWalking() {
        View root = scene(2006, CarrotCakeFragment.class);
        // The cake scene follows the same pattern as the bottles but starts type 3005, the value
        // FloatingCatService maps to the cake rabbit.
        assertEquals(View.VISIBLE, root.findViewById(R.id.view_cake6).getVisibility());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.button_overlay).getVisibility());
        walk(root, 1, gone(root, R.id.view_cake6));
        click(root, R.id.button_up);
        walk(root, -1, gone(root, R.id.view_cake10));
        click(root, R.id.button_up);
        walk(root, -1, () -> false);
        walk(root, 1, () -> false);
        assertOverlay(root, 3005);
        walk(scene(2006, CarrotCakeFragment.class), -1, () -> false);
        assertTrue(shown() instanceof CarrotJuiceCatFragment);
        walk(scene(2006, CarrotCakeFragment.class), 1, () -> false);
        assertTrue(shown() instanceof CatPageFragment);
    }

    @Test
    public void beeWalksJumpsDropsAndLeaves() {
        View root = scene(2007, BeeFragment.class);
        int ground = cat(root).topMargin;
        View floor = root.findViewById(R.id.view_floor1);
        walk(root, 1, () -> cat(root).leftMargin > floor.getLeft());
        click(root, R.id.button_up);
        assertEquals(floor.getTop() - cat(root).height, cat(root).topMargin);
        click(root, R.id.button_down);
        assertEquals(ground, cat(root).topMargin);
        // Two jumps from the bee scene lead to CatScreen, the hive scene.
        click(root, R.id.button_up);
        click(root, R.id.button_up);
        assertTrue(shown() instanceof CatScreen);
        walk(scene(2007, BeeFragment.class), -1, () -> false);
        assertTrue(shown() instanceof CatPageFragment);
        walk(scene(2007, BeeFragment.class), 1, () -> false);
        assertTrue(shown() instanceof TreeCatFragment);
        assertOverlay(scene(2007, BeeFragment.class), 3007);
    }

    @Test
    public void beeHiveShowsPatternsSavesAndIsClearedByFlying() {
        View root = scene(2008, CatScreen.class);
        CatTowerBeeHiveLayout hive = root.findViewById(R.id.layout_cat_tower_bee_hive);
        // The hive's code is a comma-separated list of values, and the test expects this exact
        // list on first entry.
        assertEquals("774,990,546,650,1675,806,1571,762,774,248,0", hive.getCode());
        // Refresh replaces the pattern; save stores the current code under key_drawing_save and
        // shows the "saved" toast.
        click(root, R.id.button_refresh);
        String second = "384,736,928,995,961,1013,1790,1212,148,146,0";
        assertEquals(second, hive.getCode());
        click(root, R.id.button_save);
        assertEquals(second, PreferenceManager.getDefaultSharedPreferences(activity).getString("key_drawing_save", ""));
        assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        // Reopening the scene restores the saved code rather than the first one.
        root = scene(2008, CatScreen.class);
        hive = root.findViewById(R.id.layout_cat_tower_bee_hive);
        assertEquals(second, hive.getCode());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.button_overlay).getVisibility());
        View up = root.findViewById(R.id.button_up);
        // Twenty-two up presses take off and climb to the top. Each band then sweeps 15 presses
        // left and 15 right, and drops 3, until every value in the code is 0.
        for (int i = 0; i < 22; i++) press(up);   // takes off, then climbs to the top
        for (int band = 0; band < 6; band++) {
            for (int i = 0; i < 15; i++) press(root.findViewById(R.id.button_left));
            for (int i = 0; i < 15; i++) press(root.findViewById(R.id.button_right));
            for (int i = 0; i < 3; i++) press(root.findViewById(R.id.button_down));
        }
        assertEquals("0,0,0,0,0,0,0,0,0,0,0", hive.getCode());
        // Only once the hive is cleared must the overlay button be visible and start type 3008.
        assertOverlay(root, 3008);
    }

    private View scene(int code, Class<? extends Fragment> expected) {
        activity.onResult(code, new Bundle());
        // 1500 ms covers scene setup before the fragment type is checked.
        idle(1500);
        assertTrue(expected.isInstance(shown()));
        return shown().requireView();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.layout_main_container);
    }

    private void assertOverlay(View root, int type) {
        assertEquals(View.VISIBLE, root.findViewById(R.id.button_overlay).getVisibility());
        click(root, R.id.button_overlay);
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(FloatingCatService.class.getName(), started.getComponent().getClassName());
        assertEquals(type, started.getIntExtra("type", 0));
    }

    /** Holds the arrow of dir until stop holds, a jump or drop starts or the scene changes; a tap the other way halts the walk. */
    private static void walk(View root, int dir, BooleanSupplier stop) {
        View img = root.findViewById(R.id.img_cat);
        View arrow = root.findViewById(dir < 0 ? R.id.button_left : R.id.button_right);
        // img's scaleX equals dir only when it already faces that way; otherwise the first press
        // only turns, and 600 ms lets the turn finish.
        if (img.getScaleX() != dir) {
            press(arrow);   // turns to face dir
            idle(600);
        }
        touch(arrow, MotionEvent.ACTION_DOWN);
        // Polls every 20 ms for up to 600 steps, about 12 s. A disabled img means a jump or drop
        // has started, and a detached root means the scene changed.
        for (int i = 0; i < 600 && img.isEnabled() && root.isAttachedToWindow() && !stop.getAsBoolean(); i++) idle(20);
        touch(arrow, MotionEvent.ACTION_UP);
        // Tapping the opposite arrow turns the character, which ends the walk; it is skipped once
        // the scene is gone.
        if (root.isAttachedToWindow()) press(root.findViewById(dir < 0 ? R.id.button_right : R.id.button_left));
        idle(1000);
    }

    private static BooleanSupplier gone(View root, int id) {
        return () -> root.findViewById(id).getVisibility() != View.VISIBLE;
    }

    private static FrameLayout.LayoutParams cat(View root) {
        return (FrameLayout.LayoutParams) root.findViewById(R.id.img_cat).getLayoutParams();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle(1000);
    }

    private static void press(View v) {
        touch(v, MotionEvent.ACTION_DOWN);
        touch(v, MotionEvent.ACTION_UP);
    }

    private static void touch(View v, int action) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, 1, 1, 0);
        v.dispatchTouchEvent(event);
        // The event is recycled right after dispatch because it is not used again.
        event.recycle();
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }
}
