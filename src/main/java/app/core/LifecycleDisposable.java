package app.core;

import androidx.compose.runtime.DisposableEffectResult;

/**
 * Disposes an observer registered on a lifecycle owner. All four kind values take the same path,
 * so kind changes nothing about disposal.
 */
public final class LifecycleDisposable implements DisposableEffectResult {
    public final int kind;

    public final androidx.lifecycle.g0_2 owner;
    public final androidx.lifecycle.e0_2 observer;

    public LifecycleDisposable(androidx.lifecycle.g0_2 owner, androidx.lifecycle.e0_2 observer, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.observer = observer;
    }

    public final void dispose() {
        int kind = this.kind;
        androidx.lifecycle.e0_2 observer = this.observer;
        androidx.lifecycle.g0_2 owner = this.owner;
        // Each branch calls c on the owner's current lifecycle with the observer fixed at
        // construction.
        switch(kind) {
            case 0: {
                owner.getLifecycle().c(observer);
                return;
            }
            case 1: {
                owner.getLifecycle().c(observer);
                return;
            }
            case 2: {
                owner.getLifecycle().c(observer);
                return;
            }
            default: {
                owner.getLifecycle().c(observer);
                return;
            }
        }
    }
}
