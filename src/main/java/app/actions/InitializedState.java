/*
 * Shared singleton state that accepts a first connect. A connect request starts a ConnectingState
 * with reconnecting disabled. A disconnect request only releases the caller's handler and keeps
 * the state as it is. All other callbacks only pass their arguments to c_2. Unlike IdleState and
 * LogoutState, a reconnect request does not touch the web socket here.
 */
package app.actions;

import com.bumptech.glide.c_2;
import com.sendbird.android.exception.SendbirdException;

import app.command.LoginBaseCommand;
import app.connection.ComponentContext;
import app.connection.LogoutReason;
import app.log.Logger2;
import handler.DisconnectHandler;
import handler.MessageHandler;

public final class InitializedState implements ConnectionState {
    /**
     * The only instance; LogoutState.onResume switches to it.
     */
    public static final InitializedState INSTANCE;

    static {
        INSTANCE = new InitializedState();
    }

    @Override
    public String getName() {
        return InitializedState.class.getSimpleName();
    }

    @Override
    public void onBackground(ComponentContext context) {
        c_2.u1(this, context);
    }

    @Override
    public void onConnect(ComponentContext context, MessageHandler handler) {
        c_2.K0(this, context);
        // Passing false means the attempt never sets reconnectRequested. It therefore sends no
        // STARTED, RECONNECTED or FAILED broadcasts, and on the session-key failure path it keeps
        // no ReconnectBypass.
        context.changeState(new ConnectingState(handler, false));
    }

    @Override
    public void onDisconnect(ComponentContext context, LogoutReason reason, DisconnectHandler handler) {
        Logger2.verbose(('[' + InitializedState.class.getSimpleName() + "] disconnect(handler: " + handler + ')'));
        // No state change here: the handler is released while this state stays current.
        context.runHandler(new ReleaseLambda(handler, 3));
    }

    @Override
    public void onEnter(ComponentContext context) {
        c_2.K1(this, context);
    }

    @Override
    public void onError(ComponentContext context, SendbirdException e) {
        c_2.B1(this, context, e);
    }

    @Override
    public void onEvent(ComponentContext context, LoginBaseCommand command) {
        c_2.y1(this, context, command);
    }

    @Override
    public void onLogout(ComponentContext context) {
        c_2.A1(this, context);
    }

    @Override
    public void onNetworkChanged(ComponentContext context, boolean connected) {
        c_2.z1(this, context, connected);
    }

    @Override
    public void onNetworkRestored(ComponentContext context) {
        c_2.v1(this, context);
    }

    @Override
    public void onReconnect(ComponentContext context) {
        c_2.r1(this, context);
    }

    @Override
    public void onResume(ComponentContext context) {
        c_2.D1(this, context);
    }

    @Override
    public void onSessionExpired(ComponentContext context) {
        c_2.H1(this, context);
    }

    @Override
    public void onStart(ComponentContext context) {
        c_2.t1(this, context);
    }

    @Override
    public void onSuspend(ComponentContext context) {
        c_2.C1(this, context);
    }

    @Override
    public void onTimeout(ComponentContext context) {
        c_2.E1(this, context);
    }

    @Override
    public void onWebSocketClosed(ComponentContext context) {
        c_2.F1(this, context);
    }

    @Override
    public void onWebSocketFailed(ComponentContext context, SendbirdException e) {
        c_2.G1(this, context, e);
    }

    @Override
    public String toString() {
        // A fixed name, since this state has no fields; it matches getName.
        return "InitializedState";
    }
}
