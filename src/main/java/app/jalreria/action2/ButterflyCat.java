/*
 * Plays a butterfly animation for the cat by subclassing FrameAnimation and filling in its two
 * lists: the frames to show and the follow-up actions. How these lists are used is decided by the
 * inherited FrameAnimation code, so this class only supplies data. The controller given to the
 * constructor goes straight to the superclass.
 */
package app.jalreria.action2;

import app.jalreria.action.AnimationFrame;
import app.jalreria.action.CatAction;
import app.jalreria.action.CatController;
import app.jalreria.action.FrameAnimation;
import com.fensatro.humorcat.R;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ButterflyCat extends FrameAnimation {

    public ButterflyCat(CatController jalreRia) {
        super(jalreRia);
    }

    @Override
    public List<CatAction> getBehaviors() {
        // SITTING is the only entry, so any pick made from this list yields SITTING.
        return CollectionsKt.listOf(CatAction.SITTING);
    }

    @Override
    public List<AnimationFrame> getFrames() {
        // Nineteen frames in a ping-pong over four images: 1,2,3,4,3,2,1, then 2,3,4,3,2,1 twice
        // more. Neighbouring cycles share image 1, so it never appears twice in a row. The list
        // starts and ends on image 1. Every frame passes 200 and 0 as its last two arguments, and
        // the string repeats the drawable's resource name.
        return CollectionsKt.listOf(new AnimationFrame[]{new AnimationFrame(R.drawable.ic_ani_cat_butterfly1, "ic_ani_cat_butterfly1", 200L, 0), new AnimationFrame(R.drawable.ic_ani_cat_butterfly2, "ic_ani_cat_butterfly2", 200L, 0), new AnimationFrame(R.drawable.ic_ani_cat_butterfly3, "ic_ani_cat_butterfly3", 200L, 0), new AnimationFrame(R.drawable.ic_ani_cat_butterfly4, "ic_ani_cat_butterfly4", 200L, 0), new AnimationFrame(R.drawable.ic_ani_cat_butterfly3, "ic_ani_cat_butterfly3", 200L, 0), new AnimationFrame(R.drawable.ic_ani_cat_butterfly2, "ic_ani_cat_butterfly2", 200L, 0), new AnimationFrame(R.drawable.ic_ani_cat_butterfly1, "ic_ani_cat_butterfly1", 200L, 0), new AnimationFrame(R.drawable.ic_ani_cat_butterfly2, "ic_ani_cat_butterfly2", 200L, 0), new AnimationFrame(R.drawable.ic_ani_cat_butterfly3, "ic_ani_cat_butterfly3", 200L, 0), new AnimationFrame(R.drawable.ic_ani_cat_butterfly4, "ic_ani_cat_butterfly4", 200L, 0), new AnimationFrame(R.drawable.ic_ani_cat_butterfly3, "ic_ani_cat_butterfly3", 200L, 0), new AnimationFrame(R.drawable.ic_ani_cat_butterfly2, "ic_ani_cat_butterfly2", 200L, 0), new AnimationFrame(R.drawable.ic_ani_cat_butterfly1, "ic_ani_cat_butterfly1", 200L, 0), new AnimationFrame(R.drawable.ic_ani_cat_butterfly2, "ic_ani_cat_butterfly2", 200L, 0), new AnimationFrame(R.drawable.ic_ani_cat_butterfly3, "ic_ani_cat_butterfly3", 200L, 0), new AnimationFrame(R.drawable.ic_ani_cat_butterfly4, "ic_ani_cat_butterfly4", 200L, 0), new AnimationFrame(R.drawable.ic_ani_cat_butterfly3, "ic_ani_cat_butterfly3", 200L, 0), new AnimationFrame(R.drawable.ic_ani_cat_butterfly2, "ic_ani_cat_butterfly2", 200L, 0), new AnimationFrame(R.drawable.ic_ani_cat_butterfly1, "ic_ani_cat_butterfly1", 200L, 0)});
    }

}
