/*
 * Coroutine body that NotificationScreen restarts whenever the load-more flag changes. It holds
 * the flag's State and reads its current value when it runs, rather than the value that keyed the
 * effect. When the value is true, it asks the view model's NextUrlFlow for the next page with an
 * empty URL; when false, it does nothing. It reads the static NotificationScreens.viewModel, so it
 * throws if that has not been assigned.
 */
package app.notifications;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

public final class ViewModelRefreshCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The State whose Boolean value gates the page request; create passes it on so every new
     * instance reads the same State.
     */
    public final State $loadingState;

    public ViewModelRefreshCollector(final State valueState, final Continuation continuation) {
        super(2, continuation);
        $loadingState = valueState;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new ViewModelRefreshCollector($loadingState, continuation);
    }

    @Override
    public final Object invoke(final Object firstElement, final Object o) {
        ViewModelRefreshCollector $this$invoke = (ViewModelRefreshCollector) create((CoroutineScope) firstElement, (Continuation) o);
        Unit unit = Unit.INSTANCE;
        $this$invoke.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        // Reads the value at run time, so a flag that flipped back to false before this runs
        // issues no request.
        if ((Boolean) $loadingState.getValue()) {
            NotificationsViewModel model = NotificationScreens.viewModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // The empty string matches the initial URL the view model gave NextUrlFlow.
            model.nextUrlFlow.request("");
        }

        return Unit.INSTANCE;
    }
}
