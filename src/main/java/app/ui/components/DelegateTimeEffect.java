package app.ui.components;

import com.google.android.gms.internal.measurement.l3_2;

import kotlin.coroutines.Continuation;

import app.core.PeltedorEventListener;

import app.compose2.RsvpAction;
import app.compose2.SessionInfo;

import app.state.g1_2;

import app.calendar2.AppUtilsKt;

/**
 * When launched, it reports a DELEGATE RSVP for the session and then sets the flag state to false.
 */
public final class DelegateTimeEffect extends ap.i_2 implements gp.e_2 {
    public final PeltedorEventListener listener;
    public final SessionInfo session;
    public final g1_2 state;

    public DelegateTimeEffect(PeltedorEventListener peltedorEventListener, SessionInfo sessionInfo, g1_2 writableState, Continuation continuation) {
        super(2, continuation);
        this.listener = peltedorEventListener;
        this.session = sessionInfo;
        this.state = writableState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DelegateTimeEffect(this.listener, this.session, this.state, continuation);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        DelegateTimeEffect effect = (DelegateTimeEffect) create((rp.z_2) value, (Continuation) completion);
        uo.p_2 unit = uo.p_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        zo.a_2 coroutineSingletons = zo.a_2.COROUTINE_SUSPENDED;
        l3_2.i0(value);
        PeltedorEventListener peltedorEventListener = this.listener;
        // The report is made only when a listener exists.
        if (peltedorEventListener != null) {
            PeltedorEventListener.onRsvpClicked(this.session, RsvpAction.DELEGATE);
        }
        // The flag is reset even with no listener, so it never stays set after a run.
        AppUtilsKt.setFlag(this.state, false);
        return uo.p_2.a;
    }
}
