/*
 * Holds the rabbit on its second standing image. It has no behaviors, and random picking is
 * overridden to do nothing.
 */
package app.animation.rabbit;

import app.jalreria.action.AnimationFrame;
import app.jalreria.action.CatAction;
import app.jalreria.action.CatController;
import app.jalreria.action.FrameAnimation;
import kotlin.collections.CollectionsKt;
import com.fensatro.humorcat.R;

import java.util.Collections;
import java.util.List;

public final class RabbitStanding2 extends FrameAnimation {

	public RabbitStanding2(CatController jalreRia) {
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
		// A single frame lasting 500 with a fourth argument of 0. Kotlin's listOf wraps it in a
		// read-only one-element list.
		final AnimationFrame frame = new AnimationFrame(R.drawable.ic_rabbit_standing2,
				"ic_rabbit_standing2", 500L, 0);

		return CollectionsKt.listOf(frame);
	}
}
