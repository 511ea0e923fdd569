package app.compose.screens;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Sends pending text to flowTwo once, then leaves the state empty.
 */
public final class ClearPendingTextJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $textState;

    public ClearPendingTextJob(MutableState writableState, Continuation<? super ClearPendingTextJob> continuation) {
        super(2, (Continuation) continuation);
        this.$textState = writableState;
    }


    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearPendingTextJob(this.$textState, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ClearPendingTextJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutableState writableState = this.$textState;
        String pendingText = (String) writableState.getValue();
        // Clearing before the request means a re-run of this job sees null and sends nothing
        // again.
        if (pendingText != null) {
            writableState.setValue(null);
            LogOutScreenKt.getSharedMainViewModel().flowTwo.request(pendingText);
        }
        return Unit.INSTANCE;
    }
}
