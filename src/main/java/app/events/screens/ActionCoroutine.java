package app.events.screens;

import base.Unit;
import functions.Action;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import app.lambda.ArityLambda;
import app.flow2.CoroutineScope;

// Coroutine lambda that runs the given action
public final class ActionCoroutine extends ArityLambda implements Function2 {
    public final Action action;

    /**
     * Arity 2 matches the two arguments invoke takes: a coroutine scope and a continuation.
     */
    public ActionCoroutine(Action action, Continuation continuation) {
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ActionCoroutine actionCoroutine = new ActionCoroutine(this.action, continuation);
        return actionCoroutine;
    }

    /**
     * Each call builds a fresh instance through create, so one lambda can run many times; the
     * scope is cast but not kept.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ActionCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // The body never suspends, so the Unit returned here goes straight back to invoke.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.google.android.gms.internal.measurement.l3_2.i0($result);
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
