/*
 * A coroutine body that asks the App singleton to launch AuthActivity, passing null for all four
 * extra arguments. It finishes in one step without suspending.
 */
package app.core;


import kotlin.ResultKt;
import com.galnotro.forumevents.App;
import com.galnotro.forumevents.AuthActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LaunchAuthCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public LaunchAuthCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored, and each call yields a fresh instance, so the same body
        // can run more than once.
        return new LaunchAuthCoroutine(2, continuation);
    }

    public final Object invoke(Object scope, Object completion) {
        return ((LaunchAuthCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons returnValue = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so the launch happens only on a
        // successful start.
        ResultKt.throwOnFailure(result);
        App instance = App.instance;
        instance.postActivityLaunch(AuthActivity.class, null, null, null, null);
        return Unit.INSTANCE;
    }
}
