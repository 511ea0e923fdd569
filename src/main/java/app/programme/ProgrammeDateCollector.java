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
 * Coroutine body that requests one date's programme, but only if the captured state reads true at
 * the moment it runs.
 */
public final class ProgrammeDateCollector extends SuspendLambda implements Function2 {
    public final ProgrammeViewModel viewModel;
    public final LocalDate date;
    public final ValueState state;

    public ProgrammeDateCollector(ProgrammeViewModel programmeViewModel, LocalDate localDate, ValueState valueState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = programmeViewModel;
        this.date = localDate;
        this.state = valueState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; each new instance reuses the same view model, date and
        // state.
        return new ProgrammeDateCollector(this.viewModel, this.date, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProgrammeDateCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        // When the state is false nothing is launched. The request is launched in the view model's
        // scope, not as a child of this coroutine, so it runs past this body's return.
        if (((Boolean) this.state.getValue()).booleanValue()) {
            ProgrammeViewModel programmeViewModel = this.viewModel;
            LocalDate localDate = this.date;
            CoroutineBuilders.launch(ViewModelScopes.viewModelScope(programmeViewModel), null, 0, new RequestDateProgrammeTask(programmeViewModel, localDate, null), 3);
        }
        return Unit.INSTANCE;
    }
}
