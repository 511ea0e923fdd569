package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import com.galnotro.forumevents.AuthActivity;

import kotlin.coroutines.Continuation;

public final class AuthActivityContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AuthActivity activity;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int noFlags = AuthActivity.NO_FLAGS;
        this.activity.routeToAuthOrMain();
        return Unit.INSTANCE;
    }

    public AuthActivityContinuation(AuthActivity authActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = authActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AuthActivityContinuation(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AuthActivityContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
