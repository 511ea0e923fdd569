package app.events.screens;

import base.Unit;
import functions.Action;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import app.lambda.ArityLambda;
import app.flow2.CoroutineScope;

// Coroutine lambda that runs the given action
public final class FourthActionCoroutine extends ArityLambda implements Function2 {
    public final Action action;

    /**
     * Arity 2 matches the scope and continuation arguments of invoke.
     */
    public FourthActionCoroutine(Action action, Continuation continuation) {
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FourthActionCoroutine fourthActionCoroutine = new FourthActionCoroutine(this.action, continuation);
        return fourthActionCoroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A fresh instance runs on each call; the scope is only cast, and the body never suspends,
        // so its Unit is returned as is.
        return ((FourthActionCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.google.android.gms.internal.measurement.l3_2.i0($result);
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
