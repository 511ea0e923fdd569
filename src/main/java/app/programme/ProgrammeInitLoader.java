/*
 * Primes the programme view model's three request flows. It hands the current filters to the
 * filter flow and null to the press flow. It feeds the event-id flow only when a default event id
 * exists.
 */
package app.programme;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.core.EventDefaults;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class ProgrammeInitLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProgrammeViewModel viewModel;

    public ProgrammeInitLoader(ProgrammeViewModel programmeViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = programmeViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProgrammeInitLoader(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProgrammeInitLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // getFilters returns null until applyFilters has published a list, so this first request
        // may carry null.
        this.viewModel.filtersFlow.request(this.viewModel.getFilters());
        this.viewModel.pressFlow.request(null);
        String eventId = EventDefaults.id;
        // With no default event id, the event-id flow gets no request at all rather than a null
        // one.
        if (eventId != null) {
            this.viewModel.eventIdFlow.request(eventId);
        }
        return Unit.INSTANCE;
    }
}
