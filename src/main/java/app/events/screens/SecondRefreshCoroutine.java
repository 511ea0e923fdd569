/*
 * Looks up the view model's data job and, when it is present, launches loadEventList in the view
 * model's scope with the event state and that job treated as a Deferred. The body returns Unit
 * right away without waiting. Loading continues in the new coroutine until it ends or the scope is
 * cancelled. When the job is missing, the call does nothing.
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

// Launches the event list loader for the event state when the data job is set
public final class SecondRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Supplies both dataJob and eventState for each run.
     */
    public final EventViewModel viewModel;

    public SecondRefreshCoroutine(EventViewModel eventViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = eventViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SecondRefreshCoroutine secondRefreshCoroutine = new SecondRefreshCoroutine(this.viewModel, continuation);
        return secondRefreshCoroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SecondRefreshCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        EventViewModel viewModel = this.viewModel;
        // Copied to a local before the null check, so the launched lambda gets the job that was
        // checked as non-null.
        Job dataJob = viewModel.dataJob;
        if (dataJob == null) {
            return Unit.INSTANCE;
        }
        // Only a Deferred works here, because any other Job type raises ClassCastException once
        // the launched coroutine starts.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> EventListLoaderKt.loadEventList(viewModel.eventState, (kotlinx.coroutines.Deferred) dataJob, (Continuation) continuation));
        return Unit.INSTANCE;
    }
}
