/*
 * Plays the bee's walk cycle. Unlike the lying and standing poses, which pass 0, it gives each
 * frame a fourth value converted from dp. pickRandomBehavior is not overridden here, and its one
 * follow-up behavior is BEE_STANDING.
 */
package app.animation.bee;

import app.jalreria.action.AnimationFrame;
import app.jalreria.action.CatAction;
import app.jalreria.action.CatController;
import app.jalreria.action.FrameAnimation;
import app.util.DimensionUtils;
import kotlin.collections.CollectionsKt;
import com.fensatro.humorcat.R;

import java.util.Arrays;
import java.util.List;

public final class BeeWalk extends FrameAnimation {

	public BeeWalk(CatController jalreRia) {
		super(jalreRia);
	}

	/**
	 * Every call builds a new list and calls dpToPx again for each of the eight frames, so the
	 * pixel values are worked out at call time rather than stored.
	 */
	@Override
	public List<AnimationFrame> getFrames() {
		// Eight frames start at image 3 and wrap round to 1 and 2 last. Images 3, 6 and 1 get 100
		// and the rest 80, so one pass is 700. The values passed to dpToPx range from 4 to 6.
		return Arrays.asList(new app.jalreria.action.AnimationFrame[] {
		    new app.jalreria.action.AnimationFrame(R.drawable.ic_bee_walk3,
				"ic_bee_walk3", 100L, DimensionUtils.dpToPx(5)), new app.jalreria.action.AnimationFrame(R.drawable.ic_bee_walk4, "ic_bee_walk4", 80L, DimensionUtils.dpToPx(6)), new app.jalreria.action.AnimationFrame(R.drawable.ic_bee_walk5, "ic_bee_walk5", 80L, DimensionUtils.dpToPx(5)), new app.jalreria.action.AnimationFrame(R.drawable.ic_bee_walk6, "ic_bee_walk6", 100L, DimensionUtils.dpToPx(4)), new app.jalreria.action.AnimationFrame(R.drawable.ic_bee_walk7, "ic_bee_walk7", 80L, DimensionUtils.dpToPx(6)), new app.jalreria.action.AnimationFrame(R.drawable.ic_bee_walk8, "ic_bee_walk8", 80L, DimensionUtils.dpToPx(5)), new app.jalreria.action.AnimationFrame(R.drawable.ic_bee_walk1, "ic_bee_walk1", 100L, DimensionUtils.dpToPx(4)), new app.jalreria.action.AnimationFrame(R.drawable.ic_bee_walk2, "ic_bee_walk2", 80L, DimensionUtils.dpToPx(5))
		});
	}

	@Override
	public List<CatAction> getBehaviors() {
		return CollectionsKt.listOf(CatAction.BEE_STANDING);
	}
}
