/*
 * Coroutine body in suspend-lambda form that sets a save-enabled flag from an int form state.
 * create copies both captured states into a new instance. invoke builds that instance and runs
 * invokeSuspend at once. The body never suspends and returns Unit after a single write.
 */
package app.elreno;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

public final class SetSaveEnabledContinuation extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableState<Boolean> $saveEnabled;
    public final MutableIntState $formState;

    public SetSaveEnabledContinuation(MutableState<Boolean> saveEnabled, MutableIntState formState, Continuation continuation) {
        super(2, continuation);
        $saveEnabled = saveEnabled;
        $formState = formState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetSaveEnabledContinuation($saveEnabled, $formState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetSaveEnabledContinuation) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // The form state is a bit mask: UpdateElreNoFieldsContinuation sets bit 1 for a non-empty
        // subject and bit 2 for a non-empty body. So 1|2 = 3 enables save, 1 alone disables it,
        // and a value with any other bit set, such as 7, also gives false.
        $saveEnabled.setValue($formState.getIntValue() == 3);
        return kotlin.Unit.INSTANCE;
    }
}
