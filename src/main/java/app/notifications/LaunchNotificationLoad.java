/*
 * Coroutine body that NotificationScreen starts once through a LaunchedEffect. It reads the view
 * model that NotificationScreen publishes in NotificationScreens.viewModel, then starts a
 * ConnectivityPing job in that view model's scope. The effect's own coroutine ends at once, while
 * the ping job lives as long as the view model scope, which Android cancels when the view model is
 * cleared. NotificationScreen must have assigned viewModel first, or invokeSuspend throws
 * UninitializedPropertyAccessException.
 */
package app.notifications;

import androidx.lifecycle.ViewModelKt;

import com.galnotro.connectivity_library.ConnectivityClient;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class LaunchNotificationLoad extends SuspendLambda implements Function2<Object, Object, Object> {

    public LaunchNotificationLoad(final int n, final Continuation continuation) {
        super(n, continuation);
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        // The scope argument is ignored; each call yields a fresh instance bound to the given
        // continuation.
        return new LaunchNotificationLoad(2, continuation);
    }

    @Override
    public final Object invoke(final Object firstElement, final Object o) {
        // Builds a fresh instance for this run and calls invokeSuspend with Unit as its resume
        // value.
        LaunchNotificationLoad $this$invoke = (LaunchNotificationLoad) create((CoroutineScope) firstElement, (Continuation) o);
        Unit unit = Unit.INSTANCE;
        $this$invoke.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(o);
        NotificationsViewModel model = NotificationScreens.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Runs on the IO dispatcher combined with the API client's exception handler; launch returns at once, so
        // this body never suspends.
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getIO().plus(ConnectivityClient.getCoroutineExceptionHandler()), CoroutineStart.DEFAULT, (Function2) new ConnectivityPing());
        return Unit.INSTANCE;
    }
}
