/*
 * Lifecycle hook whose start and stop each call CacheUtils.cancel on the held scope with a new
 * CallbackWithId(2); dispose does nothing.
 */
package app.state;

import callbacks.CallbackWithId;
import coroutines.ScopeHandle;
import dispatch.ScopeProvider;
import scopes.CacheUtils;

public final class FrameDispatcher implements FrameLifecycle {
    public final ScopeHandle scope;

    public FrameDispatcher(ScopeProvider scopeProvider) {
        this.scope = scopeProvider;
    }

    @Override
    public final void onStart() {
        // Start and stop have identical bodies and each builds a fresh callback object rather than
        // reusing one.
        CallbackWithId callbackWithId = new CallbackWithId(2);
        CacheUtils.cancel(this.scope, callbackWithId);
    }

    @Override
    public final void onStop() {
        CallbackWithId callbackWithId = new CallbackWithId(2);
        CacheUtils.cancel(this.scope, callbackWithId);
    }

    @Override
    public final void onDispose() {
    }
}
