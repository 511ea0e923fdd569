/*
 * Polls ViewTarget.getSize on each pre-draw pass until it yields a size, then detaches and resumes
 * the continuation with that size.
 */
package view.sizing;

import android.view.ViewTreeObserver;

/**
 * A [ViewTreeObserver.OnPreDrawListener] that resumes [continuation] once with the target's size as soon as it is known.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final ViewTarget target;
    public final ViewTreeObserver observer;
    public final rp.g_2 continuation;
    public boolean hasResumed;

    public PreDrawListener(ViewTarget target, ViewTreeObserver observer, rp.h_2 continuation) {
        this.target = target;
        this.observer = observer;
        this.continuation = continuation;
    }

    @Override
    public final boolean onPreDraw() {
        Size size = ViewTarget.getSize(this.target);

        // A null size keeps the listener attached, and returning true always lets the draw
        // proceed.
        if (size != null) {
            ViewTreeObserver observer = this.observer;
            // An observer that is no longer alive can't remove listeners, so removal falls back to
            // the view's current observer; this assumes the target is a ViewSize.
            if (observer.isAlive()) {
                observer.removeOnPreDrawListener(this);
            } else {
                ((ViewSize) this.target).view.getViewTreeObserver().removeOnPreDrawListener(this);
            }

            // Guards against a second resume if onPreDraw runs again.
            if (!this.hasResumed) {
                this.hasResumed = true;
                this.continuation.resumeWith(size);
            }
        }
        return true;
    }
}
