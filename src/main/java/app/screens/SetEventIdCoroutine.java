package app.screens;

import com.google.android.gms.internal.measurement.l3_2;

import kotlin.coroutines.Continuation;

/**
 * Forwards the captured event id to the view model's uriFlow as the request argument.
 */
public final class SetEventIdCoroutine extends ap.i_2 implements gp.e_2 {
    public final String eventId;

    public SetEventIdCoroutine(String eventId, Continuation completion) {
        super(2, completion);
        this.eventId = eventId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Only eventId is carried over and the incoming value is ignored, so every run requests
        // the same id.
        return new SetEventIdCoroutine(this.eventId, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetEventIdCoroutine coroutine = ((SetEventIdCoroutine) create((rp.z_2) obj, (Continuation) obj2));
        uo.p_2 unit = uo.p_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        zo.a_2 suspended = zo.a_2.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        // The view model is looked up when the body runs, not when the coroutine is built.
        HomeScreenKt.getViewModel().uriFlow.request(this.eventId);
        return uo.p_2.a;
    }
}
