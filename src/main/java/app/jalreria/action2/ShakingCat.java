/*
 * Plays a shaking animation made of a seven-image cycle repeated several times, then offers
 * SITTING as the only follow-up. Like the other FrameAnimation subclasses here, it contributes
 * only data: a frame list and a behavior list. The constructor passes the controller straight to
 * the superclass, and all playback comes from inherited code. The frame list is the longest in
 * this package.
 */
package app.jalreria.action2;

import app.jalreria.action.AnimationFrame;
import app.jalreria.action.CatAction;
import app.jalreria.action.CatController;
import app.jalreria.action.FrameAnimation;
import com.fensatro.humorcat.R;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Declared final, so the frame sequence below cannot be changed by subclassing.
 */
public final class ShakingCat extends FrameAnimation {
    public ShakingCat(CatController jalreRia) {
        // Hands the controller to FrameAnimation. This class keeps no state of its own.
        super(jalreRia);
    }

    /**
     * Builds a new list on every call, with fresh AnimationFrame objects each time.
     */
    @Override
    public List<AnimationFrame> getFrames() {
        // Twenty-eight frames: images 1 to 7 played forward four times in a row, with no reverse
        // sweep. After image 7 the next frame jumps straight back to image 1. The last frame is
        // image 7, at index 27. Every frame carries 120 and 0, and the string repeats each
        // drawable's resource name. Adding or removing a repeat means adding or removing a whole
        // group of seven entries in this order.
        return CollectionsKt.listOf(new AnimationFrame[]{new AnimationFrame(R.drawable.ic_ani_cat_right_shaking1, "ic_ani_cat_right_shaking1", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_shaking2, "ic_ani_cat_right_shaking2", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_shaking3, "ic_ani_cat_right_shaking3", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_shaking4, "ic_ani_cat_right_shaking4", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_shaking5, "ic_ani_cat_right_shaking5", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_shaking6, "ic_ani_cat_right_shaking6", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_shaking7, "ic_ani_cat_right_shaking7", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_shaking1, "ic_ani_cat_right_shaking1", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_shaking2, "ic_ani_cat_right_shaking2", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_shaking3, "ic_ani_cat_right_shaking3", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_shaking4, "ic_ani_cat_right_shaking4", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_shaking5, "ic_ani_cat_right_shaking5", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_shaking6, "ic_ani_cat_right_shaking6", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_shaking7, "ic_ani_cat_right_shaking7", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_shaking1, "ic_ani_cat_right_shaking1", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_shaking2, "ic_ani_cat_right_shaking2", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_shaking3, "ic_ani_cat_right_shaking3", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_shaking4, "ic_ani_cat_right_shaking4", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_shaking5, "ic_ani_cat_right_shaking5", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_shaking6, "ic_ani_cat_right_shaking6", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_shaking7, "ic_ani_cat_right_shaking7", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_shaking1, "ic_ani_cat_right_shaking1", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_shaking2, "ic_ani_cat_right_shaking2", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_shaking3, "ic_ani_cat_right_shaking3", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_shaking4, "ic_ani_cat_right_shaking4", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_shaking5, "ic_ani_cat_right_shaking5", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_shaking6, "ic_ani_cat_right_shaking6", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_shaking7, "ic_ani_cat_right_shaking7", 120L, 0)});
    }

    @Override
    public List<CatAction> getBehaviors() {
        // SITTING is the only entry, so any pick made after the shaking frames yields SITTING.
        return CollectionsKt.listOf(CatAction.SITTING);
    }

}
