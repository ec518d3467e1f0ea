/*
 * Base class for frame-by-frame cat animations stepped on an Android Handler. start copies
 * getFrames into frameQueue and posts processFrame. Each processFrame call pops one frame, sets
 * scale and background on the controller's view and reposts itself after that frame's duration.
 * When the queue empties, a looping animation refills and continues; otherwise pickRandomBehavior
 * makes a random entry from getBehaviors the controller's current animation and starts it. Setting
 * finished or clearing running ends the chain at the next posted call.
 */
package app.jalreria.action;

import app.jalreria.action2.WalkingCatAnimation;
import app.jalreria.action2.WalkingCatSecondAnimation;
import app.animation.bee.BeeWalk;
import app.animation.rabbit.RabbitWalk;

import kotlin.random.RandomKt;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class FrameAnimation implements CatAnimation {
    public final CatController cat;

    /**
     * Working copy of getFrames, consumed from the front and refilled on each start or loop.
     */
    public final List<AnimationFrame> frameQueue;

    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that built
     * this animation.
     */
    public final Handler handler;

    /**
     * True from start until the chain ends; start refuses to run again while it is set.
     */
    public boolean running;

    public int repeat;

    public int tick;

    public int step;

    public int index;

    /**
     * When true, the next posted processFrame returns at once.
     */
    public boolean finished;

    /**
     * When true, an emptied queue replays the same frames instead of switching to another
     * behavior.
     */
    public boolean looping;

    public FrameAnimation(CatController cat) {
        if (cat == null) {
            Intrinsics.checkNotNullParameter(cat, "cat");
            throw null;
        }

        this.cat = cat;
        this.frameQueue = new ArrayList<>();
        this.handler = new Handler();
    }

    public abstract List<AnimationFrame> getFrames();

    public abstract List<CatAction> getBehaviors();

    public void pickRandomBehavior() {

        List<CatAction> behaviors = getBehaviors();
        // Seeded with the current time in milliseconds; an empty behavior list makes nextInt
        // throw. Example: four behaviors give an index from 0 to 3.
        int index = RandomKt.Random(new Date().getTime()).nextInt(behaviors.size());
        CatAction action = behaviors.get(index);

        // The chosen animation may be this same object. That works because processFrame clears
        // running before calling here.
        this.cat.currentAnimation = this.cat.getAnimation(action);
        this.cat.resume();
    }

    public void start() {
        if (this.running)
            return;
        this.frameQueue.clear();
        for (AnimationFrame frame : getFrames())
            this.frameQueue.add(frame);

        // With no frames it returns without running or posting, so it never picks a next behavior
        // and stays idle.
        if (this.frameQueue.isEmpty()) {
            return;
        }

        this.cat.paused = false;
        this.running = true;
        this.finished = false;
        // The first frame appears after 100 ms.
        scheduleFrame(100L);
    }

    public static final void processFrame(FrameAnimation fa) {
        if (fa.finished || !fa.running) {
            return;
        }
        if (fa.frameQueue.isEmpty()) {
            // Cleared first so that the start reached through pickRandomBehavior and resume is not
            // blocked when the next behavior is this same instance.
            fa.running = false;
            if (fa.looping) {
                fa.frameQueue.clear();
                for (AnimationFrame frame : fa.getFrames())
                    fa.frameQueue.add(frame);

                fa.cat.paused = false;
                fa.running = true;
                fa.finished = false;

                // No extra delay: the last frame's duration has already passed before this call.
                fa.scheduleFrame(0L);
            } else {
                fa.pickRandomBehavior();
            }
        } else {
            AnimationFrame frame = fa.frameQueue.remove(0);
            fa.cat.catView.setScaleX(fa.cat.scale);
            // walking animations move the cat and may stop when the move is handled
            if (fa instanceof WalkingCatAnimation
                    || fa instanceof RabbitWalk
                    || fa instanceof BeeWalk
                    || fa instanceof WalkingCatSecondAnimation) {
                if (fa.cat.balloonHandler != null) {
                    // The step is moveX times scale truncated to an int. With moveX 10, a scale of
                    // 1.5 gives 10 and -1.0 gives -10. If the handler reports the move handled,
                    // this returns without drawing or posting, and running stays true until
                    // something clears it.
                    boolean handled = fa.cat.balloonHandler.moveBy(fa.cat.catView, frame.moveX * (int) fa.cat.scale, 0);
                    if (handled) return;
                }
            }

            // A drawable name is resolved to a resource id through balloonHandler, which must then
            // be non-null; otherwise resId is used directly.
            if (frame.getDrawableName() != null) {
                if (fa.cat.balloonHandler == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    String drawableName = frame.getDrawableName();
                    if (drawableName == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    int resourceId = fa.cat.balloonHandler.getResourceId(drawableName);
                    fa.cat.catView.setBackgroundResource(resourceId);
                }
            } else {
                fa.cat.catView.setBackgroundResource(frame.resId);
            }

            // The next frame is posted after this frame's duration, so the chain lasts as long as
            // the sum of the durations.
            fa.scheduleFrame(frame.duration);
        }
    }

    /**
     * Kotlin function reference bound to one animation. invoke runs processFrame on it and returns
     * Unit, so DelayedRunner's non-null check on the result passes.
     */
    static final class ProcessFrameTask extends kotlin.jvm.internal.FunctionReference implements Function0 {

        @Override
        public final kotlin.reflect.KDeclarationContainer getOwner() {
            return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FrameAnimation.class);
        }

        @Override
        public final String getName() {
            return "processFrame";
        }

        @Override
        public final String getSignature() {
            return "processFrame()V";
        }

        ProcessFrameTask(FrameAnimation animation) {
            super(0, animation);
        }

        @Override
        public Object invoke() {
            FrameAnimation.processFrame((FrameAnimation) this.receiver);
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Posts one processFrame call for this animation after delay milliseconds, wrapping a fresh
     * task each time.
     */
    public final void scheduleFrame(long delay) {
        Handler handler = this.handler;
        ProcessFrameTask run = new ProcessFrameTask(this);
        handler.postDelayed(new DelayedRunner(run), delay);
    }
}
