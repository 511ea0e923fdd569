/*
 * Shared singleton state that is used when no connection is running. A connect request starts a
 * ConnectingState that may report reconnect events. A disconnect request moves to LogoutState with
 * the given reason and then releases the caller's handler. A reconnect request closes the web
 * socket through the context. Every other callback only passes its arguments to c_2 and leaves the
 * state unchanged.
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

public final class IdleState implements ConnectionState {
    /**
     * The only instance. logoutOrUseCache uses it as the default next state and for
     * EXTERNAL_DISCONNECT.
     */
    public static final IdleState INSTANCE;

    static {
        INSTANCE = new IdleState();
    }

    @Override
    public String getName() {
        return IdleState.class.getSimpleName();
    }

    @Override
    public void onBackground(ComponentContext context) {
        c_2.u1(this, context);
    }

    @Override
    public void onConnect(ComponentContext context, MessageHandler handler) {
        c_2.K0(this, context);
        // Passing true lets the new attempt set reconnectRequested, so a later success broadcasts
        // RECONNECTED.
        context.changeState(new ConnectingState(handler, true));
    }

    @Override
    public void onDisconnect(ComponentContext context, LogoutReason reason, DisconnectHandler handler) {
        Logger2.verbose(('[' + IdleState.class.getSimpleName() + "] disconnect(reason: " + reason + ", handler: " + handler + ')'));
        // The release of the caller's handler is requested only after LogoutState has been set.
        context.changeState(new LogoutState(reason));
        context.runHandler(new ReleaseLambda(handler, 2));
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
        // While idle, a reconnect request closes the web socket instead of opening one.
        context.disconnectWebSocket();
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
}
