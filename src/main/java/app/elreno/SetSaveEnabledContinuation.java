package app.elreno;

import app.lambda.ArityLambda;
import app.state.IntStateBridge;
import app.state.IntStateImpl;
import app.state.WritableState;

import com.google.android.gms.internal.measurement.l3_2;

import kotlin.coroutines.Continuation;

/**
 * Recomputes saveEnabled from the form bitmask each time it runs.
 */
public final class SetSaveEnabledContinuation extends ArityLambda implements gp.e_2 {
    public final WritableState<Boolean> $saveEnabled;
    public final IntStateBridge $formState;

    public SetSaveEnabledContinuation(WritableState<Boolean> writableState, IntStateBridge state, Continuation continuation) {
        super(2, continuation);
        $saveEnabled = writableState;
        $formState = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetSaveEnabledContinuation($saveEnabled, $formState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create ignores the receiver, so each run uses a fresh instance with the same captured
        // state.
        return ((SetSaveEnabledContinuation) create((rp.z_2) obj, (Continuation) obj2)).invokeSuspend(uo.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        zo.a_2 coroutineSingletons = zo.a_2.COROUTINE_SUSPENDED;
        l3_2.i0($result);
        // Saving is enabled only at exactly 3: subject bit 1 and body bit 2, and no other bit.
        // Equality is used, not a mask test.
        $saveEnabled.setValue(( (IntStateImpl)$formState).getIntValue() == 3);
        return uo.p_2.a;
    }
}
