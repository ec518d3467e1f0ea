/*
 * Drives the tree, sky and moon scenes through MainActivity under Robolectric, using a 360x640 dp
 * xhdpi screen. Taps and holds on the arrow buttons are sent as raw touch events, and the main
 * looper is advanced to let animations finish. Assertions then check the cat's layout margins,
 * scale, frame resource and the stored preferences. A shared preference listener records every
 * candy contact in the sky scene. The helpers standUnderTower, seek and hold poll a condition
 * between short looper steps so that walks end at a known place.
 */
package app.jalreria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import com.fensatro.humorcat.R;
import com.fensatro.humorcat.main.MainActivity;
import com.fensatro.humorcat.main.service.FloatingCatService;
import com.fensatro.humorcat.main.service.JalreRiaService;
import java.util.ArrayList;
import java.util.List;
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

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CatTowerScenesTest {
    /**
     * Indexed by the stored key_cat_color value; index 0 is the empty suffix used before any
     * recolour.
     */
    private static final String[] SUFFIX = {"", "_pink", "_deeppink", "_hotpink", "_purple", "_olive", "_yellow", "_orange", "_sky"};
    private MainActivity activity;
    /**
     * Each entry is {-1 for red or 1 otherwise, stored opacity}, written by opacityLog.
     */
    private final List<float[]> contacts = new ArrayList<>();
    /**
     * Runs on every preference change once registered. It treats the change as a candy contact and
     * decides red or blue by whether the cat's margin rectangle intersects the red candy's bounds.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener opacityLog = (prefs, key) -> {
        View red = view(R.id.svg_candy_red);
        FrameLayout.LayoutParams cat = cat();
        boolean onRed = Rect.intersects(new Rect(red.getLeft(), red.getTop(), red.getRight(), red.getBottom()),
                new Rect(cat.leftMargin, cat.topMargin, cat.leftMargin + cat.width, cat.topMargin + cat.height));
        contacts.add(new float[]{onRed ? -1 : 1, prefs.getFloat(key, 1f)});
    };

    @Before
    public void launch() {
        // After setup the tree scene is expected to be shown, and the one-second idle lets its
        // layout and first animation settle.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
    }

    @Test
    public void treeSceneWalksJumpsRecoloursAndLeaves() {
        TreeCatFragment tree = (TreeCatFragment) shown();
        View bottle = view(R.id.svg_bottle);
        assertEquals(View.VISIBLE, bottle.getVisibility());
        // The bottle must rest on a floor, so its bottom equals some floor's top.
        assertTrue(tree.getTreeLayout().getListFloors().stream().anyMatch(f -> f.getTop() == bottle.getBottom()));

        // With overlay permission granted, the overlay button starts a service instead of asking
        // for permission.
        ShadowSettings.setCanDrawOverlays(true);
        view(R.id.button_overlay).performClick();
        assertEquals(JalreRiaService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

        // A tap turns without walking, so only scaleX changes.
        tap(R.id.button_left);
        idle(200);
        assertEquals(-1f, view(R.id.img_cat).getScaleX(), 0f);
        tap(R.id.button_right);
        idle(200);
        assertEquals(1f, view(R.id.img_cat).getScaleX(), 0f);
        standUnderTower();
        int groundTop = cat().topMargin;
        View floor5 = tree.getTreeLayout().getListFloors().get(4);
        // From the ground under the tower, the first jump lands on the lowest floor, which is list
        // index 4. The cat's top then equals that floor's top minus the cat's height.
        view(R.id.button_up).performClick();
        idle(700);
        assertEquals(floor5.getTop() - cat().height, cat().topMargin);
        view(R.id.button_down).performClick();
        idle(700);
        assertEquals(groundTop, cat().topMargin);

        // Touching the bottle changes key_cat_color from 0. After that, the current frame's
        // resource name must end with the matching suffix.
        seek(bottle, () -> color() != 0);
        idle(1000);
        assertTrue(frameName().endsWith(SUFFIX[color()]));

        open(2001);
        // Walking right off the tree scene opens CatPageFragment.
        hold(R.id.button_right, () -> !(shown() instanceof TreeCatFragment));
        idle(100);
        assertTrue(shown() instanceof CatPageFragment);

        open(2001);
        // The first tap turns the cat left, so the hold that follows walks it off the left edge
        // into BeeFragment.
        tap(R.id.button_left);
        hold(R.id.button_left, () -> !(shown() instanceof TreeCatFragment));
        idle(100);
        assertTrue(shown() instanceof BeeFragment);

        open(2001);
        standUnderTower();
        // Five jumps reach the top floor, list index 0, and the sixth leaves for the sky scene.
        for (int i = 0; i < 5; i++) {
            view(R.id.button_up).performClick();
            idle(700);
        }
        assertEquals(((TreeCatFragment) shown()).getTreeLayout().getListFloors().get(0).getTop(), cat().topMargin + cat().height);
        view(R.id.button_up).performClick();
        idle(100);
        assertTrue(shown() instanceof CatSkyFragment);
    }

    @Test
    public void skyCandiesSetOpacityAndEdgesLeave() {
        // The sky scene starts from a stored opacity of 0.5, which the loop below uses as its
        // first "before" value.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putFloat("key_cat_opacity", 0.5f).commit();
        open(2003);
        View red = view(R.id.svg_candy_red), blue = view(R.id.svg_candy_blue);
        // both candies are placed at once, each on its own random spot
        assertFalse(red.getLeft() == blue.getLeft() && red.getTop() == blue.getTop());
        ShadowSettings.setCanDrawOverlays(true);
        view(R.id.button_overlay).performClick();
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(FloatingCatService.class.getName(), service.getComponent().getClassName());
        // The sky scene's overlay uses type 3002.
        assertEquals(3002, service.getIntExtra("type", 0));
        // A drop from the ground in the sky scene returns to the tree.
        view(R.id.button_down).performClick();
        idle(100);
        assertTrue(shown() instanceof TreeCatFragment);

        // each contact is logged as (-1 red | 1 blue, stored opacity); the touched candy is the one under the cat
        PreferenceManager.getDefaultSharedPreferences(activity).registerOnSharedPreferenceChangeListener(opacityLog);
        open(2003);
        standUnderTower();
        seek(view(R.id.svg_candy_red), () -> contacts.stream().anyMatch(c -> c[0] < 0));
        open(2003);
        standUnderTower();
        seek(view(R.id.svg_candy_blue), () -> contacts.stream().anyMatch(c -> c[0] > 0));
        float before = 0.5f;
        for (float[] c : contacts) {
            // Red lowers opacity by 0.2 with a floor of 0.4, and blue raises it by 0.2 with a cap
            // of 1. Starting from 0.5, red gives max(0.3, 0.4) = 0.4, and blue then gives 0.6.
            assertEquals(c[0] < 0 ? Math.max(before - 0.2f, 0.4f) : Math.min(before + 0.2f, 1f), c[1], 1e-6f);
            before = c[1];
        }
        // The cat's alpha must follow the last stored opacity.
        assertEquals(before, view(R.id.img_cat).getAlpha(), 1e-6f);

        open(2003);
        standUnderTower();
        // Up to five jumps are allowed; the loop stops as soon as the scene changes to the moon.
        for (int i = 0; i < 5 && shown() instanceof CatSkyFragment; i++) {
            view(R.id.button_up).performClick();
            idle(700);
        }
        assertTrue(shown() instanceof MoonCatFragment);
    }

    @Test
    public void moonPosesShowOutlinesAndDownFromSideLeaves() {
        open(2002);
        ShadowSettings.setCanDrawOverlays(true);
        view(R.id.button_overlay).performClick();
        // The moon scene's overlay uses type 3003.
        assertEquals(3003, shadowOf(activity).getNextStartedService().getIntExtra("type", 0));

        view(R.id.button_up).performClick();
        // Up shows only the "hi" outline at once; after 900 ms the cat sits facing away.
        assertEquals(View.VISIBLE, view(R.id.svg_ani_outline_hi).getVisibility());
        assertEquals(View.GONE, view(R.id.svg_ani_outline_bye).getVisibility());
        idle(900);
        assertEquals("ic_ani_cat_sitting_back6", frameName());
        // The first down hides the "hi" outline and stands the cat; the second shows "bye" and
        // sits it facing right.
        view(R.id.button_down).performClick();
        assertEquals(View.GONE, view(R.id.svg_ani_outline_hi).getVisibility());
        idle(900);
        assertEquals("ic_ani_cat_right_standing1", frameName());
        view(R.id.button_down).performClick();
        assertEquals(View.VISIBLE, view(R.id.svg_ani_outline_bye).getVisibility());
        idle(900);
        assertEquals("ic_ani_cat_right_sitting3", frameName());
        // A third down leaves the moon scene for the sky.
        view(R.id.button_down).performClick();
        idle(100);
        assertTrue(shown() instanceof CatSkyFragment);
    }

    @Test
    public void floorLayoutFindsFloorsAndEdges() {
        FloorLayout tower = ((TreeCatFragment) shown()).getTreeLayout();
        View floor1 = tower.getListFloors().get(0), floor2 = tower.getListFloors().get(1), floor5 = tower.getListFloors().get(4);
        // ground is the top of a 128 px object standing on the layout's bottom edge.
        int ground = tower.getBottom() - 128;
        // half of the width must lie over the target: width 100 over 200..500 means x in 151..449
        assertTrue(tower.overlapsHorizontally(151, 100, 200, 300));
        assertTrue(tower.overlapsHorizontally(449, 100, 200, 300));
        assertFalse(tower.overlapsHorizontally(150, 100, 200, 300));
        assertFalse(tower.overlapsHorizontally(450, 100, 200, 300));
        // the nearest overlapping floor above wins; none above gives the object's own bottom
        assertEquals((int) floor5.getY(), tower.findFloorAbove(300, ground, 128, 128));
        assertEquals(ground + 128, tower.findFloorAbove(600, ground, 128, 128));
        // the nearest overlapping floor below wins; none below gives the layout's bottom
        int onTop = (int) floor1.getY() - 128;
        assertEquals((int) floor2.getY(), tower.findFloorBelow(300, onTop, 128, 128));
        assertEquals(tower.getBottom(), tower.findFloorBelow(0, onTop, 128, 128));
        // The check is true exactly at the top floor's y and false one pixel lower.
        assertTrue(tower.isAboveAllFloors((int) floor1.getY()));
        assertFalse(tower.isAboveAllFloors((int) floor1.getY() + 1));
        // For a 128 px object, ground is the first top at which it counts as below the bottom.
        assertTrue(tower.isBelowBottom(ground, 128));
        assertFalse(tower.isBelowBottom(ground - 1, 128));
        // At right - 128 the object fits exactly, and one pixel further right it is outside.
        assertFalse(tower.isOutsideRight(tower.getRight() - 128, 128));
        assertTrue(tower.isOutsideRight(tower.getRight() - 127, 128));
        assertTrue(tower.isAtLeftEdge(0));
        assertFalse(tower.isAtLeftEdge(1));
    }

    /** Switches scene the way the scenes do (MainActivity is their ResultCallback) and waits for its setup. */
    private void open(int code) {
        // Scene codes 2001 to 2008 select the scene, and 1200 ms covers its setup before the next
        // step.
        activity.onResult(code, new Bundle());
        idle(1200);
    }

    private void idle(long ms) {
        // Advances the main looper's clock, so posted animation frames and delays run without real
        // waiting.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private Fragment shown() {
        // The current scene is whatever fragment occupies the main container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.layout_main_container);
    }

    private View view(int id) {
        return shown().requireView().findViewById(id);
    }

    private FrameLayout.LayoutParams cat() {
        return (FrameLayout.LayoutParams) view(R.id.img_cat).getLayoutParams();
    }

    private int color() {
        return PreferenceManager.getDefaultSharedPreferences(activity).getInt("key_cat_color", 0);
    }

    private String frameName() {
        // The frame is identified by the resource id that Robolectric recorded when the background
        // drawable was created.
        return activity.getResources().getResourceEntryName(
                shadowOf(view(R.id.img_cat).getBackground()).getCreatedFromResId());
    }

    private static void touch(View button, int action) {
        long now = SystemClock.uptimeMillis();
        // Each event hits the button at (1, 1), with down time and event time equal.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0));
    }

    private void tap(int id) {
        View button = view(id);
        touch(button, MotionEvent.ACTION_DOWN);
        touch(button, MotionEvent.ACTION_UP);
    }

    /** Holds a direction button until done (checked every 10 ms, 6 s at most), then lets go. */
    private void hold(int id, BooleanSupplier done) {
        View button = view(id);
        touch(button, MotionEvent.ACTION_DOWN);
        // 600 steps of 10 ms give the 6-second limit; the check runs before each step, so a
        // condition that already holds releases at once.
        for (int t = 0; t < 600 && !done.getAsBoolean(); t++) {
            idle(10);
        }
        touch(button, MotionEvent.ACTION_UP);
    }

    /** Walks the cat (facing right, on the ground) under the middle of the tower and stops it by turning. */
    private void standUnderTower() {
        // The walk stops once the left margin reaches 280 px. The left tap then turns the cat,
        // which ends the looping walk, and the margin must still be at least 280.
        hold(R.id.button_right, () -> cat().leftMargin >= 280);
        tap(R.id.button_left);
        idle(200);
        assertTrue(cat().leftMargin >= 280);
    }

    /** Jumps floor by floor until the cat stands on target's floor, then walks towards target until done. */
    private void seek(View target, BooleanSupplier done) {
        // Jumps stop after 6 tries, when done holds, or when the cat's bottom equals the target's
        // bottom, meaning they stand on the same floor.
        for (int i = 0; i < 6 && !done.getAsBoolean() && cat().topMargin + cat().height != target.getBottom(); i++) {
            view(R.id.button_up).performClick();
            idle(700);
        }
        int button = target.getLeft() < cat().leftMargin ? R.id.button_left : R.id.button_right;
        if (!done.getAsBoolean()) {
            // A press against the current facing only turns the cat, so it is turned first to make
            // the hold walk.
            if (view(R.id.img_cat).getScaleX() != (button == R.id.button_left ? -1f : 1f)) {
                tap(button);
                idle(200);
            }
            hold(button, done);
        }
        assertTrue(done.getAsBoolean());
    }
}
