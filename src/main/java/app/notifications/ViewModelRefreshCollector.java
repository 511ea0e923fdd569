package app.notifications;

import app.coroutines.CoroutineSingletons;
import app.flow2.CoroutineScope;
import app.functions.Function2;
import app.kotlin.lang.Unit;
import app.kotlin.util.Intrinsics;
import app.lambda.ArityLambda;
import app.state.ValueState;

import com.google.android.gms.internal.measurement.l3_2;

import kotlin.coroutines.Continuation;

/**
 * Effect body that asks for the next page only while the captured loading state reads true.
 */
public final class ViewModelRefreshCollector extends ArityLambda implements Function2<Object, Object, Object> {
    public final ValueState $loadingState;

    public ViewModelRefreshCollector(final ValueState valueState, final Continuation continuation) {
        super(2, continuation);
        $loadingState = valueState;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        // The copy keeps the same state holder, so a restarted effect reads the current flag.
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
        l3_2.i0(o);
        if ((Boolean) $loadingState.getValue()) {
            NotificationsViewModel model = NotificationScreens.viewModel;
            // viewModel is assigned by NotificationScreen; running before that throws instead of
            // requesting.
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            model.nextUrlFlow.request(null);
        }

        return Unit.INSTANCE;
    }
}
