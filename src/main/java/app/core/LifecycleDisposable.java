/*
 * A Compose disposable-effect result that removes a lifecycle observer from its owner when the
 * effect leaves composition or its keys change. The owner, the observer and kind are fixed at
 * construction.
 */
package app.core;

import androidx.compose.runtime.DisposableEffectResult;

public final class LifecycleDisposable implements DisposableEffectResult {
    /**
     * Picks a branch in dispose. Values other than 0, 1 and 2 take the default branch, which does
     * the same removal.
     */
    public final int kind;

    public final androidx.lifecycle.LifecycleOwner owner;
    public final androidx.lifecycle.LifecycleObserver observer;

    public LifecycleDisposable(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.LifecycleObserver observer, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.observer = observer;
    }

    public final void dispose() {
        int kind = this.kind;
        androidx.lifecycle.LifecycleObserver observer = this.observer;
        androidx.lifecycle.LifecycleOwner owner = this.owner;
        // Each branch calls removeObserver on the owner's current lifecycle with the observer fixed at
        // construction.
        switch(kind) {
            case 0: {
                // The lifecycle is fetched from the owner at dispose time rather than stored, so
                // whichever lifecycle the owner reports then is the one updated.
                owner.getLifecycle().removeObserver(observer);
                return;
            }
            case 1: {
                owner.getLifecycle().removeObserver(observer);
                return;
            }
            case 2: {
                owner.getLifecycle().removeObserver(observer);
                return;
            }
            default: {
                owner.getLifecycle().removeObserver(observer);
                return;
            }
        }
    }
}
