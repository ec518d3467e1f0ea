/*
 * Plays a looping flying animation. start turns looping on and then hands over to the inherited
 * start. getFrames supplies the sequence, and getBehaviors offers nothing to follow it.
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

public final class BeeFlying extends FrameAnimation {

	public BeeFlying(CatController jalreRia) {
		super(jalreRia);
	}

	@Override
	public List<CatAction> getBehaviors() {
		return Collections.emptyList();
	}

	@Override
	public void start() {
		// Set before super.start() is called, so the flag is already true when the inherited start
		// runs.
		looping = true;
		super.start();
	}

	@Override
	public List<AnimationFrame> getFrames() {
		// Nine frames cycle through the names flying1, flying2 and flying3 three times, each
		// lasting 100 with a fourth argument of 0, so one pass is 900. Arrays.asList returns a
		// fixed-size list, and a new one is built on each call.
		return Arrays.asList(new app.jalreria.action.AnimationFrame[] {
		    new app.jalreria.action.AnimationFrame(R.drawable.ic_rabbit_jump1,
				"ic_bee_flying1", 100L, 0), new app.jalreria.action.AnimationFrame(R.drawable.ic_rabbit_jump2, "ic_bee_flying2", 100L, 0), new app.jalreria.action.AnimationFrame(R.drawable.ic_rabbit_jump2, "ic_bee_flying3", 100L, 0), new app.jalreria.action.AnimationFrame(R.drawable.ic_rabbit_jump1, "ic_bee_flying1", 100L, 0), new app.jalreria.action.AnimationFrame(R.drawable.ic_rabbit_jump2, "ic_bee_flying2", 100L, 0), new app.jalreria.action.AnimationFrame(R.drawable.ic_rabbit_jump2, "ic_bee_flying3", 100L, 0), new app.jalreria.action.AnimationFrame(R.drawable.ic_rabbit_jump1, "ic_bee_flying1", 100L, 0), new app.jalreria.action.AnimationFrame(R.drawable.ic_rabbit_jump2, "ic_bee_flying2", 100L, 0), new app.jalreria.action.AnimationFrame(R.drawable.ic_rabbit_jump2, "ic_bee_flying3", 100L, 0)
		});
	}
}
