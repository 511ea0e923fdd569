/*
 * A one-shot coroutine body that passes one session id string to two request flows of the view
 * model from ServiceLocator: first the clear-selected flow, then the select-session flow. create
 * copies the id into a new instance bound to the given continuation, and invoke builds and runs
 * that instance. The body never suspends.
 */
package app.session.ui;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

public final class EmitStringAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String sessionId;

    public EmitStringAction(String str, Continuation continuation) {
        super(2, continuation);
        this.sessionId = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EmitStringAction(this.sessionId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ((EmitStringAction) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The clear request is issued before the select request, both with the same id; swapping
        // them would change the order in which the two flows receive it.
        ServiceLocator.getViewModel().clearSelectedFlow.request(this.sessionId);
        ServiceLocator.getViewModel().selectSessionFlow.request(this.sessionId);
        return Unit.INSTANCE;
    }
}
