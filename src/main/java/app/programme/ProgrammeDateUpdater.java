package app.programme;

import com.google.android.gms.internal.measurement.l3_2;

import continuations.SuspendLambda;
import functions.Function1;
import helpers.KotlinUtils;
import intrinsics.CoroutineSingletons;
import stdlib.Unit;

import java.time.LocalDate;

import kotlin.coroutines.Continuation;

/**
 * Stores a newly selected date and resets paging, but launches no fetch itself.
 */
public final class ProgrammeDateUpdater extends SuspendLambda implements Function1 {
    public final ProgrammeViewModel viewModel;
    public final LocalDate date;

    public ProgrammeDateUpdater(ProgrammeViewModel programmeViewModel, LocalDate localDate, Continuation continuation) {
        super(1, continuation);
        this.viewModel = programmeViewModel;
        this.date = localDate;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ProgrammeDateUpdater(this.viewModel, this.date, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ProgrammeDateUpdater) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        // Choosing the date already selected does nothing, so current results and offsets are
        // kept.
        if (!KotlinUtils.areEqual(this.viewModel.selectedDate, this.date)) {
            this.viewModel.selectedDate = this.date;
            this.viewModel.reset();
        }
        return Unit.INSTANCE;
    }
}
