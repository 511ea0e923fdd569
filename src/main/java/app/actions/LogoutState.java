/*
 * State after a logout, holding its LogoutReason. A connect request goes no further than the c_2
 * call, so its handler is neither stored nor called. A disconnect request only releases the
 * caller's handler, and a reconnect request closes the web socket. Resume is the only callback
 * here that changes state: it broadcasts a ConnectionBroadcaster built with 1 and moves to
 * InitializedState, where a new connect can begin. Equality and hash code depend only on the
 * reason.
 */
package app.actions;

import com.bumptech.glide.c_2;
import com.sendbird.android.exception.SendbirdException;

import app.command.LoginBaseCommand;
import app.connection.ComponentContext;
import app.connection.ConnectionBroadcaster;
import app.connection.LogoutReason;
import app.log.Logger2;
import handler.DisconnectHandler;
import handler.MessageHandler;

public final class LogoutState implements ConnectionState {
    /**
     * ConnectingState.onDisconnect always passes NORMAL here, while logoutOrUseCache passes the
     * reason of the failure.
     */
    public final LogoutReason reason;

    public LogoutState(LogoutReason reason) {
        this.reason = reason;
    }

    @Override
    public String getName() {
        return LogoutState.class.getSimpleName();
    }

    @Override
    public void onBackground(ComponentContext context) {
        c_2.u1(this, context);
    }

    @Override
    public void onConnect(ComponentContext context, MessageHandler handler) {
        // A connect while logged out starts no attempt, and the handler passed in is dropped.
        c_2.K0(this, context);
    }

    @Override
    public void onDisconnect(ComponentContext context, LogoutReason reason, DisconnectHandler handler) {
        Logger2.verbose(('[' + LogoutState.class.getSimpleName() + "] disconnect(reason: " + reason + ", handler: " + handler + ')'));
        // Already logged out, so the state stays the same and only the handler is released.
        context.runHandler(new ReleaseLambda(handler, 5));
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
        context.disconnectWebSocket();
    }

    @Override
    public void onResume(ComponentContext context) {
        c_2.D1(this, context);
        // The broadcast is sent before the state change. ConnectingState builds the same
        // broadcaster with 0 on success and on cache restore.
        ConnectionBroadcaster connectionBroadcaster = new ConnectionBroadcaster(context, 1);
        context.broadcaster.broadcast(connectionBroadcaster);
        context.changeState(InitializedState.INSTANCE);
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
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        // Two LogoutStates are equal exactly when they hold the same reason constant; any object
        // that is not a LogoutState is unequal.
        return other instanceof LogoutState ? this.reason == ((LogoutState)other).reason : false;
    }

    @Override
    public int hashCode() {
        // reason must be non-null here, because hashCode is called on it directly.
        return this.reason.hashCode();
    }

    @Override
    public String toString() {
        return "LogoutState(reason=" + this.reason + ")";
    }
}
