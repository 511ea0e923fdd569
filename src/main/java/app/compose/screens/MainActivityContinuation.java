/*
 * Continuation for MainActivity.handleNavigationEvent that keeps its progress across suspension:
 * result is the value it resumes with and label the step, while activity and introConfig are
 * mutable slots that are not set here. Resuming stores the result, marks label and calls
 * handleNavigationEvent again with the same activity and this continuation.
 */
package app.compose.screens;

import app.core.DeepLinkDestination;
import app.lambda.BaseContinuationImpl;

import com.galnotro.forumevents.ui.bottomnav.MainActivity;

import kotlin.coroutines.Continuation;

public final class MainActivityContinuation extends BaseContinuationImpl {
    public final MainActivity activity2;
    public MainActivity activity;
    public DeepLinkDestination introConfig;
    public Object result;
    public int label;

    public MainActivityContinuation(MainActivity activity, Continuation continuation) {
        super(continuation);
        this.activity2 = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // null is passed as the second argument, and the call's return value is returned
        // unchanged, so a suspension marker passes through to the caller.
        return MainActivity.handleNavigationEvent(this.activity2, null, this);
    }
}
