/*
 * Owns the cat image view and a table from each listed CatAction to the animation that plays it.
 * The table is built once in the constructor, and every animation is handed this controller. Only
 * currentAnimation is played: when a non-looping FrameAnimation runs out of frames, it picks a
 * random next action and looks it up with getAnimation. It stores the result here and calls resume
 * to start it. Animations read the shared scale, paused and optional balloonHandler, and
 * hideBalloon hides the balloon and halts whatever is current.
 */
package app.jalreria.action;

import app.animation.bee.BeeDragging;
import app.animation.bee.BeeDropAnimation;
import app.animation.bee.BeeFlying;
import app.animation.bee.BeeHiveDragging;
import app.animation.bee.BeeHiveLieDown;
import app.animation.bee.BeeJumpAnimation;
import app.animation.bee.BeeLieDown;
import app.animation.bee.BeeStanding1;
import app.animation.bee.BeeStanding2;
import app.animation.bee.BeeWalk;
import app.animation.rabbit.RabbitCakeDragging;
import app.animation.rabbit.RabbitCakeLieDown;
import app.animation.rabbit.RabbitDragging;
import app.animation.rabbit.RabbitDroppingBehavior;
import app.animation.rabbit.RabbitJuiceDragging;
import app.animation.rabbit.RabbitJuiceLieDown;
import app.animation.rabbit.RabbitJumpAction;
import app.animation.rabbit.RabbitLieDown;
import app.animation.rabbit.RabbitStanding1;
import app.animation.rabbit.RabbitStanding2;
import app.animation.rabbit.RabbitWalk;

import app.jalreria.action2.ArcadeBackCatAnimation;
import app.jalreria.action2.ArcadeSittingCatAnimation;
import app.jalreria.action2.ButterflyCat;
import app.jalreria.action2.CatDropAnimation;
import app.jalreria.action2.CatJumpAnimation;
import app.jalreria.action2.CloudCat;
import app.jalreria.action2.CometRiderAction;
import app.jalreria.action2.DraggingCat;
import app.jalreria.action2.DrinkingCat;
import app.jalreria.action2.DropAction;
import app.jalreria.action2.FishBallCat;
import app.jalreria.action2.GlideTriggerAction;
import app.jalreria.action2.HangingCat;
import app.jalreria.action2.JumpAction;
import app.jalreria.action2.LunaHangingCat;
import app.jalreria.action2.LunaLieDownCat;
import app.jalreria.action2.ParachuteAction;
import app.jalreria.action2.RocketTriggerAction;
import app.jalreria.action2.ShakingCat;
import app.jalreria.action2.SittingBackCatAnimation;
import app.jalreria.action2.SittingCat;
import app.jalreria.action2.SittingCatAnimation;
import app.jalreria.action2.SittingSideCatAnimation;
import app.jalreria.action2.SleepingCatAnimation;
import app.jalreria.action2.StandingCat;
import app.jalreria.action2.StandingCatAnimation;
import app.jalreria.action2.StandingCatIdleAnimation;
import app.jalreria.action2.StandingCatSecondAnimation;
import app.jalreria.action2.SunflowerCatAnimation;
import app.jalreria.action2.TreeClingAction;
import app.jalreria.action2.WalkingCatAnimation;
import app.jalreria.action2.WalkingCatSecondAnimation;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class CatController {

    /**
     * Every frame is drawn as this view's background, and its scaleX is reset to scale on each
     * frame.
     */
    public final AppCompatImageView catView;

    /**
     * Required; hideBalloon hides it and removes its background.
     */
    public final AppCompatImageView balloonView;

    /**
     * May be null. Walking frames then skip movement, but a frame with a drawableName makes
     * processFrame throw.
     */
    public final AnimationCallback balloonHandler;

    /**
     * Starts as the WALKING animation and is replaced by pickRandomBehavior. hideBalloon requires
     * it to be a FrameAnimation.
     */
    public CatAnimation currentAnimation;

    /**
     * Defaults to 1.0. It is applied as the view's scaleX on every frame and, truncated to an int,
     * multiplies walking moves. Example: -1.0 mirrors the view and turns a moveX of 5 into -5.
     */
    public float scale;

    public int screenWidth;

    public int screenHeight;
    /**
     * One instance per action, reused every time that action is chosen. Its running flag and frame
     * queue therefore carry over between uses, and start ignores a repeat call while running is
     * true.
     */
    public Map<CatAction, CatAnimation> animations;
    /**
     * Cleared by resume and by FrameAnimation.start; nothing in this class sets it to true.
     */
    public boolean paused;

    public CatController(AppCompatImageView catview, AppCompatImageView balloonView, AnimationCallback balloonHandler) {
        // Both views are required and a null one throws; balloonHandler alone may be null.
        if (catview == null) {
            Intrinsics.checkNotNullParameter(catview, "catView");
            throw null;
        }

        if (balloonView == null) {
            Intrinsics.checkNotNullParameter(balloonView, "balloonView");
            throw null;
        }

        this.catView = catview;
        this.balloonView = balloonView;
        this.balloonHandler = balloonHandler;
        this.scale = 1.0F;
        this.animations = new LinkedHashMap<>();
        // Each animation gets this controller so it can draw on catView, read scale and
        // balloonHandler, and replace currentAnimation.
        this.animations.put(CatAction.WALKING, new WalkingCatAnimation(this));
        this.animations.put(CatAction.SIT_DOWN, new StandingCat(this));
        this.animations.put(CatAction.STAND_UP, new SittingCatAnimation(this));
        this.animations.put(CatAction.SITTING, new SittingCat(this));
        this.animations.put(CatAction.STANDING, new StandingCatAnimation(this));
        this.animations.put(CatAction.DRINKING, new DrinkingCat(this));
        this.animations.put(CatAction.SHAKING, new ShakingCat(this));
        this.animations.put(CatAction.SLEEPING, new SleepingCatAnimation(this));
        this.animations.put(CatAction.FISH_BALL, new FishBallCat(this));
        this.animations.put(CatAction.SUN_FLOWER, new SunflowerCatAnimation(this));
        this.animations.put(CatAction.BUTTERFLY, new ButterflyCat(this));
        this.animations.put(CatAction.DRAGGING, new DraggingCat(this));
        this.animations.put(CatAction.DROPPING, new CatDropAnimation(this));
        this.animations.put(CatAction.BOX_TREE, new TreeClingAction(this));
        this.animations.put(CatAction.TREE_CLING, new GlideTriggerAction(this));
        this.animations.put(CatAction.TREE_GLIDE, new ParachuteAction(this));
        this.animations.put(CatAction.BOX_ROCKET, new RocketTriggerAction(this));
        this.animations.put(CatAction.ROCKET_JUMP, new CatJumpAnimation(this));
        this.animations.put(CatAction.LUNA_LIE_DOWN, new LunaLieDownCat(this));
        this.animations.put(CatAction.LUNA_DRAGGING, new LunaHangingCat(this));
        this.animations.put(CatAction.CLOUD_LIE_DOWN, new CloudCat(this));
        this.animations.put(CatAction.CLOUD_DRAGGING, new HangingCat(this));
        this.animations.put(CatAction.ARCADE_WALKING, new WalkingCatSecondAnimation(this));
        this.animations.put(CatAction.ARCADE_STANDING, new StandingCatIdleAnimation(this));
        this.animations.put(CatAction.ARCADE_JUMP, new JumpAction(this));
        this.animations.put(CatAction.ARCADE_DROPPING, new DropAction(this));
        this.animations.put(CatAction.ARCADE_LOOK_BACK, new StandingCatSecondAnimation(this));
        this.animations.put(CatAction.ARCADE_SIT_BACK, new SittingBackCatAnimation(this));
        this.animations.put(CatAction.ARCADE_STAND_UP_BACK, new ArcadeBackCatAnimation(this));
        this.animations.put(CatAction.ARCADE_SIT_FRONT, new SittingSideCatAnimation(this));
        this.animations.put(CatAction.ARCADE_STAND_UP_FRONT, new ArcadeSittingCatAnimation(this));
        this.animations.put(CatAction.ARCADE_COMET_RIDER, new CometRiderAction(this));
        // Rabbit and bee animations use the same controller and view as the cat ones, so only one
        // of all these plays at a time.
        this.animations.put(CatAction.RABBIT_WALKING, new RabbitWalk(this));
        this.animations.put(CatAction.RABBIT_STANDING, new RabbitStanding1(this));
        this.animations.put(CatAction.RABBIT_JUMP, new RabbitJumpAction(this));
        this.animations.put(CatAction.RABBIT_DROPPING, new RabbitDroppingBehavior(this));
        this.animations.put(CatAction.RABBIT_LOOK_BACK, new RabbitStanding2(this));
        this.animations.put(CatAction.RABBIT_DRAGGING, new RabbitDragging(this));
        this.animations.put(CatAction.RABBIT_LIE_DOWN, new RabbitLieDown(this));
        this.animations.put(CatAction.RABBIT_CAKE_DRAGGING, new RabbitCakeDragging(this));
        this.animations.put(CatAction.RABBIT_CAKE_LIE_DOWN, new RabbitCakeLieDown(this));
        this.animations.put(CatAction.RABBIT_JUICE_DRAGGING, new RabbitJuiceDragging(this));
        this.animations.put(CatAction.RABBIT_JUICE_LIE_DOWN, new RabbitJuiceLieDown(this));
        this.animations.put(CatAction.BEE_WALKING, new BeeWalk(this));
        this.animations.put(CatAction.BEE_STANDING, new BeeStanding1(this));
        this.animations.put(CatAction.BEE_JUMP, new BeeJumpAnimation(this));
        this.animations.put(CatAction.BEE_DROPPING, new BeeDropAnimation(this));
        this.animations.put(CatAction.BEE_LOOK_BACK, new BeeStanding2(this));
        this.animations.put(CatAction.BEE_FLYING, new BeeFlying(this));
        this.animations.put(CatAction.BEE_DRAGGING, new BeeDragging(this));
        this.animations.put(CatAction.BEE_LIE_DOWN, new BeeLieDown(this));
        this.animations.put(CatAction.BEE_HIVE_DRAGGING, new BeeHiveDragging(this));
        this.animations.put(CatAction.BEE_HIVE_LIE_DOWN, new BeeHiveLieDown(this));

        // Nothing plays yet; the WALKING animation starts only when resume is called.
        this.currentAnimation = animations.get(CatAction.WALKING);
    }

    /**
     * Returns null for an action with no entry. The caller then stores null and resume does
     * nothing, leaving no animation running.
     */
    public final CatAnimation getAnimation(CatAction action) {
        if (action == null) {
            Intrinsics.checkNotNullParameter(action, "action");
            throw null;
        }

        return animations.get(action);
    }

    public final void hideBalloon() {
        balloonView.setVisibility(View.GONE);
        // Removing the background as well as hiding keeps no stale image on the view.
        balloonView.setBackground(null);
        CatAnimation animation = currentAnimation;
        // The cast requires a FrameAnimation. Clearing the queue and setting running false and
        // finished true makes the next processFrame return without posting another, which ends the
        // chain. Because running is false, a later start can play the animation again.
        if (animation != null) {
            ((FrameAnimation) animation).handler.removeCallbacks(new DelayedRunner(new ProcessFrameAction((FrameAnimation) animation)));
            ((FrameAnimation) animation).frameQueue.clear();
            ((FrameAnimation) animation).running = false;
            ((FrameAnimation) animation).finished = true;
        }
    }

    public final void resume() {
        CatAnimation animation = currentAnimation;
        if (animation != null) {
            // FrameAnimation.start returns early while already running, so repeated resume calls
            // do not start a second frame chain.
            animation.start();
        }

        // Cleared even when there is no current animation.
        paused = false;
    }
}
