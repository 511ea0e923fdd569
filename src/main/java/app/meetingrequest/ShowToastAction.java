/*
 * Coroutine body that shows a long Toast with a string resource in the given context and finishes
 * without suspending.
 */
package app.meetingrequest;

import android.content.Context;
import android.widget.Toast;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class ShowToastAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final int $messageResId;

    /**
     * messageResId must name a string resource. Toast.makeText resolves it and throws
     * Resources.NotFoundException for an unknown id.
     */
    public ShowToastAction(Context context, int messageResId, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$messageResId = messageResId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance through create for each call, so the same lambda can be
        // launched more than once.
        return ((ShowToastAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowToastAction(this.$context, this.$messageResId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Toast needs a thread with a Looper, so the scope that launches this must run on such a
        // thread, usually the main one.
        Toast.makeText(this.$context, this.$messageResId, Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
