/*
 * Supplies a looping luna lie-down animation to FrameAnimation: nine frames that go forward and
 * back through five images. There are no follow-up actions, and behavior selection is switched off
 * by an empty override.
 */
package app.jalreria.action2;

import app.jalreria.action.AnimationFrame;
import app.jalreria.action.CatAction;
import app.jalreria.action.CatController;
import app.jalreria.action.FrameAnimation;
import com.fensatro.humorcat.R;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class LunaLieDownCat extends FrameAnimation {
    public LunaLieDownCat(CatController jalreRia) {
        super(jalreRia);
    }

    @Override
    public List<CatAction> getBehaviors() {
        // An empty list, so no follow-up action is offered once the frames end.
        return CollectionsKt.emptyList();
    }

    @Override
    public List<AnimationFrame> getFrames() {
        // Images 1 to 5, then 4 back to 1, for nine frames in total, each with 120 and 0. Because
        // the sequence starts and ends on image 1, restarting it shows no jump.
        return CollectionsKt.listOf(new AnimationFrame[]{new AnimationFrame(R.drawable.ic_luna_cat_lie_down1, "ic_luna_cat_lie_down1", 120L, 0), new AnimationFrame(R.drawable.ic_luna_cat_lie_down2, "ic_luna_cat_lie_down2", 120L, 0), new AnimationFrame(R.drawable.ic_luna_cat_lie_down3, "ic_luna_cat_lie_down3", 120L, 0), new AnimationFrame(R.drawable.ic_luna_cat_lie_down4, "ic_luna_cat_lie_down4", 120L, 0), new AnimationFrame(R.drawable.ic_luna_cat_lie_down5, "ic_luna_cat_lie_down5", 120L, 0), new AnimationFrame(R.drawable.ic_luna_cat_lie_down4, "ic_luna_cat_lie_down4", 120L, 0), new AnimationFrame(R.drawable.ic_luna_cat_lie_down3, "ic_luna_cat_lie_down3", 120L, 0), new AnimationFrame(R.drawable.ic_luna_cat_lie_down2, "ic_luna_cat_lie_down2", 120L, 0), new AnimationFrame(R.drawable.ic_luna_cat_lie_down1, "ic_luna_cat_lie_down1", 120L, 0)});
    }

    /**
     * The empty body means calling this on a LunaLieDownCat does nothing, and the inherited
     * version is not run.
     */
    @Override
    public void pickRandomBehavior() {

    }
}
