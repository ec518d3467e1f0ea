/*
 * Shows right-sitting3 held first, then runs sitting3, sitting2 and sitting1, and names WALKING as
 * its single behavior.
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

public final class SittingCatAnimation extends FrameAnimation {


    @Override
    public final List<AnimationFrame> getFrames() {
        // The first frame repeats sitting3 with 800 instead of 120, so that drawable stays for 800
        // + 120 = 920 before sitting2 appears; the four values add up to 1160. Arrays.asList gives
        // a fixed-size list, so callers can set frames but not add or remove them.
        return Arrays.asList(new AnimationFrame(R.drawable.ic_ani_cat_right_sitting3, "ic_ani_cat_right_sitting3", 800L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_sitting3, "ic_ani_cat_right_sitting3", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_sitting2, "ic_ani_cat_right_sitting2", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_sitting1, "ic_ani_cat_right_sitting1", 120L, 0));
    }

    @Override
    public final List<CatAction> getBehaviors() {
        return Collections.singletonList(CatAction.WALKING);
    }

    public SittingCatAnimation(@NotNull CatController jalreRia) {
        super(jalreRia);
    }
}
