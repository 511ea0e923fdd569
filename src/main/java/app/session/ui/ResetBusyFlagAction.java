/*
 * A coroutine body that sets the isBusy flag to false on the SessionViewModel it was built with.
 * create binds the same view model to a new continuation, and invoke creates that copy and runs it
 * at once. The body never suspends and returns Unit.
 */
package app.session.ui;

import app.lambda.ArityLambda;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

public final class ResetBusyFlagAction extends ArityLambda implements Function2 {
    /**
     * The view model whose flag is cleared; it is passed on unchanged to every copy made by
     * create.
     */
    public final SessionViewModel viewModel;

    public ResetBusyFlagAction(SessionViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetBusyFlagAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ((ResetBusyFlagAction) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, so the flag stays set if the resume carried an error.
        ResultKt.throwOnFailure(obj);
        this.viewModel.isBusy = false;
        return Unit.INSTANCE;
    }
}
