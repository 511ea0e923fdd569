/*
 * Single-argument coroutine body that passes the captured value to the view model's flow through
 * one request call, then completes without suspending.
 */
package app.business;

import app.lambda.i_2;

import gp.c_2;

import kotlin.coroutines.Continuation;

import uo.p_2;

import com.google.android.gms.internal.measurement.l3_2;

public final class ViewModelSubmitCoroutine extends i_2 implements c_2 {
    public final BaseFlowViewModel viewModel;
    public final Object value;

    public ViewModelSubmitCoroutine(BaseFlowViewModel viewModel, Object value, Continuation continuation) {
        // Arity 1: the body takes only a continuation, which matches the single-argument create
        // and invoke.
        super(1, continuation);
        this.viewModel = viewModel;
        this.value = value;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ViewModelSubmitCoroutine(this.viewModel, this.value, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Creates a fresh copy bound to the given continuation, runs it at once with the unit
        // value and returns unit rather than the body's result.
        ViewModelSubmitCoroutine completion = (ViewModelSubmitCoroutine) create((Continuation) obj);
        p_2 unit = p_2.a;
        completion.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        zo.a_2 coroutineSingletons = zo.a_2.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        // This is the only step with an effect; each run sends one request.
        this.viewModel.flow.request(this.value);
        return p_2.a;
    }
}
