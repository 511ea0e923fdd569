/*
 * A one-shot coroutine body that sends the held session's id to the session-id request flow of the
 * view model obtained from ServiceLocator. create copies the session into a new instance bound to
 * the given continuation. invoke builds that instance and calls invokeSuspend directly. The body
 * completes without suspending and returns Unit.
 */
package app.session.ui;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;
import com.galnotro.models_library.Session;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

public final class EmitSessionIdAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Session session;

    public EmitSessionIdAction(Session session, Continuation continuation) {
        super(2, continuation);
        this.session = session;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EmitSessionIdAction(this.session, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ((EmitSessionIdAction) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure carried by the incoming result, so no request is made after a
        // failed resume.
        ResultKt.throwOnFailure(obj);
        ServiceLocator.getViewModel().sessionIdFlow.request(this.session.getId());
        return Unit.INSTANCE;
    }
}
