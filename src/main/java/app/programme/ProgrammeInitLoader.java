package app.programme;

import com.google.android.gms.internal.measurement.l3_2;

import continuations.SuspendLambda;
import core.EventDefaults;
import coroutines.CoroutineScope;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import stdlib.Unit;

import kotlin.coroutines.Continuation;

/**
 * Initial load: requests filters with the current list, the press flow with null, and the event-id
 * flow only when an event id is set.
 */
public final class ProgrammeInitLoader extends SuspendLambda implements Function2 {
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
        l3_2.i0(obj);
        // getFilters is null until a filter list has been published, so the first request may
        // carry null.
        this.viewModel.filtersFlow.request(this.viewModel.getFilters());
        this.viewModel.pressFlow.request(null);
        String eventId = EventDefaults.eventId;
        if (eventId != null) {
            this.viewModel.eventIdFlow.request(eventId);
        }
        return Unit.INSTANCE;
    }
}
