/*
 * Runnable that passes an ImageView to one of three pulse-reset methods on
 * NavigationHeaderView$pulseRunnable$1, so the outer, middle and inner images can each be reset by
 * their own queued task.
 */
package com.brabevel.core.map.views.pathfinding;

import android.widget.ImageView;

public final class ImagePulseRunnable implements Runnable {
    public final int action;
    public final ImageView imageView;

    public ImagePulseRunnable(ImageView imageView, int action) {
        this.action = action;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        // 0 resets the outer pulse and 1 the middle one; every other code resets the inner pulse.
        switch (this.action) {
            case 0:
                NavigationHeaderView$pulseRunnable$1.invokeOuterPulseReset(this.imageView);
                break;
            case 1:
                NavigationHeaderView$pulseRunnable$1.invokeMiddlePulseReset(this.imageView);
                break;
            default:
                NavigationHeaderView$pulseRunnable$1.invokeInnerPulseReset(this.imageView);
                break;
        }
    }
}
