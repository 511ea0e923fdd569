package app.businesscard;

import com.google.android.gms.internal.measurement.ResultChecks;

import edit.EditAction;

import functions.Function2;

import intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import lambdas.SuspendLambda;

import lang.Unit;

import app.scan.SheetValue;

import sheets.SheetHost;

/**
 * Opens the sheet in the expanded state each time it runs.
 */
public final class ExpandSheetEffect extends SuspendLambda implements Function2 {
    public final SheetHost controller;

    public ExpandSheetEffect(SheetHost controller, Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ExpandSheetEffect(controller, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ExpandSheetEffect expandSheetEffect = (ExpandSheetEffect) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        expandSheetEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(result);
        // controller must be an EditAction, or the cast throws ClassCastException. open receives
        // an empty string together with Expanded.
        SheetValue sheetValue = SheetValue.Expanded;
        ((EditAction) controller).open("", sheetValue);
        return Unit.INSTANCE;
    }
}
