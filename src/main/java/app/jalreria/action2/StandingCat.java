/*
 * Plays a standing pose that settles into sitting, then offers SITTING as the only follow-up. The
 * frame and behavior lists are its only contribution to FrameAnimation.
 */
package app.jalreria.action2;

import app.jalreria.action.AnimationFrame;
import app.jalreria.action.CatAction;
import app.jalreria.action.CatController;
import app.jalreria.action.FrameAnimation;
import com.fensatro.humorcat.R;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class StandingCat extends FrameAnimation {
    public StandingCat(CatController jalreRia) {
        super(jalreRia);
    }

    @Override
    public List<AnimationFrame> getFrames() {
        // Two standing frames carry 800 each, then sitting1 to sitting3 carry 120 each. The last
        // image, sitting3, is the same drawable SittingCat shows.
        return CollectionsKt.listOf(new AnimationFrame[]{new AnimationFrame(R.drawable.ic_ani_cat_right_standing1, "ic_ani_cat_right_standing1", 800L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_standing2, "ic_ani_cat_right_standing2", 800L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_sitting1, "ic_ani_cat_right_sitting1", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_sitting2, "ic_ani_cat_right_sitting2", 120L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_sitting3, "ic_ani_cat_right_sitting3", 120L, 0)});
    }

    @Override
    public List<CatAction> getBehaviors() {
        // SITTING is the only follow-up entry.
        return CollectionsKt.listOf(CatAction.SITTING);
    }
}
