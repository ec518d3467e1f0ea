/*
 * Checks two sets of overlay rules: which colour-suffixed drawable the resolvers pick for a cat
 * colour index, and how the overlay's touch handler judges taps and clamps moves. The first test
 * builds handlers and resolvers directly. The second starts FloatingCatService and finds the cat
 * view among the window manager's added views. It takes the handler from that view's touch
 * listener, so moves run against the service's laid-out root view.
 */
package app.overlay;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import app.jalreria.action.CatAction;
import com.fensatro.humorcat.R;
import com.fensatro.humorcat.main.service.FloatingCatService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OverlayRulesTest {

    /** key_cat_color index 1..8 appends its colour suffix; 0, an unknown index, or colours off keep the base name. */
    @Test
    public void colourSuffixLookup() {
        Application app = RuntimeEnvironment.getApplication();
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        CatViewHandler luna = new CatViewHandler(app, wm, new WindowManager.LayoutParams(), new WindowManager.LayoutParams(),
                () -> { }, CatAction.LUNA_LIE_DOWN, CatAction.LUNA_DRAGGING, true);
        CatResolver resolver = new CatResolver(luna);
        luna.setCatColor(1);
        assertEquals(R.drawable.ic_luna_cat_hanging_pink, resolver.getResourceId("ic_luna_cat_hanging"));
        luna.setCatColor(8);
        assertEquals(R.drawable.ic_luna_cat_hanging_sky, resolver.getResourceId("ic_luna_cat_hanging"));
        luna.setCatColor(0);
        assertEquals(R.drawable.ic_luna_cat_hanging, resolver.getResourceId("ic_luna_cat_hanging"));
        // 9 is past the eight suffixed indexes, so the lookup falls back to the base name.
        luna.setCatColor(9);
        assertEquals(R.drawable.ic_luna_cat_hanging, resolver.getResourceId("ic_luna_cat_hanging"));
        CatViewHandler rabbit = new CatViewHandler(app, wm, new WindowManager.LayoutParams(), new WindowManager.LayoutParams(),
                () -> { }, CatAction.RABBIT_LIE_DOWN, CatAction.RABBIT_DRAGGING, false);
        rabbit.setCatColor(3);
        assertEquals(R.drawable.ic_luna_cat_hanging, new CatResolver(rabbit).getResourceId("ic_luna_cat_hanging"));

        // CatOverlay paired with CatDragCallback follows the same index rules for the dragging
        // drawables.
        CatOverlay cat = new CatOverlay(app, wm, new WindowManager.LayoutParams(), new WindowManager.LayoutParams(), () -> { });
        CatDragCallback callback = new CatDragCallback(cat);
        cat.setCatColor$humorcat(4);
        assertEquals(R.drawable.ic_ani_cat_dragging_purple, callback.getResourceId("ic_ani_cat_dragging"));
        cat.setCatColor$humorcat(0);
        assertEquals(R.drawable.ic_ani_cat_dragging, callback.getResourceId("ic_ani_cat_dragging"));
    }

    /** The tap slop is 15dp, strict on both sides; moves clamp x to the screen's left and right edges; a locked overlay stays put. */
    @Test
    public void tapSlopAndMoveClamp() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(FloatingCatService.class,
                new Intent(app, FloatingCatService.class).putExtra("type", 3004)).create().startCommand(0, 1);
        // Idling lets the service finish adding its windows before they are searched.
        ShadowLooper.idleMainLooper();
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        View cat = null;
        // If several windows contain the cat image, the loop keeps the last one it sees.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (v.findViewById(R.id.img_overlay_cat) != null) cat = v.findViewById(R.id.img_overlay_cat);
        }
        CatViewHandler overlay = ((CatTouchListener) shadowOf(cat).getOnTouchListener()).viewModel;

        int slop = 30; // 15dp at xhdpi
        // With a start point of (100, 100), an offset of 29 px on each axis counts as within.
        // Exactly 30 px on one axis is neither within nor beyond, and 31 px is beyond.
        assertTrue(overlay.isWithinTapSlop(at(100 + slop - 1, 100 - slop + 1), 100, 100));
        assertFalse(overlay.isBeyondTapSlop(at(100 + slop - 1, 100 - slop + 1), 100, 100));
        assertFalse(overlay.isWithinTapSlop(at(100, 100 + slop), 100, 100));
        assertFalse(overlay.isBeyondTapSlop(at(100, 100 + slop), 100, 100));
        assertFalse(overlay.isWithinTapSlop(at(100 - slop - 1, 100), 100, 100));
        assertTrue(overlay.isBeyondTapSlop(at(100 - slop - 1, 100), 100, 100));

        View root = overlay.rootView;
        WindowManager.LayoutParams lp = overlay.getRootViewLayoutParams();
        // moveTo places the root at (10, 200). moveBy(-50, 30) would reach x = -40, which is
        // clamped to the left edge 0, while y simply becomes 230.
        overlay.moveTo(root, lp, 10, 200);
        overlay.moveBy(root, lp, -50, 30);
        assertEquals(0, lp.x);
        assertEquals(230, lp.y);
        overlay.moveBy(root, lp, 40, 0);
        assertEquals(40, lp.x);
        // The 360dp-wide screen is 720 px at xhdpi, so x stops at 720 minus the 128 px root width,
        // which is 592.
        overlay.moveBy(root, lp, 1000, 0);
        assertEquals(720 - root.getWidth(), lp.x);
        assertEquals(128, root.getWidth());
        // Once locked is set, moveBy leaves both coordinates where they were.
        overlay.locked = true;
        overlay.moveBy(root, lp, -100, 100);
        assertEquals(592, lp.x);
        assertEquals(230, lp.y);
    }

    /**
     * Builds a move event at the given position; the tap-slop checks compare it with the start
     * point passed alongside.
     */
    private static MotionEvent at(float x, float y) {
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0);
    }
}
