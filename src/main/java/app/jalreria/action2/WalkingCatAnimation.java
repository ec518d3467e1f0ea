/*
 * Builds a right-facing walk of sixteen frames whose last argument comes from
 * DimensionUtils.dpToPx, unlike the 0 used by the standing and sitting animations, and names
 * STANDING then SIT_DOWN as its behaviors.
 */
package app.jalreria.action2;

import app.jalreria.action.AnimationFrame;
import app.jalreria.action.CatAction;
import app.jalreria.action.CatController;
import app.jalreria.action.FrameAnimation;
import com.fensatro.humorcat.R;
import java.util.Arrays;
import java.util.List;
import app.util.DimensionUtils;
import org.jetbrains.annotations.NotNull;

public final class WalkingCatAnimation extends FrameAnimation {


    /**
     * Per cycle the dpToPx inputs are 5, 6, 5, 4, 6, 5, 4, 5, which sum to 40, or 80 across both
     * cycles, before conversion. Each call builds sixteen new AnimationFrame objects and calls
     * dpToPx sixteen times, so nothing is cached between calls.
     */
    @Override
    public final List<AnimationFrame> getFrames() {
        // An eight-frame cycle that starts at walk3 and wraps to walk2, played twice. Durations
        // per cycle are 100+80+80+100+80+80+100+80 = 700, so 1400 for both. The fourth argument
        // passes 4, 5 or 6 to dpToPx, so keep it paired with its drawable when reordering.
        return Arrays.asList(new AnimationFrame(R.drawable.ic_ani_cat_right_walk3, "ic_ani_cat_right_walk3", 100L, DimensionUtils.dpToPx(5)), new AnimationFrame(R.drawable.ic_ani_cat_right_walk4, "ic_ani_cat_right_walk4", 80L, DimensionUtils.dpToPx(6)), new AnimationFrame(R.drawable.ic_ani_cat_right_walk5, "ic_ani_cat_right_walk5", 80L, DimensionUtils.dpToPx(5)), new AnimationFrame(R.drawable.ic_ani_cat_right_walk6, "ic_ani_cat_right_walk6", 100L, DimensionUtils.dpToPx(4)), new AnimationFrame(R.drawable.ic_ani_cat_right_walk7, "ic_ani_cat_right_walk7", 80L, DimensionUtils.dpToPx(6)), new AnimationFrame(R.drawable.ic_ani_cat_right_walk8, "ic_ani_cat_right_walk8", 80L, DimensionUtils.dpToPx(5)), new AnimationFrame(R.drawable.ic_ani_cat_right_walk1, "ic_ani_cat_right_walk1", 100L, DimensionUtils.dpToPx(4)), new AnimationFrame(R.drawable.ic_ani_cat_right_walk2, "ic_ani_cat_right_walk2", 80L, DimensionUtils.dpToPx(5)), new AnimationFrame(R.drawable.ic_ani_cat_right_walk3, "ic_ani_cat_right_walk3", 100L, DimensionUtils.dpToPx(5)), new AnimationFrame(R.drawable.ic_ani_cat_right_walk4, "ic_ani_cat_right_walk4", 80L, DimensionUtils.dpToPx(6)), new AnimationFrame(R.drawable.ic_ani_cat_right_walk5, "ic_ani_cat_right_walk5", 80L, DimensionUtils.dpToPx(5)), new AnimationFrame(R.drawable.ic_ani_cat_right_walk6, "ic_ani_cat_right_walk6", 100L, DimensionUtils.dpToPx(4)), new AnimationFrame(R.drawable.ic_ani_cat_right_walk7, "ic_ani_cat_right_walk7", 80L, DimensionUtils.dpToPx(6)), new AnimationFrame(R.drawable.ic_ani_cat_right_walk8, "ic_ani_cat_right_walk8", 80L, DimensionUtils.dpToPx(5)), new AnimationFrame(R.drawable.ic_ani_cat_right_walk1, "ic_ani_cat_right_walk1", 100L, DimensionUtils.dpToPx(4)), new AnimationFrame(R.drawable.ic_ani_cat_right_walk2, "ic_ani_cat_right_walk2", 80L, DimensionUtils.dpToPx(5)));
    }

    @Override
    public final List<CatAction> getBehaviors() {
        // The order is STANDING, then SIT_DOWN, whereas StandingCatAnimation lists SIT_DOWN and
        // WALKING; the list from Arrays.asList has a fixed size, so add or remove throws
        // UnsupportedOperationException.
        return Arrays.asList(CatAction.STANDING, CatAction.SIT_DOWN);
    }

    /**
     * Passes the controller straight to FrameAnimation; this class keeps no state of its own, so
     * getFrames rebuilds its list on every call.
     */
    public WalkingCatAnimation(@NotNull CatController jalreRia) {
        super(jalreRia);
    }
}
