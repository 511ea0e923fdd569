/*
 * Coroutine body in suspend-lambda form that pops the navigation back stack once if a boolean
 * state is true. create copies the captured state and controller into a new instance for each
 * launch. invoke builds that instance and runs invokeSuspend at once with Unit. invokeSuspend
 * never suspends: it reads the state once and returns Unit.
 */
package app.elreno;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.compose.runtime.MutableState;

import androidx.navigation.NavController;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

public final class FlushWhenEnabledContinuation extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final NavController $navController;
    public final MutableState<Boolean> $enabledState;

    public FlushWhenEnabledContinuation(MutableState<Boolean> enabledState, NavController navController, Continuation continuation) {
        super(2, continuation);
        $navController = navController;
        $enabledState = enabledState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FlushWhenEnabledContinuation($enabledState, $navController, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope or the cast throws ClassCastException;
        // create itself ignores it.
        return ((FlushWhenEnabledContinuation) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the resume result before any state is read.
        ResultKt.throwOnFailure($result);
        // The state is read a single time, so a later change to true does not pop again unless the
        // coroutine is launched again.
        if ($enabledState.getValue()) {
            $navController.popBackStack();
        }
        return kotlin.Unit.INSTANCE;
    }
}
