package app.events.screens;

import base.Unit;
import functions.Action;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import app.lambda.ArityLambda;
import app.flow2.CoroutineScope;

// Coroutine lambda that runs the given action
public final class SecondActionCoroutine extends ArityLambda implements Function2 {
    public final Action action;

    /**
     * Arity 2 covers the scope and the continuation passed to invoke.
     */
    public SecondActionCoroutine(Action action, Continuation continuation) {
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SecondActionCoroutine secondActionCoroutine = new SecondActionCoroutine(this.action, continuation);
        return secondActionCoroutine;
    }

    /**
     * A new instance per call keeps runs apart; the scope is only cast, and the body never
     * suspends, so its Unit is returned directly.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SecondActionCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.google.android.gms.internal.measurement.l3_2.i0($result);
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
