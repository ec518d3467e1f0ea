/*
 * Shows a single right-facing standing frame and offers two behaviors, SIT_DOWN and WALKING, in
 * that order.
 */
package app.jalreria.action2;

import app.jalreria.action.AnimationFrame;
import app.jalreria.action.CatAction;
import app.jalreria.action.CatController;
import app.jalreria.action.FrameAnimation;
import com.fensatro.humorcat.R;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.jetbrains.annotations.NotNull;

public final class StandingCatAnimation extends FrameAnimation {


    @Override
    public final List<AnimationFrame> getFrames() {
        // One frame at 500 with 0 as the last argument; StandingCatIdleAnimation uses the same
        // frame but lists no behaviors.
        return Collections.singletonList(new AnimationFrame(R.drawable.ic_ani_cat_right_standing1, "ic_ani_cat_right_standing1", 500L, 0));
    }

    @Override
    public final List<CatAction> getBehaviors() {
        return Arrays.asList(CatAction.SIT_DOWN, CatAction.WALKING);
    }

    public StandingCatAnimation(@NotNull CatController jalreRia) {
        super(jalreRia);
    }
}
