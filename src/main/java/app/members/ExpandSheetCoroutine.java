/*
 * One-shot coroutine that expands the sheet named MEETING_REQUEST_CREATE_MAIN_SCREEN_SHEET through
 * EditAction.show, but only when the shared expanded flag is true, and then clears that flag. Each
 * launch runs through create, so runs share the state and tracker but not coroutine state.
 */
package app.members;

import kotlin.jvm.functions.Function2;
import app.participants.EditAction;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.compose.material.ModalBottomSheetValue;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class ExpandSheetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState expandedState;
    public final EditAction tracker;

    public ExpandSheetCoroutine(MutableState expandedState, EditAction tracker, Continuation continuation) {
        super(2, continuation);
        this.tracker = tracker;
        this.expandedState = expandedState;
    }

    /**
     * The scope argument is ignored; only the state and tracker carry over to the new instance.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ExpandSheetCoroutine(this.expandedState, this.tracker, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ExpandSheetCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutableState expandedState = this.expandedState;
        // Because the flag is reset to false after the show call, a second run with the same state
        // does nothing until something sets it to true again, which gives one expansion per
        // request.
        if (((Boolean) expandedState.getValue()).booleanValue()) {
            this.tracker.show("MEETING_REQUEST_CREATE_MAIN_SCREEN_SHEET", ModalBottomSheetValue.Expanded);
            expandedState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
