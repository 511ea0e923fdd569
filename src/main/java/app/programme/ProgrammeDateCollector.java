/*
 * Starts a programme request for one date in the view model's own scope, but only when a boolean
 * state is true at run time. The view model, date and state are captured at construction, and
 * create carries them into each new instance. invoke runs that fresh copy and returns Unit without
 * waiting for the request to finish.
 */
package app.programme;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.lifecycle.ViewModelKt;
import androidx.compose.runtime.State;
import kotlin.Unit;

import java.time.LocalDate;

import kotlin.coroutines.Continuation;

public final class ProgrammeDateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProgrammeViewModel viewModel;
    public final LocalDate date;
    public final State state;

    public ProgrammeDateCollector(ProgrammeViewModel programmeViewModel, LocalDate localDate, State valueState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = programmeViewModel;
        this.date = localDate;
        this.state = valueState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProgrammeDateCollector(this.viewModel, this.date, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProgrammeDateCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The state is read once, when the body runs, not when it is built; it must hold a
        // non-null Boolean, and false skips the request entirely.
        if (((Boolean) this.state.getValue()).booleanValue()) {
            ProgrammeViewModel programmeViewModel = this.viewModel;
            LocalDate localDate = this.date;
            // Launched in viewModelScope rather than the caller's scope, so the task is not
            // cancelled with this body and lasts until the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(programmeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RequestDateProgrammeTask(programmeViewModel, localDate));
        }
        return Unit.INSTANCE;
    }
}
