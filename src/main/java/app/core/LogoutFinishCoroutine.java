/*
 * Coroutine body that closes the captured AuthActivity together with the rest of its task by
 * calling finishAffinity, and returns Unit without suspending.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import com.galnotro.forumevents.AuthActivity;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

public final class LogoutFinishCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The activity to close, carried over into every continuation-bound copy made by create.
     */
    public final AuthActivity $activity;

    public LogoutFinishCoroutine(AuthActivity activity, Continuation continuation) {
        super(2, continuation);
        this.$activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance per start keeps each continuation separate, while the same activity is
        // reused.
        return new LogoutFinishCoroutine(this.$activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The incoming scope is cast and then ignored; invokeSuspend runs straight away with Unit.
        return ((LogoutFinishCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is thrown here, before finishAffinity runs.
        ResultKt.throwOnFailure(obj);
        this.$activity.finishAffinity();
        return Unit.INSTANCE;
    }
}
