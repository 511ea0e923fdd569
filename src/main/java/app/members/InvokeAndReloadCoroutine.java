package app.members;

import com.google.android.gms.internal.measurement.l3_2;
import app.flow2.CoroutineScope;
import events.EventDefaults;
import intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import app.lambda.ArityLambda;
import types.Unit;

/**
 * Runs the optional callback, then resets the paginated shortlist and loads it again for the
 * current event.
 */
public final class InvokeAndReloadCoroutine extends ArityLambda implements functions.Function2 {
    public final functions.Action callback;
    public final ShortlistViewModel viewModel;

    public InvokeAndReloadCoroutine(functions.Action action, ShortlistViewModel shortlistViewModel, Continuation continuation) {
        super(2, continuation);
        this.callback = action;
        this.viewModel = shortlistViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InvokeAndReloadCoroutine(this.callback, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InvokeAndReloadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        functions.Action action = this.callback;
        // A null callback is skipped, and the reload still happens.
        if (action != null) {
            // The callback runs before the reload, even when no event id is set.
            action.invoke();
        }
        String str = EventDefaults.eventId;
        if (str != null) {
            ShortlistViewModel shortlistViewModel = this.viewModel;
            // Paging is reset before the new request, which carries only the event id, with no
            // search term or member list.
            shortlistViewModel.pagedParticipants.reset();
            ShortlistRequest shortlistRequest = new ShortlistRequest(str, null, null);
            shortlistViewModel.pagedParticipants.request(shortlistRequest);
        }
        return Unit.INSTANCE;
    }
}
