/*
 * A coroutine body that, when a listener is present, sends the captured session with
 * RsvpAction.DECLINE to PeltedorEventListener.onRsvpClicked, and then writes false into the
 * captured state. Copies made by create keep all three captured values.
 */
package app.ui.components;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import app.core.PeltedorEventListener;

import app.compose2.RsvpAction;
import app.compose2.SessionInfo;



public final class DeclineTimeEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PeltedorEventListener listener;
    public final SessionInfo session;
    public final MutableState state;

    public DeclineTimeEffect(PeltedorEventListener peltedorEventListener, SessionInfo sessionInfo, MutableState writableState, Continuation continuation) {
        super(2, continuation);
        this.listener = peltedorEventListener;
        this.session = sessionInfo;
        this.state = writableState;
    }

    /**
     * Builds a fresh instance over the same listener, session and state, bound to the given
     * continuation; the value argument is ignored.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DeclineTimeEffect(this.listener, this.session, this.state, continuation);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        DeclineTimeEffect effect = (DeclineTimeEffect) create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        PeltedorEventListener peltedorEventListener = this.listener;
        if (peltedorEventListener != null) {
            PeltedorEventListener.onRsvpClicked(this.session, RsvpAction.DECLINE);
        }
        // The write of false does not depend on the listener check, so it happens on every run,
        // including when the listener is null.
        this.state.setValue(false);
        return Unit.INSTANCE;
    }
}
