package app.core;

import app.kotlin.Unit;
import app.kotlin.functions.Function2;
import app.kotlin.intrinsics.CoroutineSingletons;
import app.lambda.ArityLambda;
import app.flow2.CoroutineScope;
import com.google.android.gms.internal.measurement.l3_2;
import com.galnotro.forumevents.AuthActivity;

import kotlin.coroutines.Continuation;

public final class AuthActivityContinuation extends ArityLambda implements Function2 {
    public final AuthActivity activity;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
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
