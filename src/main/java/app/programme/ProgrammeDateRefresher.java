package app.programme;

import com.google.android.gms.internal.measurement.l3_2;

import continuations.SuspendLambda;
import coroutines.CoroutineBuilders;
import coroutines.CoroutineScope;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import scopes.ViewModelScopes;
import app.state.ValueState;
import stdlib.Unit;

import java.time.LocalDate;

import kotlin.coroutines.Continuation;

/**
 * Refreshes one date's programme, but only if the captured state reads true when the body runs;
 * otherwise nothing is launched.
 */
public final class ProgrammeDateRefresher extends SuspendLambda implements Function2 {
    public final ProgrammeViewModel viewModel;
    public final LocalDate date;
    public final ValueState state;

    public ProgrammeDateRefresher(ProgrammeViewModel programmeViewModel, LocalDate localDate, ValueState valueState, Continuation continuation) {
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
        l3_2.i0(obj);
        // Unlike the reloader, paging is not reset here, so the refresh task starts from the
        // current offsets and flags.
        if (((Boolean) this.state.getValue()).booleanValue()) {
            ProgrammeViewModel programmeViewModel = this.viewModel;
            LocalDate localDate = this.date;
            // Launched in the view model's scope rather than as a child of this coroutine, so it
            // keeps running after this body returns.
            CoroutineBuilders.launch(ViewModelScopes.viewModelScope(programmeViewModel), null, 0, new RefreshDateProgrammeTask(programmeViewModel, localDate, null), 3);
        }
        return Unit.INSTANCE;
    }
}
