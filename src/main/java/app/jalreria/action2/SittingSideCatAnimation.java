/*
 * Plays the right-facing sitting drawables 1, 2, 3 and, like SittingBackCatAnimation, lists no
 * behaviors and stubs out pickRandomBehavior.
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

public final class SittingSideCatAnimation extends FrameAnimation {


    /**
     * An empty override, so calling pickRandomBehavior on this class has no effect; getBehaviors
     * returns Collections.emptyList(), which is immutable.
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
        // Three frames at 120 each, 360 in total; this is the forward order that
        // ArcadeSittingCatAnimation and SittingCatAnimation play backwards.
        return Arrays.asList(new AnimationFrame(R.drawable.ic_ani_cat_right_sitting1, "ic_ani_cat_right_sitting1", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_sitting2, "ic_ani_cat_right_sitting2", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_sitting3, "ic_ani_cat_right_sitting3", 120L, 0));
    }

    public SittingSideCatAnimation(@NotNull CatController jalreRia) {
        super(jalreRia);
    }
}
