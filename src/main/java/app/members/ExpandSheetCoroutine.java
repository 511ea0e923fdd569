package app.members;

import actions.EditAction;
import com.google.android.gms.internal.measurement.l3_2;
import app.flow2.CoroutineScope;
import intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import app.lambda.ArityLambda;
import app.scan.SheetValue;
import app.state.WritableState;
import types.Unit;
import app.forum.ui.SnackBarLauncher;

/**
 * When expandedState is true, shows the sheet as expanded through the tracker and then clears the
 * flag.
 */
public final class ExpandSheetCoroutine extends ArityLambda implements functions.Function2 {
    public final WritableState expandedState;
    public final EditAction tracker;

    public ExpandSheetCoroutine(WritableState writableState, EditAction editAction, Continuation continuation) {
        super(2, continuation);
        this.tracker = editAction;
        this.expandedState = writableState;
    }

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
        l3_2.i0(obj);
        WritableState writableState = this.expandedState;
        // While the flag is false, nothing is shown.
        if (((Boolean) writableState.getValue()).booleanValue()) {
            ((SnackBarLauncher) this.tracker).show("MEETING_REQUEST_CREATE_MAIN_SCREEN_SHEET", SheetValue.Expanded);
            // The flag is cleared after showing, so later runs do nothing until it is set true
            // again.
            writableState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
