/*
 * Supplies a looping cloud-cat animation to FrameAnimation: nine frames that step forward and back
 * through five images, with no follow-up actions and no behavior selection.
 */
package app.jalreria.action2;

import app.jalreria.action.AnimationFrame;
import app.jalreria.action.CatAction;
import app.jalreria.action.CatController;
import app.jalreria.action.FrameAnimation;
import com.fensatro.humorcat.R;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class CloudCat extends FrameAnimation {
    public CloudCat(CatController jalreRia) {
        super(jalreRia);
    }

    @Override
    public List<CatAction> getBehaviors() {
        // The empty list leaves no follow-up action to choose from.
        return CollectionsKt.emptyList();
    }

    @Override
    public List<AnimationFrame> getFrames() {
        // Images 1 to 5, then 4 back down to 1, for nine frames, each with 120 and 0. The first
        // and last frames both use image 1.
        return CollectionsKt.listOf(new AnimationFrame[]{new AnimationFrame(R.drawable.ic_cloud_cat1, "ic_cloud_cat1", 120L, 0), new AnimationFrame(R.drawable.ic_cloud_cat2, "ic_cloud_cat2", 120L, 0), new AnimationFrame(R.drawable.ic_cloud_cat3, "ic_cloud_cat3", 120L, 0), new AnimationFrame(R.drawable.ic_cloud_cat4, "ic_cloud_cat4", 120L, 0), new AnimationFrame(R.drawable.ic_cloud_cat5, "ic_cloud_cat5", 120L, 0), new AnimationFrame(R.drawable.ic_cloud_cat4, "ic_cloud_cat4", 120L, 0), new AnimationFrame(R.drawable.ic_cloud_cat3, "ic_cloud_cat3", 120L, 0), new AnimationFrame(R.drawable.ic_cloud_cat2, "ic_cloud_cat2", 120L, 0), new AnimationFrame(R.drawable.ic_cloud_cat1, "ic_cloud_cat1", 120L, 0)});
    }

    /**
     * The body is empty, so calling this on a CloudCat skips the inherited selection logic
     * entirely.
     */
    @Override
    public void pickRandomBehavior() {

    }
}
