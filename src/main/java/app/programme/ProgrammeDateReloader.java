/*
 * Clears the programme view model's paging state and then requests programme data for one date.
 * Unlike the gated bodies in this package, it takes only a continuation and launches the request
 * unconditionally.
 */
package app.programme;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;

import java.time.LocalDate;

import kotlin.coroutines.Continuation;

public final class ProgrammeDateReloader extends SuspendLambda implements Function1<Object, Object> {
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
        ResultKt.throwOnFailure(obj);
        ProgrammeViewModel programmeViewModel = this.viewModel;
        // reset comes first so the request starts from zero offsets and Idle outputs; reset writes
        // LiveData through setValue, so this body has to run on the main thread.
        programmeViewModel.reset();
        LocalDate localDate = this.date;
        // The request runs in viewModelScope, so it keeps going after this body has returned.
        BuildersKt.launch(ViewModelKt.getViewModelScope(programmeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RequestDateProgrammeTask(programmeViewModel, localDate));
        return Unit.INSTANCE;
    }
}
