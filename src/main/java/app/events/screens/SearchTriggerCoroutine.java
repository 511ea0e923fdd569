/*
 * Runs as a (scope, continuation) suspend block carrying a type string and a FocusRequester; each
 * run checks the string, may ask ComposeCalls to move focus, and ends with Unit without
 * suspending.
 */
package app.events.screens;

import androidx.compose.ui.focus.FocusRequester;
import app.compose.ComposeCalls;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Moves the focus to the search field (callback, its focus requester) only when type equals
 * "search" exactly, with matching case.
 */
public final class SearchTriggerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String type;
    public final FocusRequester callback;

    public SearchTriggerCoroutine(String type, FocusRequester callback, Continuation continuation) {
        super(2, continuation);
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // areEqual accepts a null type and returns false for it, so null, "Search" or " search"
        // all leave focus unchanged.
        if (Intrinsics.areEqual(this.type, "search")) {
            ComposeCalls.requestFocus(this.callback);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies type and callback into a new instance, so a restarted block checks the
        // same values it was built with.
        return new SearchTriggerCoroutine(this.type, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SearchTriggerCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
