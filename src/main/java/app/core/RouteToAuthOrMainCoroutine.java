/*
 * A coroutine body that, when run with a scope, calls routeToAuthOrMain on the held AuthActivity
 * and completes with Unit without ever suspending; invoke makes a fresh instance for each run
 * through create.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import com.galnotro.forumevents.AuthActivity;

import kotlin.coroutines.Continuation;

public final class RouteToAuthOrMainCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AuthActivity activity;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception when the coroutine is resumed with a failed result, so routing
        // runs only on a successful start.
        ResultKt.throwOnFailure(obj);
        this.activity.routeToAuthOrMain();
        return Unit.INSTANCE;
    }

    public RouteToAuthOrMainCoroutine(AuthActivity authActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = authActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RouteToAuthOrMainCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call gets its own instance bound to the caller's continuation, so one object can be
        // launched more than once.
        return ((RouteToAuthOrMainCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
