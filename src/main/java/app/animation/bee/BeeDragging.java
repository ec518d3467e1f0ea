/*
 * Shows one still image while the bee is dragged, rather than playing frames. Both lists are
 * empty, and start does all the work.
 */
package app.animation.bee;

import app.jalreria.action.AnimationFrame;
import app.jalreria.action.CatAction;
import app.jalreria.action.CatController;
import app.jalreria.action.FrameAnimation;

import java.util.Collections;
import java.util.List;

public final class BeeDragging extends FrameAnimation {

	public BeeDragging(CatController jalreRia) {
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
		final int res = cat.balloonHandler.getResourceId("ic_bee_dragging");
		cat.catView.setBackgroundResource(res);
	}
}
