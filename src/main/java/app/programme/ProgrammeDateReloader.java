package app.programme;

import com.google.android.gms.internal.measurement.l3_2;

import continuations.SuspendLambda;
import coroutines.CoroutineBuilders;
import functions.Function1;
import intrinsics.CoroutineSingletons;
import scopes.ViewModelScopes;
import stdlib.Unit;

import java.time.LocalDate;

import kotlin.coroutines.Continuation;

/**
 * Always reloads, with no state check: clears paging, then launches a request for the date in the
 * view model's scope.
 */
public final class ProgrammeDateReloader extends SuspendLambda implements Function1 {
    public final ProgrammeViewModel viewModel;
    public final LocalDate date;

    public ProgrammeDateReloader(ProgrammeViewModel programmeViewModel, LocalDate localDate, Continuation continuation) {
        super(1, continuation);
        this.viewModel = programmeViewModel;
        this.date = localDate;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ProgrammeDateReloader(this.viewModel, this.date, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ProgrammeDateReloader) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        ProgrammeViewModel programmeViewModel = this.viewModel;
        // Reset runs before the launch, so the launched task starts with offsets at zero and
        // more-data flags set.
        programmeViewModel.reset();
        LocalDate localDate = this.date;
        CoroutineBuilders.launch(ViewModelScopes.viewModelScope(programmeViewModel), null, 0, new RequestDateProgrammeTask(programmeViewModel, localDate, null), 3);
        return Unit.INSTANCE;
    }
}
