/*
 * Coroutine body that reads a State holding a RepositoryDataState and, once that state carries an
 * Event, stores the event. If IntroActivity also holds a deep link destination, it first launches
 * a MainActivityLoadSuspendLambda in the captured scope to handle it. create copies the captured
 * state, scope and activity into a fresh instance for each run, and invoke runs the body at once.
 * It never suspends, returns Unit and does nothing while the state value or its data is null.
 */
package app.compose.screens;

import app.core.EventStore;
import app.core.DeepLinkDestination;
import androidx.compose.runtime.State;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.IntroActivity;
import com.galnotro.forumevents.ui.bottomnav.MainActivity;
import com.galnotro.models_library.Event;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class EventObserverCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State $state;
    public final MainActivity activity;
    public final CoroutineScope scope;

    /**
     * Arity 2 covers the CoroutineScope receiver and the continuation.
     */
    public EventObserverCoroutine(State stateReader, CoroutineScope coroutineScope, MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.$state = stateReader;
        this.scope = coroutineScope;
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EventObserverCoroutine(this.$state, this.scope, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call binds a new instance to the caller's continuation, so the captured values are
        // shared across runs but nothing else is.
        return ((EventObserverCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The value is read once, when the body runs; a later change to the State is not seen
        // unless the coroutine runs again.
        RepositoryDataState value = (RepositoryDataState) this.$state.getValue();
        if (value != null) {
            Event event = (Event) value.getData();
            if (event != null) {
                // A static field; when it is null nothing is launched, but the event is still
                // stored below.
                DeepLinkDestination deepLinkDestination = IntroActivity.deepLinkDestination;
                if (deepLinkDestination != null) {
                    // launch does not wait for the launched work, so storeEvent runs without
                    // waiting for navigation; the lambda gets the activity and the destination
                    // read just above.
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new MainActivityLoadSuspendLambda(this.activity, deepLinkDestination));
                }
                EventStore.storeEvent(event);
            }
        }
        return Unit.INSTANCE;
    }
}
