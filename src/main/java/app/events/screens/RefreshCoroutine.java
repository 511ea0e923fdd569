/*
 * When the view model has an events job, starts a new coroutine in the view model's scope that
 * passes the session state and that job, viewed as a Deferred, to loadEventList. The body returns
 * right after launching, so it never waits for the load to finish. With no events job, nothing is
 * launched.
 */
package app.events.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

// Launches the event list loader for the session state when the events job is set
public final class RefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The captured view model; its eventsJob and sessionState are read each time the body runs.
     */
    public final EventViewModel viewModel;

    public RefreshCoroutine(EventViewModel eventViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = eventViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RefreshCoroutine refreshCoroutine = new RefreshCoroutine(this.viewModel, continuation);
        return refreshCoroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RefreshCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        EventViewModel viewModel = this.viewModel;
        // The job is read once into a local, so the launched lambda uses this checked value even
        // if the field changes later.
        Job eventsJob = viewModel.eventsJob;
        if (eventsJob == null) {
            return Unit.INSTANCE;
        }
        // The job must actually be a Deferred, because any other Job fails with ClassCastException
        // inside the launched coroutine. The default start schedules the work right away, and the
        // empty context keeps the scope's own dispatcher.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> EventListLoaderKt.loadEventList(viewModel.sessionState, (kotlinx.coroutines.Deferred) eventsJob, (Continuation) continuation));
        return Unit.INSTANCE;
    }
}
