/*
 * Submits the text held in a Compose MutableState to EventViewModel.searchFlow when it is not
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

public final class SubmitSearchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState searchState;

    public SubmitSearchCoroutine(MutableState writableState, Continuation continuation) {
        super(2, continuation);
        this.searchState = writableState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        EventViewModel eventViewModel = EventListUi.viewModel;
        State valueState = this.searchState;
        String value = (String) valueState.getValue();
        // A blank value becomes null so the null check below filters it out; for example "\t" or
        // "" sends nothing.
        String str = StringsKt.isBlank(value) ? null : value;
        if (str != null) {
            EventViewModel eventViewModel2 = EventListUi.viewModel;
            // If EventListUi.viewModel was never assigned this throws
            // UninitializedPropertyAccessException; the throw null is never reached.
            if (eventViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // The value is read again from the state and sent untrimmed, so "  jazz" is requested
            // as "  jazz".
            eventViewModel2.searchFlow.request((String) valueState.getValue());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SubmitSearchCoroutine(this.searchState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SubmitSearchCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
