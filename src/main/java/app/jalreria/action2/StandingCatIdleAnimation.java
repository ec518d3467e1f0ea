/*
 * Holds the same single standing1 frame as StandingCatAnimation, but with no behaviors and an
 * empty pickRandomBehavior.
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

public final class StandingCatIdleAnimation extends FrameAnimation {


    /**
     * Overridden as a no-op, so calls to pickRandomBehavior on this animation change nothing;
     * getBehaviors below is empty to match.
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
        return Collections.singletonList(new AnimationFrame(R.drawable.ic_ani_cat_right_standing1, "ic_ani_cat_right_standing1", 500L, 0));
    }

    public StandingCatIdleAnimation(@NotNull CatController jalreRia) {
        super(jalreRia);
    }
}
