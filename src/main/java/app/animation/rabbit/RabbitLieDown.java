/*
 * Plays a rabbit lying-down sequence that steps through three images and back again. It offers no
 * behaviors, and random picking is overridden to do nothing.
 */
package app.animation.rabbit;

import app.jalreria.action.AnimationFrame;
import app.jalreria.action.CatAction;
import app.jalreria.action.CatController;
import app.jalreria.action.FrameAnimation;
import com.fensatro.humorcat.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class RabbitLieDown extends FrameAnimation {

	public RabbitLieDown(CatController jalreRia) {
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
		// Five frames run through images 1, 2, 3, 2 and 1, each lasting 100 plus 20, so one pass
		// is 600. The sequence is a mirror, so it starts and ends on image 1, and the fourth
		// argument is always 0.
		return Arrays.asList(new AnimationFrame[] {
			new AnimationFrame(R.drawable.ic_rabbit_lie_down1,
				"ic_rabbit_lie_down1", 120L, 0),
			new AnimationFrame(R.drawable.ic_rabbit_lie_down2,
					"ic_rabbit_lie_down2", 120L, 0),
			new AnimationFrame(R.drawable.ic_rabbit_lie_down3,
					"ic_rabbit_lie_down3", 120L, 0),
			new AnimationFrame(R.drawable.ic_rabbit_lie_down2,
					"ic_rabbit_lie_down2", 120L, 0),
			new AnimationFrame(R.drawable.ic_rabbit_lie_down1,
					"ic_rabbit_lie_down1", 120L, 0)
			});
	}
}
