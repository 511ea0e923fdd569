/*
 * State after a failed attempt that still has a session key or a cached user, from which
 * reconnection restarts. Entering it hands off at once to ReconnectController(false, true), and
 * network restoration does the same. A network change does so with the first flag true, but only
 * when connected and the options allow it. Resume does so only when a ReconnectBypass was stored.
 * A connect request starts a reconnect-enabled ConnectingState, and a disconnect request moves to
 * LogoutState before releasing the handler.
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
import reconnect.ReconnectBypass;

public final class InternalDisconnectedState implements ConnectionState {
    /**
     * When null, onResume leaves the state unchanged; otherwise its fromNetwork and
     * notifyReconnect flags become the ReconnectController arguments.
     */
    public final ReconnectBypass reconnectBypass;
    /**
     * In this code it is read only by toString.
     */
    public final SendbirdException cause;

    /**
     * Example: ConnectingState passes a mask of 2, so (2 & 1) == 0 keeps its bypass and (2 & 2) !=
     * 0 drops the cause.
     */
    public InternalDisconnectedState(ReconnectBypass reconnectBypass, SendbirdException cause, int defaultsMask) {
        // Each set bit in the mask replaces the matching argument with null
        reconnectBypass = (defaultsMask & 1) == 0 ? reconnectBypass : null;
        cause = (defaultsMask & 2) == 0 ? cause : null;
        this.reconnectBypass = reconnectBypass;
        this.cause = cause;
    }

    @Override
    public String getName() {
        return InternalDisconnectedState.class.getSimpleName();
    }

    @Override
    public void onBackground(ComponentContext context) {
        c_2.u1(this, context);
    }

    @Override
    public void onConnect(ComponentContext context, MessageHandler handler) {
        c_2.K0(this, context);
        context.changeState(new ConnectingState(handler, true));
    }

    @Override
    public void onDisconnect(ComponentContext context, LogoutReason reason, DisconnectHandler handler) {
        Logger2.verbose(('[' + InternalDisconnectedState.class.getSimpleName() + "] disconnect(reason: " + reason + ", handler: " + handler + ')'));
        context.changeState(new LogoutState(reason));
        context.runHandler(new ReleaseLambda(handler, 4));
    }

    @Override
    public void onEnter(ComponentContext context) {
        c_2.K1(this, context);
        context.changeState(new ReconnectController(false, true));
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
        // A disconnect, or a connection while reconnectOnNetworkConnected is off, leaves the state
        // unchanged.
        if(connected && context.options.reconnectOnNetworkConnected) {
            context.changeState(new ReconnectController(true, true));
        }
    }

    @Override
    public void onNetworkRestored(ComponentContext context) {
        c_2.v1(this, context);
        // Unlike onNetworkChanged, this path reconnects with no option check.
        context.changeState(new ReconnectController(false, true));
    }

    @Override
    public void onReconnect(ComponentContext context) {
        c_2.r1(this, context);
        // As in IdleState and LogoutState, a reconnect request here closes the web socket.
        context.disconnectWebSocket();
    }

    @Override
    public void onResume(ComponentContext context) {
        c_2.D1(this, context);
        ReconnectBypass bypass = this.reconnectBypass;
        if(bypass != null) {
            context.changeState(new ReconnectController(bypass.fromNetwork, bypass.notifyReconnect));
        }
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
        return "InternalDisconnectedState(reconnectBypass=" + this.reconnectBypass + ", cause=" + this.cause + ")";
    }
}
