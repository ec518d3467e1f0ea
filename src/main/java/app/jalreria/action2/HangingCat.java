/*
 * Shows one still drawable of the cat hanging from a cloud instead of a frame sequence. Both lists
 * are empty, and start sets the image directly.
 */
package app.jalreria.action2;

import app.jalreria.action.AnimationCallback;
import app.jalreria.action.AnimationFrame;
import app.jalreria.action.CatAction;
import app.jalreria.action.CatController;
import app.jalreria.action.FrameAnimation;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class HangingCat extends FrameAnimation {
    public HangingCat(CatController jalreRia) {
        super(jalreRia);
    }

    @Override
    public List<CatAction> getBehaviors() {
        return CollectionsKt.emptyList();
    }

    @Override
    public List<AnimationFrame> getFrames() {
        return CollectionsKt.emptyList();
    }

    @Override
    public void start() {
        // Overrides start without calling super.start(), so only the paused flag and the
        // background change here.
        this.cat.paused = true;
        AnimationCallback handler = this.cat.balloonHandler;
        if(handler == null) {
            // Fails with a NullPointerException when balloonHandler is null, so the handler must
            // exist before start.
            Intrinsics.throwNpe();
        }

        // The id is looked up by name at run time, not through R.
        int resId = handler.getResourceId("ic_cloud_cat_hanging");
        this.cat.catView.setBackgroundResource(resId);
    }
}
