package app.meetingrequest;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.internal.measurement.l3_2;

import app.lambda.ArityLambda;
import coroutinestate.CoroutineSingletons;
import functions.TwoArgFunction;
import app.flow2.CoroutineScope;
import unit.Unit;

import kotlin.coroutines.Continuation;

/**
 * One-shot coroutine body that shows a long toast for a string resource and completes without
 * suspending.
 */
public final class ShowToastAction extends ArityLambda implements TwoArgFunction {
    public final Context $context;
    public final int $messageResId;

    public ShowToastAction(Context context, int i, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$messageResId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call creates a fresh copy bound to the given continuation, so one instance can be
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
        l3_2.i0(obj);
        // Duration 1 is Toast.LENGTH_LONG. Toast needs a thread with a Looper, so the launching
        // scope must run on one, such as the main thread.
        Toast.makeText(this.$context, this.$messageResId, 1).show();
        return Unit.INSTANCE;
    }
}
