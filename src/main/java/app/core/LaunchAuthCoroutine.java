package app.core;

import app.context.ContextProvider;

import com.google.android.gms.internal.measurement.l3_2;
import com.galnotro.forumevents.App;
import com.galnotro.forumevents.AuthActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Opens AuthActivity through App.postActivityLaunch from the application context.
 */
public final class LaunchAuthCoroutine extends SuspendLambda implements Function2 {
    public LaunchAuthCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    public final Continuation create(Object value, Continuation continuation) {
        // Ignores value and always passes arity 2, whatever arity this instance was built with.
        return new LaunchAuthCoroutine(2, continuation);
    }

    public final Object invoke(Object scope, Object completion) {
        return ((LaunchAuthCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons returnValue = CoroutineSingletons.COROUTINE_SUSPENDED;
        l3_2.i0(result);
        App instance = App.instance;
        // Runs on every invocation, so each run posts a new launch.
        App.postActivityLaunch(ContextProvider.getApp(), AuthActivity.class, null, null, null, 14);
        return Unit.INSTANCE;
    }
}
