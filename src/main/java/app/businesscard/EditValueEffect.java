/*
 * Forwards one edited value to the edit view model when launched. invoke builds a fresh copy
 * through create and runs invokeSuspend directly. invokeSuspend reads the static
 * BusinessCardScreens.editViewModel and passes the captured value to valueFlow.request without
 * suspending.
 */
package app.businesscard;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

public final class EditValueEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String value;

    public EditValueEffect(String value, Continuation continuation) {
        super(2, continuation);
        this.value = value;
    }

    @Override
    public final Continuation create(Object input, Continuation continuation) {
        return new EditValueEffect(value, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        EditValueEffect editValueEffect = (EditValueEffect) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        editValueEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Relies on BusinessCardScreens having assigned editViewModel before this effect launches.
        // The value is forwarded as is, including null.
        EditViewModel editViewModel = BusinessCardScreens.editViewModel;
        String value = this.value;
        editViewModel.valueFlow.request(value);
        return Unit.INSTANCE;
    }
}
