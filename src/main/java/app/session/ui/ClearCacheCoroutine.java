/*
 * Coroutine body that sends one event to the clearCacheEvents channel of the shared main view
 * model and then completes. invoke builds a new instance through create, runs its body at once and
 * returns Unit whatever the body returns.
 */
package app.session.ui;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.lambda.ArityLambda;
import app.compose.screens.LogOutScreenKt;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

public final class ClearCacheCoroutine extends ArityLambda implements Function2 {
    public ClearCacheCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Always passes arity 2; no state is captured, so the new instance differs only in its
        // continuation.
        return new ClearCacheCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ClearCacheCoroutine coroutine = (ClearCacheCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body's result is dropped and Unit is returned in its place.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The value sent is null; the send itself is the signal.
        LogOutScreenKt.getSharedMainViewModel().clearCacheEvents.send(null);
        return Unit.INSTANCE;
    }
}
