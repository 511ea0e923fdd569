package app.compose2;

import com.google.android.gms.internal.measurement.l3_2;

import gp.Function2;

import kotlin.coroutines.Continuation;

import uo.Unit;

import zo.CoroutineSingletons;

/**
 * Coroutine body that sets the visible state from the captured threshold.
 */
public final class ThresholdEffect extends ap.i_2 implements Function2 {
    public final float $threshold;
    public final m0.g1_2 $visibleState;

    public ThresholdEffect(float f, m0.g1_2 writableState, Continuation continuation) {
        super(2, continuation);
        this.$threshold = f;
        this.$visibleState = writableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each new continuation gets its own copy of the captured threshold and state.
        return new ThresholdEffect(this.$threshold, this.$visibleState, continuation);
    }

    @Override // gp.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ThresholdEffect) create((rp.z_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        // True only when the threshold is exactly 1.0f; 0.99f or any other value gives false.
        this.$visibleState.setValue(Boolean.valueOf(this.$threshold == 1.0f));
        return Unit.INSTANCE;
    }
}
