/*
 * Plays the sunflower drawables 1 through 16 in order as a FrameAnimation and names SITTING as its
 * only behavior.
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

public final class SunflowerCatAnimation extends FrameAnimation {


    @Override
    public final List<AnimationFrame> getFrames() {
        // Fifteen frames at 200 each give 3000, and the last, sunflower16, has 2000, so the list
        // totals 5000 and its final frame's value is ten times that of any other; every frame
        // passes 0 as its last argument. When inserting a frame, match its string to its drawable
        // and keep the 2000 value on whichever frame ends the list.
        return Arrays.asList(new AnimationFrame(R.drawable.ic_ani_cat_sunflower1, "ic_ani_cat_sunflower1", 200L, 0), new AnimationFrame(R.drawable.ic_ani_cat_sunflower2, "ic_ani_cat_sunflower2", 200L, 0), new AnimationFrame(R.drawable.ic_ani_cat_sunflower3, "ic_ani_cat_sunflower3", 200L, 0), new AnimationFrame(R.drawable.ic_ani_cat_sunflower4, "ic_ani_cat_sunflower4", 200L, 0), new AnimationFrame(R.drawable.ic_ani_cat_sunflower5, "ic_ani_cat_sunflower5", 200L, 0), new AnimationFrame(R.drawable.ic_ani_cat_sunflower6, "ic_ani_cat_sunflower6", 200L, 0), new AnimationFrame(R.drawable.ic_ani_cat_sunflower7, "ic_ani_cat_sunflower7", 200L, 0), new AnimationFrame(R.drawable.ic_ani_cat_sunflower8, "ic_ani_cat_sunflower8", 200L, 0), new AnimationFrame(R.drawable.ic_ani_cat_sunflower9, "ic_ani_cat_sunflower9", 200L, 0), new AnimationFrame(R.drawable.ic_ani_cat_sunflower10, "ic_ani_cat_sunflower10", 200L, 0), new AnimationFrame(R.drawable.ic_ani_cat_sunflower11, "ic_ani_cat_sunflower11", 200L, 0), new AnimationFrame(R.drawable.ic_ani_cat_sunflower12, "ic_ani_cat_sunflower12", 200L, 0), new AnimationFrame(R.drawable.ic_ani_cat_sunflower13, "ic_ani_cat_sunflower13", 200L, 0), new AnimationFrame(R.drawable.ic_ani_cat_sunflower14, "ic_ani_cat_sunflower14", 200L, 0), new AnimationFrame(R.drawable.ic_ani_cat_sunflower15, "ic_ani_cat_sunflower15", 200L, 0), new AnimationFrame(R.drawable.ic_ani_cat_sunflower16, "ic_ani_cat_sunflower16", 2000L, 0));
    }

    @Override
    public final List<CatAction> getBehaviors() {
        // SleepingCatAnimation returns SITTING as well; this list is immutable and holds exactly
        // one entry.
        return Collections.singletonList(CatAction.SITTING);
    }

    public SunflowerCatAnimation(@NotNull CatController jalreRia) {
        super(jalreRia);
    }
}
