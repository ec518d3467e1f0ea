/*
 * Cycles the three right-facing sleeping drawables as one long FrameAnimation and names SITTING as
 * its only behavior.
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

public final class SleepingCatAnimation extends FrameAnimation {


    @Override
    public final List<AnimationFrame> getFrames() {
        // The 1, 2, 3 triple is written out four times rather than looped, which gives twelve
        // frames at 700 each, 8400 in total. To lengthen or shorten the sequence, add or remove
        // whole triples so it still ends on sleeping3. Keep each entry's resource name string in
        // step with its drawable.
        return Arrays.asList(new AnimationFrame(R.drawable.ic_ani_cat_right_sleeping1, "ic_ani_cat_right_sleeping1", 700L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_sleeping2, "ic_ani_cat_right_sleeping2", 700L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_sleeping3, "ic_ani_cat_right_sleeping3", 700L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_sleeping1, "ic_ani_cat_right_sleeping1", 700L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_sleeping2, "ic_ani_cat_right_sleeping2", 700L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_sleeping3, "ic_ani_cat_right_sleeping3", 700L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_sleeping1, "ic_ani_cat_right_sleeping1", 700L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_sleeping2, "ic_ani_cat_right_sleeping2", 700L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_sleeping3, "ic_ani_cat_right_sleeping3", 700L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_sleeping1, "ic_ani_cat_right_sleeping1", 700L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_sleeping2, "ic_ani_cat_right_sleeping2", 700L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_sleeping3, "ic_ani_cat_right_sleeping3", 700L, 0));
    }

    @Override
    public final List<CatAction> getBehaviors() {
        // Collections.singletonList returns an immutable one-element list, so callers cannot add a
        // second action to it.
        return Collections.singletonList(CatAction.SITTING);
    }

    public SleepingCatAnimation(@NotNull CatController jalreRia) {
        super(jalreRia);
    }
}
