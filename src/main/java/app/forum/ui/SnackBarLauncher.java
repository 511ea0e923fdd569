/*
 * Starts a coroutine in the given scope each time show is called. The coroutine receives the tag
 * and the action, along with the queue, timing, dispatcher and tag state captured at construction.
 */
package app.forum.ui;

import app.scan.c5_2;
import app.scan.d5_2;

import app.state.g1_2;

import app.actions.EditAction;

public final class SnackBarLauncher implements EditAction {
    public final rp.z_2 scope;
    public final g1_2 tagState;
    public final vo.m_2 queue;
    public final c5_2 timing;
    public final c7.r_2 dispatcher;

    public SnackBarLauncher(rp.z_2 scope, g1_2 tagState, vo.m_2 queue, c5_2 timing, c7.r_2 dispatcher) {
        this.scope = scope;
        this.tagState = tagState;
        this.queue = queue;
        this.timing = timing;
        this.dispatcher = dispatcher;
    }

    public final void show(String tag, d5_2 action) {
        fp.a_2.u(tag, "tag");
        // The tag is written to tagState before the coroutine is created, so the state already
        // holds it by the time the coroutine starts.
        this.tagState.setValue(tag);
        ListSelectionSyncCoroutine coroutine = new ListSelectionSyncCoroutine(action, this.queue, tag, this.timing, this.dispatcher, this.tagState, null);
        rp.a0_2.N(this.scope, null, 0, coroutine, 3);
    }
}
