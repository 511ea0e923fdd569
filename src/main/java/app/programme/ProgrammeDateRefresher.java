/*
 * Starts a programme refresh for one date through RefreshDateProgrammeTask, gated on a boolean
 * state. The view model, date and state travel from the constructor through create into each fresh
 * instance that invoke runs. The body returns Unit at once and does not wait for the refresh.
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

public final class ProgrammeDateRefresher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProgrammeViewModel viewModel;
    public final LocalDate date;
    public final State state;

    public ProgrammeDateRefresher(ProgrammeViewModel programmeViewModel, LocalDate localDate, State valueState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = programmeViewModel;
        this.date = localDate;
        this.state = valueState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProgrammeDateRefresher(this.viewModel, this.date, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProgrammeDateRefresher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Checked at run time, not at construction; the state must hold a non-null Boolean, and
        // false means nothing is launched.
        if (((Boolean) this.state.getValue()).booleanValue()) {
            ProgrammeViewModel programmeViewModel = this.viewModel;
            LocalDate localDate = this.date;
            // The task runs in viewModelScope, so it outlives this body and the caller's scope and
            // is cancelled only when the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(programmeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshDateProgrammeTask(programmeViewModel, localDate));
        }
        return Unit.INSTANCE;
    }
}
