/*
 * Drives the cat's frame animations on Robolectric's main looper and checks which drawable the cat
 * view shows at each point. Each test builds a CatController around a fresh image view through
 * controller(). It sets the animation as currentAnimation before start(), so the controller can
 * hand over to the next behaviour. It then advances virtual time with idle() and reads the shown
 * frame back with frame().
 */
package app.jalreria.action;

import android.app.Application;
import android.content.Context;
import android.view.WindowManager;
import androidx.appcompat.widget.AppCompatImageView;
import app.overlay.CatResolver;
import app.overlay.CatViewHandler;
import com.fensatro.humorcat.R;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FrameAnimationTest {

    /** A looping animation replays its frames; once not looping, a finished one starts a behaviour picked from getBehaviors(). */
    @Test
    public void loopReplaysElseNextBehaviourIsPicked() {
        AppCompatImageView catView = new AppCompatImageView(RuntimeEnvironment.getApplication());
        CatController cat = controller(catView);

        // ShakingCat: 28 frames of 120 ms after a 100 ms start, shaking7 last; its only next behaviour is SITTING.
        FrameAnimation shaking = (FrameAnimation) cat.getAnimation(CatAction.SHAKING);
        shaking.looping = true;
        cat.currentAnimation = shaking;
        shaking.start();
        // The 100 ms start plus 27 steps of 120 ms puts the 28th frame at 3340 ms, so the last
        // frame is showing at 3400 ms.
        idle(3400);
        assertEquals(R.drawable.ic_ani_cat_right_shaking7, frame(catView));
        // The next step falls at 3460 ms, and with looping on it wraps back to the first frame
        // instead of ending the animation.
        idle(100);
        assertSame(shaking, cat.currentAnimation);
        assertEquals(R.drawable.ic_ani_cat_right_shaking1, frame(catView));
        // Turning looping off mid-run lets the current pass end, and 3500 ms more covers a full
        // pass, so by then the only next behaviour, SITTING, has taken over.
        shaking.looping = false;
        idle(3500);
        assertSame(cat.getAnimation(CatAction.SITTING), cat.currentAnimation);
        assertEquals(R.drawable.ic_ani_cat_right_sitting3, frame(catView));

        // SittingCat (one 700 ms frame) then starts one of its ten listed behaviours.
        FrameAnimation sitting = (FrameAnimation) cat.currentAnimation;
        // 800 ms outlasts the single 700 ms sitting frame, so a new behaviour must have been
        // picked by now.
        idle(800);
        assertNotSame(sitting, cat.currentAnimation);
        boolean listed = false;
        // The successor is not fixed, so the test only checks that the current animation is one of
        // those returned by getBehaviors().
        for (CatAction next : sitting.getBehaviors()) listed |= cat.getAnimation(next) == cat.currentAnimation;
        assertTrue(listed);
        assertTrue(((FrameAnimation) cat.currentAnimation).running);
    }

    /** A glide stopped midway (hideBalloon, as screen-off does) plays through when it is started again. */
    @Test
    public void stoppedGlidePlaysWhenStartedAgain() {
        AppCompatImageView catView = new AppCompatImageView(RuntimeEnvironment.getApplication());
        CatController cat = controller(catView);
        FrameAnimation glide = (FrameAnimation) cat.getAnimation(CatAction.TREE_GLIDE);
        // With this repeat and tick, the restarted glide reaches its end within the 400 ms idle
        // below, and the SITTING check relies on that.
        glide.repeat = 100;
        glide.tick = 300;
        cat.currentAnimation = glide;
        glide.start();
        // hideBalloon stops the glide midway, so after the first idle the view is still disabled.
        cat.hideBalloon();
        idle(400);
        assertFalse(catView.isEnabled());
        // Restarting the stopped glide lets it play to its end, which re-enables the view and
        // hands over to SITTING.
        glide.start();
        idle(400);
        assertTrue(catView.isEnabled());
        assertSame(cat.getAnimation(CatAction.SITTING), cat.currentAnimation);
    }

    private static CatController controller(AppCompatImageView catView) {
        Application app = RuntimeEnvironment.getApplication();
        // The handler only serves CatResolver's resource lookup here; its callback does nothing
        // and the last argument leaves colour variants off.
        CatViewHandler overlay = new CatViewHandler(app, (WindowManager) app.getSystemService(Context.WINDOW_SERVICE),
                new WindowManager.LayoutParams(), new WindowManager.LayoutParams(), () -> { },
                CatAction.SITTING, CatAction.DRAGGING, false);
        return new CatController(catView, new AppCompatImageView(app), new CatResolver(overlay));
    }

    /**
     * Advances the main looper's virtual clock and runs every frame step that falls due within ms.
     */
    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * Reads the resource id the background drawable was created from, which tells which frame is
     * currently up.
     */
    private static int frame(AppCompatImageView view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
