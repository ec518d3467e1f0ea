/*
 * Plays a single eight-frame walk cycle, identical to the first half of WalkingCatAnimation, and
 * names ARCADE_STANDING as its only behavior.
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
import app.util.DimensionUtils;
import org.jetbrains.annotations.NotNull;

public final class WalkingCatSecondAnimation extends FrameAnimation {


    @Override
    public final List<AnimationFrame> getFrames() {
        // The per-frame values 100, 80, 80, 100, 80, 80, 100, 80 sum to 700, and the dpToPx inputs
        // 5, 6, 5, 4, 6, 5, 4, 5 sum to 40. Editing this cycle without also editing
        // WalkingCatAnimation makes the two walks differ.
        return Arrays.asList(new AnimationFrame(R.drawable.ic_ani_cat_right_walk3, "ic_ani_cat_right_walk3", 100L, DimensionUtils.dpToPx(5)), new AnimationFrame(R.drawable.ic_ani_cat_right_walk4, "ic_ani_cat_right_walk4", 80L, DimensionUtils.dpToPx(6)), new AnimationFrame(R.drawable.ic_ani_cat_right_walk5, "ic_ani_cat_right_walk5", 80L, DimensionUtils.dpToPx(5)), new AnimationFrame(R.drawable.ic_ani_cat_right_walk6, "ic_ani_cat_right_walk6", 100L, DimensionUtils.dpToPx(4)), new AnimationFrame(R.drawable.ic_ani_cat_right_walk7, "ic_ani_cat_right_walk7", 80L, DimensionUtils.dpToPx(6)), new AnimationFrame(R.drawable.ic_ani_cat_right_walk8, "ic_ani_cat_right_walk8", 80L, DimensionUtils.dpToPx(5)), new AnimationFrame(R.drawable.ic_ani_cat_right_walk1, "ic_ani_cat_right_walk1", 100L, DimensionUtils.dpToPx(4)), new AnimationFrame(R.drawable.ic_ani_cat_right_walk2, "ic_ani_cat_right_walk2", 80L, DimensionUtils.dpToPx(5)));
    }

    @Override
    public final List<CatAction> getBehaviors() {
        // ArcadeBackCatAnimation and ArcadeSittingCatAnimation also return ARCADE_STANDING as
        // their one action, in the same immutable single-entry form.
        return Collections.singletonList(CatAction.ARCADE_STANDING);
    }

    public WalkingCatSecondAnimation(@NotNull CatController jalreRia) {
        super(jalreRia);
    }
}
