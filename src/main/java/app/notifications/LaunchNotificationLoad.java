package app.notifications;

import app.core.ApiClient;
import app.coroutines.CoroutineSingletons;
import app.flow2.CoroutineBuilders;
import app.flow2.CoroutineScope;
import app.flow2.Dispatchers;
import app.functions.Function2;
import app.kotlin.lang.Unit;
import app.kotlin.util.Intrinsics;
import app.lambda.ArityLambda;

import com.google.android.gms.internal.measurement.l3_2;

import kotlin.coroutines.Continuation;

import trust.MediaTypes;

/**
 * Starts one background job per launch, bound to the view model's scope rather than to the
 * composition.
 */
public final class LaunchNotificationLoad extends ArityLambda implements Function2<Object, Object, Object> {

    public LaunchNotificationLoad(final int n, final Continuation continuation) {
        super(n, continuation);
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new LaunchNotificationLoad(2, continuation);
    }

    @Override
    public final Object invoke(final Object firstElement, final Object o) {
        LaunchNotificationLoad $this$invoke = (LaunchNotificationLoad) create((CoroutineScope) firstElement, (Continuation) o);
        Unit unit = Unit.INSTANCE;
        $this$invoke.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        l3_2.i0(o);
        NotificationsViewModel model = NotificationScreens.viewModel;
        // Fails with an uninitialized-property error if NotificationScreen has not assigned
        // viewModel yet.
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Runs on the IO dispatcher combined with ApiClient.factory; launch returns at once, so
        // this body never suspends.
        CoroutineBuilders.launch(MediaTypes.viewModelScope(model), Dispatchers.IO.plus(ApiClient.factory), 0, new ConnectivityPing(2, null), 2);
        return Unit.INSTANCE;
    }
}
