/*
 * Plays a lying-down sequence that alternates two hive images. It offers no follow-up behaviors,
 * and random behavior picking is overridden to do nothing.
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

public final class BeeHiveLieDown extends FrameAnimation {

	public BeeHiveLieDown(CatController jalreRia) {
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
		// Six frames alternate image 1 for 200 and image 2 for 500. Each pair lasts 700, so one
		// full pass is 2100, and the fourth argument is 0 throughout.
		return Arrays.asList(new AnimationFrame[] {
		    new AnimationFrame(R.drawable.ic_bee_hive_lie_down1,
				"ic_bee_hive_lie_down1", 200L, 0), new AnimationFrame(
					R.drawable.ic_bee_hive_lie_down2,
					"ic_bee_hive_lie_down2", 500L, 0), new AnimationFrame(
					R.drawable.ic_bee_hive_lie_down1,
					"ic_bee_hive_lie_down1", 200L, 0), new AnimationFrame(
					R.drawable.ic_bee_hive_lie_down2,
					"ic_bee_hive_lie_down2", 500L, 0), new AnimationFrame(
					R.drawable.ic_bee_hive_lie_down1,
					"ic_bee_hive_lie_down1", 200L, 0), new AnimationFrame(
					R.drawable.ic_bee_hive_lie_down2,
					"ic_bee_hive_lie_down2", 500L, 0)
		});
	}
}
