/*
 * Plays a lying-down sequence for the bee that alternates two images at an even pace. It has no
 * follow-up behaviors, and random behavior picking is overridden to do nothing.
 */
package app.animation.bee;

import app.jalreria.action.AnimationFrame;
import app.jalreria.action.CatAction;
import app.jalreria.action.CatController;
import app.jalreria.action.FrameAnimation;
import com.fensatro.humorcat.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class BeeLieDown extends FrameAnimation {

	public BeeLieDown(CatController jalreRia) {
		super(jalreRia);
	}

	@Override
	public void pickRandomBehavior() {
	}

	@Override
	public List<CatAction> getBehaviors() {
		return Collections.emptyList();
	}

	@Override
	public List<AnimationFrame> getFrames() {
		// Eight frames alternate image 1 and image 2, each lasting 100, so one pass is 800 and
		// ends on image 2. The fourth argument is 0 for every frame.
		return Arrays.asList(new app.jalreria.action.AnimationFrame[] {
		    new AnimationFrame(R.drawable.ic_bee_lie_down1,
				"ic_bee_lie_down1", 100L, 0),
				new AnimationFrame(R.drawable.ic_bee_lie_down2,
						"ic_bee_lie_down2", 100L, 0),
				new AnimationFrame(R.drawable.ic_bee_lie_down1,
						"ic_bee_lie_down1", 100L, 0),
				new AnimationFrame(R.drawable.ic_bee_lie_down2,
						"ic_bee_lie_down2", 100L, 0),
				new AnimationFrame(R.drawable.ic_bee_lie_down1,
						"ic_bee_lie_down1", 100L, 0),
				new AnimationFrame(R.drawable.ic_bee_lie_down2,
						"ic_bee_lie_down2", 100L, 0),
				new AnimationFrame(R.drawable.ic_bee_lie_down1,
						"ic_bee_lie_down1", 100L, 0),
				new AnimationFrame(R.drawable.ic_bee_lie_down2,
						"ic_bee_lie_down2", 100L, 0)
		});
	}
}
