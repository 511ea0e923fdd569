/*
 * Finishes a hide animation on an UpcomingRoute: when the animator ends it flags completion,
 * re-enables both controls, removes the sliding view from layout, shifts it by the stored offset
 * and refreshes the route.
 */
package app.peltedor.text;

import android.animation.Animator;
import android.view.View;

public final class HideAnimatorListener implements Animator.AnimatorListener {
	public final UpcomingRoute target;
	public final float translationOffset;


	public HideAnimatorListener(final UpcomingRoute target, final float translationOffset) {
		super();

		this.target = target;
		this.translationOffset = translationOffset;
	}

	@Override
	public final void onAnimationStart(Animator animation) {}

	@Override
	public final void onAnimationEnd(Animator animation) {
		this.target.hideAnimationDone = true;
		UpcomingRoute.getPrimaryControl(this.target).setEnabled(true);
		UpcomingRoute.getSecondaryControl(this.target).setEnabled(true);
		UpcomingRoute.getSlidingView(target).setVisibility(View.GONE);
		// Adds to the current translation rather than setting it, e.g. translationY 40 with offset
		// 100 becomes 140.
		UpcomingRoute.getSlidingView(target).setTranslationY(
				UpcomingRoute.getSlidingView(target).getTranslationY() + this.translationOffset);
		// Refresh comes last so it runs after the done flag and the enabled controls are set.
		this.target.refresh();
	}

	@Override
	public final void onAnimationCancel(Animator animation) {}

	@Override
	public final void onAnimationRepeat(Animator animation) {}
}
