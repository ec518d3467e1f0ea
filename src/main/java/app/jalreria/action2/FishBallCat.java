/*
 * Plays five fish-ball images once each, then offers SITTING as the only follow-up. The frame and
 * behavior lists are all this class contributes to FrameAnimation.
 */
package app.jalreria.action2;

import app.jalreria.action.AnimationFrame;
import app.jalreria.action.CatAction;
import app.jalreria.action.CatController;
import app.jalreria.action.FrameAnimation;
import com.fensatro.humorcat.R;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class FishBallCat extends FrameAnimation {
    public FishBallCat(CatController jalreRia) {
        super(jalreRia);
    }

    @Override
    public List<AnimationFrame> getFrames() {
        // Frames 1 to 4 each carry 300, and frame 5 carries 1500, five times as much. All frames
        // pass 0 as the last argument. There is no reverse sweep, so the list ends on image 5.
        return CollectionsKt.listOf(new AnimationFrame[]{new AnimationFrame(R.drawable.ic_ani_cat_fishball1, "ic_ani_cat_fishball1", 300L, 0), new AnimationFrame(R.drawable.ic_ani_cat_fishball2, "ic_ani_cat_fishball2", 300L, 0), new AnimationFrame(R.drawable.ic_ani_cat_fishball3, "ic_ani_cat_fishball3", 300L, 0), new AnimationFrame(R.drawable.ic_ani_cat_fishball4, "ic_ani_cat_fishball4", 300L, 0), new AnimationFrame(R.drawable.ic_ani_cat_fishball5, "ic_ani_cat_fishball5", 1500L, 0)});
    }

    @Override
    public List<CatAction> getBehaviors() {
        // A single-entry list, so any selection from it yields SITTING.
        return CollectionsKt.listOf(CatAction.SITTING);
    }

}
