/*
 * Reads the current string from a Compose mutable state and, when it is not blank, forwards it as
 * a request to the query flow of the shared events view model held in EventsScreenKt. It runs once
 * without suspending, and blank or whitespace-only ids are skipped with no request. The shared
 * view model must be assigned before a non-blank id arrives.
 */
package app.events.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

// Passes a non-blank event id to the events view model's query flow
public final class EventIdSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Expected to hold a non-null String, because the value is cast to String before the blank
     * check.
     */
    public final MutableState eventIdState;

    public EventIdSyncCoroutine(MutableState writableState, Continuation continuation) {
        super(2, continuation);
        this.eventIdState = writableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EventIdSyncCoroutine eventIdSyncCoroutine = new EventIdSyncCoroutine(this.eventIdState, continuation);
        return eventIdSyncCoroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        EventIdSyncCoroutine eventIdSyncCoroutine = (EventIdSyncCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        eventIdSyncCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        MutableState eventIdState = this.eventIdState;
        // Blank means empty or only whitespace, so "" and "  " are skipped, while " 42 " is passed
        // on untrimmed.
        if (!StringsKt.isBlank((String) ((State) eventIdState).getValue())) {
            EventViewModel eventsViewModel = EventsScreenKt.eventsViewModel;
            if (eventsViewModel != null) {
                eventsViewModel.queryFlow.request((String) ((State) eventIdState).getValue());
            } else {
                // Throws when the screen's events view model has not been assigned yet, which can
                // happen only for a non-blank id.
                Intrinsics.throwUninitializedPropertyAccessException("eventsViewModel");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
