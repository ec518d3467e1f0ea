/*
 * Defines a six-frame back-facing sitting sequence that lists no behaviors and overrides
 * pickRandomBehavior with an empty body.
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

public final class SittingBackCatAnimation extends FrameAnimation {


    /**
     * Left empty, so pickRandomBehavior does nothing on this class whatever FrameAnimation's own
     * version does; getBehaviors below also returns an empty, immutable list.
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
        // Frames back1 to back6 at 120 each, 720 in total; ArcadeBackCatAnimation reuses back3,
        // back2 and back1 in reverse.
        return Arrays.asList(new AnimationFrame(R.drawable.ic_ani_cat_sitting_back1, "ic_ani_cat_sitting_back1", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_sitting_back2, "ic_ani_cat_sitting_back2", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_sitting_back3, "ic_ani_cat_sitting_back3", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_sitting_back4, "ic_ani_cat_sitting_back4", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_sitting_back5, "ic_ani_cat_sitting_back5", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_sitting_back6, "ic_ani_cat_sitting_back6", 120L, 0));
    }

    public SittingBackCatAnimation(@NotNull CatController jalreRia) {
        super(jalreRia);
    }
}
