package app.core;

import app.flow2.TaskScope;
import app.lambda.ArityLambda;
import com.google.android.gms.internal.measurement.l3_2;
import com.galnotro.forumevents.AuthActivity;
import functions.TwoArgFunction;
import lang.EmptyResult;
import suspension.SuspendState;

import kotlin.coroutines.Continuation;

public final class FinishAffinityCoroutine extends ArityLambda implements TwoArgFunction {
    public final AuthActivity $activity;

    public FinishAffinityCoroutine(AuthActivity activity, Continuation continuation) {
        super(2, continuation);
        this.$activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FinishAffinityCoroutine(this.$activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FinishAffinityCoroutine) create((TaskScope) obj, (Continuation) obj2)).invokeSuspend(EmptyResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        this.$activity.finishAffinity();
        return EmptyResult.INSTANCE;
    }
}
