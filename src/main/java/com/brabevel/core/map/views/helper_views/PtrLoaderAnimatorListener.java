/*
 * On each frame of the animation it calls PTRLoader.updatePercentageArcStart with the loader, the
 * alpha stored at construction and the animator.
 */
package com.brabevel.core.map.views.helper_views;

import android.animation.ValueAnimator;

/**
 * {@link ValueAnimator.AnimatorUpdateListener} routed to
 * {@link PTRLoader#updatePercentageArcStart(PTRLoader, float, int, ValueAnimator)}.
 */
public final class PtrLoaderAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final PTRLoader loader;
    public final float alpha;

    public PtrLoaderAnimatorListener(PTRLoader loader, float alpha) {
        this.loader = loader;
        this.alpha = alpha;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The third argument is always 0 here, and alpha never changes between frames, so from one
        // call to the next only the animator's state differs.
        PTRLoader.updatePercentageArcStart(this.loader, this.alpha, 0, animator);
    }
}
