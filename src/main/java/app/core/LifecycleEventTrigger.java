/*
 * Lifecycle observer that reacts to one chosen event. Each time the owner reports that event, it
 * launches a new coroutine in the given scope, running DefaultLifecycleObserver with the handler's
 * ValueState.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.flow2.BuildersKt;
import app.flow2.CoroutineScope;
import app.state.ValueState;

public final class LifecycleEventTrigger implements LifecycleEventObserver {
    public final Lifecycle.Event event;
    public final CoroutineScope scope;
    public final ValueState currentOnEvent;

    public LifecycleEventTrigger(Lifecycle.Event event2, CoroutineScope coroutineScope, ValueState valueState) {
        this.event = event2;
        this.scope = coroutineScope;
        this.currentOnEvent = valueState;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event2) {
        if (event2 == this.event) {
            // Each matching event starts its own coroutine. Mask 3 makes launch use its default
            // context and start mode in place of the null and 0 arguments.
            BuildersKt.launch$default(this.scope, null, 0, new DefaultLifecycleObserver(this.currentOnEvent, null), 3);
        }
    }
}
