/*
 * Submits the text held in a Compose MutableState to EventViewModel.queryFlow when it is not
 * blank, taking the view model from the static EventListUi.viewModel. It runs as a (scope,
 * continuation) block and never suspends.
 */
package app.events.screens;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SubmitQueryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState queryState;

    public SubmitQueryCoroutine(MutableState writableState, Continuation continuation) {
        super(2, continuation);
        this.queryState = writableState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        EventViewModel eventViewModel = EventListUi.viewModel;
        State valueState = this.queryState;
        // isBlank is true for empty or whitespace-only text, so "" and "   " send nothing, while "
        // concerts " is sent as is, untrimmed.
        if (!StringsKt.isBlank((String) valueState.getValue())) {
            EventViewModel eventViewModel2 = EventListUi.viewModel;
            // An unassigned EventListUi.viewModel raises UninitializedPropertyAccessException
            // here, not a NullPointerException; the throw null after it is never reached and only
            // closes the branch for Java's flow analysis.
            if (eventViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            eventViewModel2.queryFlow.request((String) valueState.getValue());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SubmitQueryCoroutine(this.queryState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SubmitQueryCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
