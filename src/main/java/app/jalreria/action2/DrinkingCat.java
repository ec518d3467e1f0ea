/*
 * Plays a four-frame drinking animation and then lists SITTING as the follow-up. The controller
 * goes straight to FrameAnimation.
 */
package app.jalreria.action2;

import app.jalreria.action.AnimationFrame;
import app.jalreria.action.CatAction;
import app.jalreria.action.CatController;
import app.jalreria.action.FrameAnimation;
import com.fensatro.humorcat.R;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class DrinkingCat extends FrameAnimation {
    public DrinkingCat(CatController jalreRia) {
        super(jalreRia);
    }

    @Override
    public List<AnimationFrame> getFrames() {
        // Images 1 to 4 play once with no return sweep. The first frame carries 1000 and the other
        // three carry 700, each with 0.
        return CollectionsKt.listOf(new AnimationFrame[]{new AnimationFrame(R.drawable.ic_ani_cat_right_drinking1, "ic_ani_cat_right_drinking1", 1000L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_drinking2, "ic_ani_cat_right_drinking2", 700L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_drinking3, "ic_ani_cat_right_drinking3", 700L, 0), new AnimationFrame(R.drawable.ic_ani_cat_right_drinking4, "ic_ani_cat_right_drinking4", 700L, 0)});
    }

    @Override
    public List<CatAction> getBehaviors() {
        // SITTING is the only follow-up entry, the same as for the other one-shot animations.
        return CollectionsKt.listOf(CatAction.SITTING);
    }

}
