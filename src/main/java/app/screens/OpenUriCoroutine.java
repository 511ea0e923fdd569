package app.screens;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;


import androidx.compose.runtime.State;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

/**
 * Opens the current URI with an ACTION_VIEW intent, then clears helpAgentUri by passing null.
 */
public final class OpenUriCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State uriState;
    public final Context context;

    public OpenUriCoroutine(State uriState, Context context,
                     Continuation completion) {
        super(2, completion);
        this.uriState = uriState;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new OpenUriCoroutine(this.uriState, this.context, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OpenUriCoroutine coroutine = ((OpenUriCoroutine) create((CoroutineScope) obj, (Continuation) obj2));
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Uri value = (Uri) this.uriState.getValue();
        // A null URI does nothing at all, so helpAgentUri keeps its value.
        if (value != null) {
            // If no activity handles the URI, startActivity throws ActivityNotFoundException, and
            // helpAgentUri is not cleared.
            this.context.startActivity(new Intent("android.intent.action.VIEW",
                    value));
            HomeScreenKt.getViewModel().helpAgentUri.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
