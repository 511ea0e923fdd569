/*
 * Suspend lambda that logs "Notification registration failed: Token is blank" through Logger2 each
 * time it runs, then returns Unit. invoke gets a fresh instance from create, runs invokeSuspend on
 * it with Unit and returns Unit whatever the body returned. create ignores its scope argument.
 */
package app.compose.screens;

import app.lambda.ArityLambda;
import app.log.Logger2;

import com.google.android.gms.internal.measurement.l3_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import app.flow2.CoroutineScope;

public final class NotificationTokenRegistration extends ArityLambda implements Function2 {

    @Override
    public final Object invoke(Object p1, Object p2) {
        NotificationTokenRegistration instance = (NotificationTokenRegistration) create((CoroutineScope) p1, (Continuation) p2);
        Unit result = Unit.INSTANCE;
        instance.invokeSuspend(result);
        return result;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Arity is always 2 here, whatever arity the receiving instance was built with.
        NotificationTokenRegistration registration = new NotificationTokenRegistration(2, continuation);
        return registration;
    }

    public NotificationTokenRegistration(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Runs on the resume value before the log line, so anything it throws stops the message
        // from being logged.
        l3_2.i0(obj);
        Logger2.instance.log("Notification registration failed: Token is blank");
        return Unit.INSTANCE;
    }
}
