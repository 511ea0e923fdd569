/*
 * Switches the programme view model to a newly selected date and clears its paging state, without
 * fetching anything itself.
 */
package app.programme;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

import java.time.LocalDate;

import kotlin.coroutines.Continuation;

public final class ProgrammeDateUpdater extends SuspendLambda implements Function1<Object, Object> {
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
        ResultKt.throwOnFailure(obj);
        // Compared null-safely by value, so choosing the date already selected does nothing and
        // loaded results survive; a null selectedDate with a non-null date counts as a change.
        if (!Intrinsics.areEqual(this.viewModel.selectedDate, this.date)) {
            this.viewModel.selectedDate = this.date;
            // The date is stored before reset, and reset leaves selectedDate alone, so the new
            // date survives it.
            this.viewModel.reset();
        }
        return Unit.INSTANCE;
    }
}
