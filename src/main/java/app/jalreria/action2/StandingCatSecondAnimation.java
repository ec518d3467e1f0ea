/*
 * Like StandingCatIdleAnimation, except that its single frame at 500 uses the standing2 drawable
 * instead of standing1.
 */
package app.jalreria.action2;

import app.jalreria.action.AnimationFrame;
import app.jalreria.action.CatAction;
import app.jalreria.action.CatController;
import app.jalreria.action.FrameAnimation;
import com.fensatro.humorcat.R;
import java.util.Collections;
import java.util.List;
import org.jetbrains.annotations.NotNull;

public final class StandingCatSecondAnimation extends FrameAnimation {


    /**
     * No-op override; together with the empty getBehaviors list, this class names no next action
     * and does nothing when pickRandomBehavior is called.
     */
    @Override
    public final void pickRandomBehavior() {
    }

    @Override
    public final List<CatAction> getBehaviors() {
        return Collections.emptyList();
    }

    @Override
    public final List<AnimationFrame> getFrames() {
        return Collections.singletonList(new AnimationFrame(R.drawable.ic_ani_cat_right_standing2, "ic_ani_cat_right_standing2", 500L, 0));
    }

    public StandingCatSecondAnimation(@NotNull CatController jalreRia) {
        super(jalreRia);
    }
}
