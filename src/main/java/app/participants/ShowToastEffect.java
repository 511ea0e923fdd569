/*
 * Coroutine body that shows a long toast with a string resource in a stored context, launched by
 * MasqueradeContent through LaunchedEffect. create carries the context and message id over to a
 * fresh instance per launch, and invoke runs that instance straight away without reading its scope
 * argument.
 */
package app.participants;

import android.content.Context;
import android.widget.Toast;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowToastEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int messageResId;
    public final Context context;

    public ShowToastEffect(Context context, int messageResId, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.messageResId = messageResId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowToastEffect(this.context, this.messageResId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowToastEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, so no toast appears in that case.
        ResultKt.throwOnFailure(obj);
        Toast.makeText(this.context, this.messageResId, Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
