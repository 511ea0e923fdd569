/*
 * Continuation frame for SessionSource.loadSession. On resume it stores the result, sets the sign
 * bit of label and calls loadSession again with itself, passing zero for both time arguments.
 */
package app.compose2;

import kotlin.coroutines.Continuation;

public final class SessionStateMachine extends ap.c_2 {
    public long endTime;
    public int label;
    public final SessionSource owner;
    public SessionSource repository;
    public Object result;
    public long startTime;

    public SessionStateMachine(SessionSource sessionSource, Continuation continuation) {
        super(continuation);
        this.owner = sessionSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadSession(0L, 0L, this);
    }
}
