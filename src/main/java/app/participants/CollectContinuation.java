/*
 * Suspension frame for NotificationTokenCollector's emit. It holds the owner, the saved label and
 * spare slots for a collector, a flow and a value. On resume it calls the owner's emit again with
 * a null value and this frame.
 */
package app.participants;

import app.lambda.ContinuationFrame;
import app.streams.StreamCollector;
import kotlin.coroutines.Continuation;

public final class CollectContinuation extends ContinuationFrame {
    public Object result;
    public int label;
    public StreamCollector collector;
    public NotificationTokenCollector flow;
    public final NotificationTokenCollector owner;
    public Object value;

    public CollectContinuation(NotificationTokenCollector notificationTokenCollector, Continuation continuation) {
        super(continuation);
        this.owner = notificationTokenCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
