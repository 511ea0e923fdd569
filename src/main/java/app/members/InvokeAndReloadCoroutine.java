/*
 * Runs an optional callback and then reloads the shortlist from the start. When an event id is
 * set, it resets the paginated participants flow and requests it again with no search term and no
 * participant list.
 */
package app.members;

import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import app.core.EventDefaults;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class InvokeAndReloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function0 callback;
    public final ShortlistViewModel viewModel;

    public InvokeAndReloadCoroutine(kotlin.jvm.functions.Function0 action, ShortlistViewModel shortlistViewModel, Continuation continuation) {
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
        ResultKt.throwOnFailure(obj);
        kotlin.jvm.functions.Function0 action = this.callback;
        // A null callback is skipped. The callback runs before the reload, so if it throws, the
        // reload is not reached.
        if (action != null) {
            action.invoke();
        }
        String eventId = EventDefaults.id;
        if (eventId != null) {
            ShortlistViewModel shortlistViewModel = this.viewModel;
            // Unlike the removal path, which calls markIdle and passes the kept members, this path
            // calls reset and then passes a null list, so the request holds only the event id.
            shortlistViewModel.pagedParticipants.reset();
            ShortlistRequest shortlistRequest = new ShortlistRequest(eventId, null, null);
            shortlistViewModel.pagedParticipants.request(shortlistRequest);
        }
        return Unit.INSTANCE;
    }
}
