/*
 * Robolectric tests that drive MainActivity.onResult with request codes 3001 and 3003 to start the
 * overlay services, then check what those services put on screen. Each test finds the service's
 * windows through the shadow window manager with window(), advances the main looper by set amounts
 * of time to step the cat's animation, and feeds hand-built MotionEvents to the cat view.
 * dragOntoQuit holds the press, drag, hover and release sequence that two tests share. Results are
 * read from shadows: which resource a background drawable came from, the intents that were
 * started, the latest toast, and whether the service stopped itself.
 */
package com.fensatro.humorcat.main.service;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import androidx.preference.PreferenceManager;
import app.jalreria.action.CatAction;
import app.jalreria.action.CatController;
import app.overlay.OverlayBase;
import com.fensatro.humorcat.R;
import com.fensatro.humorcat.main.MainActivity;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The qualifiers fix the screen at 360x640 dp at xhdpi (density 2), so the pixel coordinates used
 * in the touch events below land in the same places on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OverlayServiceTest {

    /** Job 13: 3001 asks for the overlay permission, then the cat walks, a drag shows quit, a drop on it stops the service. */
    @Test
    public void floatingCatStartsDragsAndQuits() {
        Application app = RuntimeEnvironment.getApplication();
        // The later drawable checks expect the _sky resource set for this value. commit() writes
        // synchronously, so the value is stored before the activity and the service read it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("key_cat_color", 8).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the permission off, onResult(3001) must ask for it rather than start the service;
        // the null check below confirms that nothing was started yet.
        ShadowSettings.setCanDrawOverlays(false);
        activity.onResult(3001, new Bundle());
        // This takes the most recent activity started for a result, which must be the settings
        // screen, and removes it from the shadow's queue.
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.intent.getAction());
        assertEquals(3001, ask.requestCode);
        assertNull(shadowOf(app).getNextStartedService());
        // The grant has to be in place before the result is delivered, because the result handler
        // is what starts the service in this flow.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(JalreRiaService.class.getName(), started.getComponent().getClassName());

        // startCommand(0, 1) passes no flags and start id 1, so the service runs through onCreate
        // and then onStartCommand with the intent the activity built.
        ServiceController<JalreRiaService> service =
                Robolectric.buildService(JalreRiaService.class, started).create().startCommand(0, 1);
        // The cat window and the quit window are told apart only by the id each one's content
        // holds.
        View root = window(service.get(), R.id.img_overlay_cat), option = window(service.get(), R.id.img_quit);
        // 150 ms of main-looper time must step the walk animation to exactly the frame asserted
        // next; a different frame timing would fail this check.
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        View cat = root.findViewById(R.id.img_overlay_cat);
        // getCreatedFromResId names the drawable resource behind the background, which identifies
        // the current animation frame.
        assertEquals(R.drawable.ic_ani_cat_right_walk3_sky, shadowOf(cat.getBackground()).getCreatedFromResId());

        dragOntoQuit(cat, root, option);
        // The dragging frame is still shown after the release on quit, because the service stops
        // instead of starting another animation.
        assertEquals(R.drawable.ic_ani_cat_dragging_sky, shadowOf(cat.getBackground()).getCreatedFromResId());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // Destroying the service must remove both windows; window() then returns null because the
        // shadow window manager no longer lists them.
        service.destroy();
        assertNull(window(service.get(), R.id.img_overlay_cat));
        assertNull(window(service.get(), R.id.img_quit));
    }

    /** Job 14: 3003 starts the luna overlay lying down in its colour; a drag shows it hanging and quit; a drop on quit stops it. */
    @Test
    public void floatingPetLiesDownDragsAndQuits() {
        Application app = RuntimeEnvironment.getApplication();
        // The deeppink drawables asserted below go with this value.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("key_cat_color", 2).commit();
        // The permission is granted before the activity exists, so onResult(3003) starts the
        // service directly without any settings intent.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onResult(3003, new Bundle());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FloatingCatService.class.getName(), started.getComponent().getClassName());
        assertEquals(3003, started.getIntExtra("type", 0));

        ServiceController<FloatingCatService> service =
                Robolectric.buildService(FloatingCatService.class, started).create().startCommand(0, 1);
        View root = window(service.get(), R.id.img_overlay_cat), option = window(service.get(), R.id.img_quit);
        View cat = root.findViewById(R.id.img_overlay_cat);
        // After 150 ms the first lie-down frame shows; 480 ms more (630 ms in total) must reach
        // the fifth frame, so the pose advances over time instead of staying still.
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        assertEquals(R.drawable.ic_luna_cat_lie_down1_deeppink, shadowOf(cat.getBackground()).getCreatedFromResId());
        ShadowLooper.idleMainLooper(480, TimeUnit.MILLISECONDS);
        assertEquals(R.drawable.ic_luna_cat_lie_down5_deeppink, shadowOf(cat.getBackground()).getCreatedFromResId());

        dragOntoQuit(cat, root, option);
        assertEquals(R.drawable.ic_luna_cat_hanging_deeppink, shadowOf(cat.getBackground()).getCreatedFromResId());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertNull(window(service.get(), R.id.img_overlay_cat));
        assertNull(window(service.get(), R.id.img_quit));
    }

    /** A tap without any move on a cat lying down drops it instead of opening the tree box. */
    @Test
    public void tapOnLyingCatDropsIt() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        // No start command is sent and no intent is passed, so only onCreate has run and the
        // windows are already added.
        ServiceController<JalreRiaService> service = Robolectric.buildService(JalreRiaService.class).create();
        View cat = window(service.get(), R.id.img_overlay_cat).findViewById(R.id.img_overlay_cat);
        // The private field viewHandler is read by reflection; if it is renamed, getDeclaredField
        // throws NoSuchFieldException and the test fails before touching the cat.
        Field handler = JalreRiaService.class.getDeclaredField("viewHandler");
        handler.setAccessible(true);
        CatController controller = ((OverlayBase) handler.get(service.get())).getAnimator();
        // The lying-down animation is forced in directly, and resume() restarts the controller
        // with it.
        controller.currentAnimation = controller.getAnimation(CatAction.LUNA_LIE_DOWN);
        controller.resume();
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        // With h640dp at density 2 the display is 1280 px tall, so this is row 1279, the last
        // on-screen row.
        float bottom = cat.getResources().getDisplayMetrics().heightPixels - 1;
        // DOWN and UP at the same point, 10 ms apart, with no MOVE in between, makes this a tap
        // rather than a drag.
        cat.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, bottom, 0));
        cat.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, bottom, 0));
        // assertSame only passes if getAnimation returns the same object each time it is asked for
        // the same action.
        assertSame(controller.getAnimation(CatAction.DROPPING), controller.currentAnimation);
    }

    /** Without the overlay permission adding the windows fails: the service says so, stops, and is destroyed cleanly. */
    @Test
    public void deniedOverlayStopsWithoutCrash() {
        Application app = RuntimeEnvironment.getApplication();
        // Every call to this proxy throws: addView throws BadTokenException, as a missing overlay
        // permission does, and every other method, including removeView during destroy, throws
        // IllegalArgumentException.
        WindowManager denied = (WindowManager) Proxy.newProxyInstance(WindowManager.class.getClassLoader(),
                new Class<?>[]{WindowManager.class}, (proxy, method, args) -> {
                    throw method.getName().equals("addView")
                            ? new WindowManager.BadTokenException("permission denied for window type")
                            : new IllegalArgumentException("View not attached to window manager");
                });
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService(Context.WINDOW_SERVICE, denied);
        ServiceController<JalreRiaService> service = Robolectric.buildService(JalreRiaService.class).create();
        // The failure must reach the user as the msg_fail_overlay toast, and the service must stop
        // itself instead of crashing.
        assertEquals(app.getString(R.string.msg_fail_overlay), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // destroy() has to absorb the IllegalArgumentException from the proxy's removeView; if
        // that exception escaped, the test would fail here.
        service.destroy();
    }

    /** The overlay window (added to the service's window manager) that holds the view with this id, or null. */
    private static View window(Service service, int id) {
        // The shadow lists every top-level view added through this window manager and not yet
        // removed. The first one whose subtree contains the id is returned, so callers still call
        // findViewById to reach the inner view.
        WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (v.findViewById(id) != null) return v;
        }
        return null;
    }

    /** Presses the cat, drags it past the slop (quit target slides in), then onto the target and releases. */
    private static void dragOntoQuit(View cat, View root, View option) {
        // The quit image sits inside the option window; its selected state shows whether the
        // finger is over it.
        View quit = option.findViewById(R.id.img_quit);
        cat.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // The finger moves 60 px to the right, well past the 16 px touch slop at xhdpi, so this
        // counts as a drag and makes the quit target appear.
        cat.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 160, 100, 0));
        // Quit is not selected yet, because the finger is still far from it.
        assertFalse(quit.isSelected());
        // 600 ms lets the quit window's appearance animation finish, so its alpha must reach
        // exactly 1.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(1f, option.getAlpha(), 0f);
        WindowManager.LayoutParams r = (WindowManager.LayoutParams) root.getLayoutParams();
        WindowManager.LayoutParams o = (WindowManager.LayoutParams) option.getLayoutParams();
        // The event coordinates are relative to the cat, so the finger point is shifted by the
        // offset from the cat window to the quit window. For example, with r at (40, 200) and o at
        // (300, 1000), x = 160 + 300 - 40 = 420 and y = 100 + 1000 - 200 = 900.
        float x = 160 + o.x - r.x, y = 100 + o.y - r.y;
        cat.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x, y, 0));
        // Hovering over the target has to select quit before the release, because the drop only
        // stops the service when quit is selected.
        assertTrue(quit.isSelected());
        // The release happens at the same point as the last move, so the drop lands on the
        // selected target.
        cat.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, x, y, 0));
    }
}
