/*
 * Shows one still image of the rabbit with juice lying down, rather than playing frames. Both
 * lists are empty, and start does all the work.
 */
package app.animation.rabbit;

import app.jalreria.action.AnimationFrame;
import app.jalreria.action.CatAction;
import app.jalreria.action.CatController;
import app.jalreria.action.FrameAnimation;

import java.util.Collections;
import java.util.List;

public final class RabbitJuiceLieDown extends FrameAnimation {

	public RabbitJuiceLieDown(CatController jalreRia) {
		super(jalreRia);
	}

	@Override
	public List<AnimationFrame> getFrames() {
		return Collections.emptyList();
	}

	@Override
	public List<CatAction> getBehaviors() {
		return Collections.emptyList();
	}

	@Override
	public void start() {
		// The paused flag is set before the image is swapped. super.start() is not called, so the
		// only image shown comes from the name lookup below.
		cat.paused = true;
		final int res = cat.balloonHandler.getResourceId("ic_rabbit_juice_lie_down");
		cat.catView.setBackgroundResource(res);
	}
}
