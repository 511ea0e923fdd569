/*
 * A coroutine body that sets a captured Compose MutableState to true, so composables reading that
 * state see the change when they next recompose. Every copy made by create shares the same state
 * object.
 */
package app.core;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import com.galnotro.forumevents.IntroActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SetFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState state;

    public SetFlagCoroutine(MutableState state, Continuation continuation) {
        super(2, continuation);
        this.state = state;
    }

    public final Continuation create(Object value, Continuation continuation) {
        // Passes along the same state and ignores the value argument.
        return new SetFlagCoroutine(this.state, continuation);
    }

    public final Object invoke(Object scope, Object completion) {
        return ((SetFlagCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons returnValue = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        DeepLinkDestination deepLinkDestination = IntroActivity.deepLinkDestination;
        // Sets true whatever the current value is. The body never suspends and always returns
        // Unit.
        this.state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
