/*
 * Coroutine body that shows a long toast with a string resource in a given context, as used by the
 * LaunchedEffect calls in MasqueradeContent. create copies the context and message id into a new
 * instance for each launch, and invoke runs it at once; the scope argument is never read.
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

public final class ShowErrorToastEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int messageResId;
    public final Context context;

    public ShowErrorToastEffect(Context context, int messageResId, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.messageResId = messageResId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowErrorToastEffect(this.context, this.messageResId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowErrorToastEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result before any toast is shown.
        ResultKt.throwOnFailure(obj);
        // messageResId must name a string resource; it is looked up through the stored context.
        Toast.makeText(this.context, this.messageResId, Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
