/*
 * Handles clicks for the arcade buttons of a MoonCatFragment, and the action code picks which one.
 * Action 0 reports result 3003 to the fragment's callback. Actions 1 and 2 run two passes over the
 * fragment's CatController. The first pass sets the hi/bye outline views from the current
 * animation. The second pass reads the animation again, hides the balloon, replaces
 * currentAnimation with a transition from getAnimation and calls resume. Every controller access
 * re-checks animator for null, so a missing animator just skips those steps.
 */
package unnamed;

import app.jalreria.MoonCatFragment;
import app.jalreria.ResultCallback;
import app.jalreria.action.CatAction;
import app.jalreria.action.CatAnimation;
import app.jalreria.action.CatController;
import app.jalreria.action2.SittingBackCatAnimation;
import app.jalreria.action2.SittingSideCatAnimation;
import app.jalreria.action2.StandingCatIdleAnimation;
import app.ViewIds;

import android.os.Bundle;
import android.view.View;

import com.sdsmdg.harjot.vectormaster.VectorMasterView;

public final class ArcadeClickListener implements View.OnClickListener {

	/**
	 * Selects the branch in onClick and must be 0, 1 or 2; any other value makes onClick throw.
	 */
	public final int action;

	/**
	 * Stored as Object and cast to MoonCatFragment on each use, so a target of another type fails
	 * with ClassCastException when clicked.
	 */
	public final Object target;

	@Override
	public final void onClick(View view) {
		CatAnimation animation;
		switch (action) {
			// Sends code 3003 with an empty Bundle; nothing happens when the fragment has no
			// callback.
			case 0 : {
				ResultCallback callback = ((MoonCatFragment) target).getCallback();
				if (callback != null)
					callback.onResult(3003, new Bundle());

				return;
			}
			// Action 1: from standing idle, shows the hi outline and hides bye, then moves to the
			// sit-back animation. From sitting side, hides both outlines, then moves to
			// stand-up-front. Any other animation, or a null animator, changes nothing.
			case 1 : {
				if (((MoonCatFragment) target).animator != null)
					animation = ((MoonCatFragment) target).animator.currentAnimation;
				else
					animation = null;
				if (animation instanceof StandingCatIdleAnimation) {
					((VectorMasterView) ((MoonCatFragment) target)
							.requireView().findViewById(ViewIds.svg_ani_outline_bye)).setVisibility(View.GONE);
					((VectorMasterView) ((MoonCatFragment) target)
							.requireView().findViewById(ViewIds.svg_ani_outline_hi)).setVisibility(View.VISIBLE);
				} else {
					if (((MoonCatFragment) target).animator != null)
						animation = ((MoonCatFragment) target).animator.currentAnimation;
					else
						animation = null;
					if (animation instanceof SittingSideCatAnimation) {
						((VectorMasterView) ((MoonCatFragment) target)
								.requireView().findViewById(ViewIds.svg_ani_outline_bye)).setVisibility(View.GONE);
						((VectorMasterView) ((MoonCatFragment) target)
								.requireView().findViewById(ViewIds.svg_ani_outline_hi)).setVisibility(View.GONE);
					}
				}

				// The first pass changed only view visibility, so this read gives the same
				// animation that chose the outlines above.
				if (((MoonCatFragment) target).animator != null)
					animation = ((MoonCatFragment) target).animator.currentAnimation;
				else
					animation = null;
				// Each step re-tests animator on its own, so if it becomes null partway through,
				// the remaining steps are skipped instead of failing.
				if (animation instanceof StandingCatIdleAnimation) {
					if (((MoonCatFragment) target).animator != null)
						((MoonCatFragment) target).animator.hideBalloon();
					if (((MoonCatFragment) target).animator != null) {
						// The result of getAnimation becomes currentAnimation. resume()
						// runs only after the balloon is hidden.
						CatController controller = ((MoonCatFragment) target).animator;
						controller.currentAnimation = controller.getAnimation(CatAction.ARCADE_SIT_BACK);
						animation = controller.currentAnimation;
					}
					if (((MoonCatFragment) target).animator != null)
						((MoonCatFragment) target).animator.resume();
				} else {
					if (((MoonCatFragment) target).animator != null)
						animation = ((MoonCatFragment) target).animator.currentAnimation;
					else
						animation = null;
					// The sitting-side pose leaves through the stand-up-front transition, again
					// with the balloon hidden before the swap and resume.
					if (animation instanceof SittingSideCatAnimation) {
						if (((MoonCatFragment) target).animator != null)
							((MoonCatFragment) target).animator.hideBalloon();
						if (((MoonCatFragment) target).animator != null) {
							CatController controller = ((MoonCatFragment) target).animator;
							controller.currentAnimation = controller
									.getAnimation(CatAction.ARCADE_STAND_UP_FRONT);
							animation = controller.currentAnimation;
						}
						if (((MoonCatFragment) target).animator != null)
							((MoonCatFragment) target).animator.resume();
					}
				}

				return;
			}
			// Action 2: from standing idle, shows bye and hides hi, then moves to sit-front. From
			// sitting back, hides both outlines, then moves to stand-up-back. From sitting side,
			// it only reports result 2003.
			case 2 : {
				if (((MoonCatFragment) target).animator != null)
					animation = ((MoonCatFragment) target).animator.currentAnimation;
				else
					animation = null;
				if (animation instanceof StandingCatIdleAnimation) {
					((VectorMasterView) ((MoonCatFragment) target)
							.requireView().findViewById(ViewIds.svg_ani_outline_bye)).setVisibility(View.VISIBLE);
					((VectorMasterView) ((MoonCatFragment) target)
							.requireView().findViewById(ViewIds.svg_ani_outline_hi)).setVisibility(View.GONE);
				} else {
					if (((MoonCatFragment) target).animator != null)
						animation = ((MoonCatFragment) target).animator.currentAnimation;
					else
						animation = null;
					if (animation instanceof SittingBackCatAnimation) {
						((VectorMasterView) ((MoonCatFragment) target)
								.requireView().findViewById(ViewIds.svg_ani_outline_bye)).setVisibility(View.GONE);
						((VectorMasterView) ((MoonCatFragment) target)
								.requireView().findViewById(ViewIds.svg_ani_outline_hi)).setVisibility(View.GONE);
					} else {
						if (((MoonCatFragment) target).animator != null)
							animation = ((MoonCatFragment) target).animator.currentAnimation;
						else
							animation = null;
						// Only sitting side reaches the callback, and the second pass below has no
						// sitting-side branch, so no transition follows it.
						if (animation instanceof SittingSideCatAnimation) {
							ResultCallback callback = ((MoonCatFragment) target).getCallback();
							if (callback != null)
								callback.onResult(2003, new Bundle());
						}
					}
				}

				// The animation is read again after the callback may have run, instead of reusing
				// the value from the first pass.
				if (((MoonCatFragment) target).animator != null)
					animation = ((MoonCatFragment) target).animator.currentAnimation;
				else
					animation = null;
				if (animation instanceof StandingCatIdleAnimation) {
					if (((MoonCatFragment) target).animator != null)
						((MoonCatFragment) target).animator.hideBalloon();
					if (((MoonCatFragment) target).animator != null) {
						CatController controller = ((MoonCatFragment) target).animator;
						controller.currentAnimation = controller.getAnimation(CatAction.ARCADE_SIT_FRONT);
						animation = controller.currentAnimation;
					}
					if (((MoonCatFragment) target).animator != null)
						((MoonCatFragment) target).animator.resume();
				} else {
					if (((MoonCatFragment) target).animator != null)
						animation = ((MoonCatFragment) target).animator.currentAnimation;
					else
						animation = null;
					// Sitting back leaves through the stand-up-back transition; resume again
					// follows hideBalloon and the swap.
					if (animation instanceof SittingBackCatAnimation) {
						if (((MoonCatFragment) target).animator != null)
							((MoonCatFragment) target).animator.hideBalloon();
						if (((MoonCatFragment) target).animator != null) {
							CatController controller = ((MoonCatFragment) target).animator;
							controller.currentAnimation = controller
									.getAnimation(CatAction.ARCADE_STAND_UP_BACK);
							animation = controller.currentAnimation;
						}
						if (((MoonCatFragment) target).animator != null)
							((MoonCatFragment) target).animator.resume();
					}
				}

				return;
			}
			default : {
				// throw null raises a NullPointerException for any action code outside 0..2.
				throw null;
			}
		}
	}

	public ArcadeClickListener(int action, Object target) {
		super();

		this.action = action;
		this.target = target;
	}
}
