/*
 * Animation update listener that passes each frame of a ValueAnimator to NavigationHeaderView. The
 * header then adjusts either a margin or a width through the stored MarginLayoutParams.
 */
package com.brabevel.core.map.views.pathfinding;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public final class NavigationHeaderAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int action;
    public final NavigationHeaderView headerView;
    public final ViewGroup.MarginLayoutParams params;

    /**
     * Header-first argument order sets action 0, the margin update. There is no action parameter,
     * so argument order alone selects the behaviour.
     */
    public NavigationHeaderAnimatorListener(NavigationHeaderView headerView, ViewGroup.MarginLayoutParams params) {
        this.action = 0;
        this.headerView = headerView;
        this.params = params;
    }

    /**
     * Params-first argument order sets action 1, the width update.
     */
    public NavigationHeaderAnimatorListener(ViewGroup.MarginLayoutParams params, NavigationHeaderView headerView) {
        this.action = 1;
        this.params = params;
        this.headerView = headerView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Both updates receive params, header and animator in the same order; only the target
        // method differs.
        switch (this.action) {
            case 0:
                NavigationHeaderView.invokeMarginUpdate(this.params, this.headerView, animator);
                break;
            default:
                NavigationHeaderView.invokeWidthUpdate(this.params, this.headerView, animator);
                break;
        }
    }
}
