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
 * Behaves like ShowToastAction: shows a long toast for a message resource and never suspends.
 */
public final class ShowToastTask extends ArityLambda implements TwoArgFunction {
    public final Context $context;
    public final int $messageResId;

    public ShowToastTask(Context context, int i, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$messageResId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowToastTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowToastTask(this.$context, this.$messageResId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        // Duration 1 is Toast.LENGTH_LONG. The launching thread needs a Looper for the toast to be
        // shown.
        Toast.makeText(this.$context, this.$messageResId, 1).show();
        return Unit.INSTANCE;
    }
}
