/*
 * Holds the cat in one sitting pose and lists the actions that can follow it. Its list is the only
 * one here with several distinct actions.
 */
package app.jalreria.action2;

import app.jalreria.action.AnimationFrame;
import app.jalreria.action.CatAction;
import app.jalreria.action.CatController;
import app.jalreria.action.FrameAnimation;
import com.fensatro.humorcat.R;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class SittingCat extends FrameAnimation {
    public SittingCat(CatController jalreRia) {
        super(jalreRia);
    }

    @Override
    public List<AnimationFrame> getFrames() {
        // A single frame, image sitting3, with 700 and 0.
        return CollectionsKt.listOf(new AnimationFrame(R.drawable.ic_ani_cat_right_sitting3, "ic_ani_cat_right_sitting3", 700L, 0));
    }

    @Override
    public List<CatAction> getBehaviors() {
        // Ten entries, with STAND_UP at indices 0, 3, 6 and 9. A uniform draw by index therefore
        // lands on STAND_UP 4 times in 10 and on each other action 1 time in 10.
        return CollectionsKt.listOf(new CatAction[]{CatAction.STAND_UP, CatAction.DRINKING, CatAction.SHAKING, CatAction.STAND_UP, CatAction.SLEEPING, CatAction.FISH_BALL, CatAction.STAND_UP, CatAction.SUN_FLOWER, CatAction.BUTTERFLY, CatAction.STAND_UP});
    }

}
