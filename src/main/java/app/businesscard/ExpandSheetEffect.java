/*
 * Opens a modal bottom sheet fully expanded when launched. invoke builds a fresh copy through
 * create and runs invokeSuspend directly. invokeSuspend calls show on the captured EditAction once
 * per launch and returns without suspending.
 */
package app.businesscard;

import kotlin.ResultKt;

import app.participants.EditAction;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import androidx.compose.material.ModalBottomSheetValue;


public final class ExpandSheetEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditAction controller;

    public ExpandSheetEffect(EditAction controller, Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Only the controller is carried over; the scope argument is ignored.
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
        // A failed resume result is rethrown here, before show is reached, so the sheet is not
        // opened after a failure.
        ResultKt.throwOnFailure(result);
        // show receives an empty string together with Expanded.
        ModalBottomSheetValue sheetValue = ModalBottomSheetValue.Expanded;
        controller.show("", sheetValue);
        return Unit.INSTANCE;
    }
}
