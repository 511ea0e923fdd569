/*
 * Handles connection-lifecycle events while a connection attempt is in flight, and collects the
 * MessageHandlers that wait for its outcome. A ChannelInfoCommand ends the attempt in success: the
 * context switches to CollapseLevelRunnable, the waiting handlers are flushed with the received
 * user, and a connection broadcast goes out. Background, timeout, socket close or failure and
 * ExceptionCommand end it in failure through logoutOrUseCache, which picks the next state from
 * caching, the error and the session key. Disconnect cancels the attempt and moves straight to
 * LogoutState. reconnectRequested decides whether reconnect broadcasts are sent.
 */
package app.actions;

import com.bumptech.glide.c_2;
import com.sendbird.android.exception.SendbirdConnectionCanceledException;
import com.sendbird.android.exception.SendbirdConnectionClosedException;
import com.sendbird.android.exception.SendbirdException;

import app.actions2.PreferenceStore;
import app.async.CommonUtils;
import app.calendar2.AppUtilsKt;
import app.command.ChannelInfoCommand;
import app.command.ExceptionCommand;
import app.command.LoginBaseCommand;
import app.compose3.HashUtils;
import app.connection.ComponentContext;
import app.connection.ConnectionBroadcaster;
import app.connection.ConnectionConfig;
import app.connection.LogoutReason;
import app.connection.ReconnectBroadcaster;
import app.core2.Modifier;
import app.core2.SessionManager;
import app.init.AppInfo;
import app.log.LogCategory;
import app.log.Logger2;
import handler.DisconnectHandler;
import handler.MessageHandler;
import helpers.AsyncCallHelper;
import lifecycle.RunnerPool;
import model.Sender;
import net.JsonUtils;
import reconnect.ReconnectBypass;
import request.MultiHandler;
import social.ClientConfig;
import util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;

public final class ConnectingState implements ConnectionState {
    /**
     * Handlers waiting for the result. The list starts with the constructor's handler when it is
     * non-null, grows on each onConnect, and is passed whole to every flushConnectHandlers call in
     * this class.
     */
    public final ArrayList handlers;
    public final boolean allowReconnecting;
    /**
     * Set in onEnter, onNetworkChanged and onNetworkRestored, but only when allowReconnecting is
     * true, and never cleared here. When true, success broadcasts RECONNECTED, disconnect
     * broadcasts FAILED, and the session-key failure path keeps a ReconnectBypass.
     */
    public boolean reconnectRequested;

    public ConnectingState(MessageHandler handler, boolean allowReconnecting) {
        Collection initialHandlers;
        this.allowReconnecting = allowReconnecting;
        // A null handler is not added; the list is then built from vo.t_2.a instead.
        if(handler != null) {
            initialHandlers = (Collection) AppUtilsKt.singletonListOf(handler);
        }
        else {
            initialHandlers = (Collection) vo.t_2.a;
        }
        this.handlers = CollectionUtils.toArrayList(initialHandlers);
    }

    @Override
    public String getName() {
        return ConnectingState.class.getSimpleName();
    }

    @Override
    public void onBackground(ComponentContext context) {
        c_2.u1(this, context);
        // stayDisconnected is true only here, so both the cached-user and the session-key
        // fallbacks end with a null ReconnectBypass.
        this.logoutOrUseCache(context, LogoutReason.NORMAL, new SendbirdConnectionCanceledException("Moved to background when in ConnectingState."), true);
    }

    @Override
    public void onConnect(ComponentContext context, MessageHandler handler) {
        c_2.K0(this, context);
        // A connect request during an attempt joins it rather than starting another, so the new
        // handler waits for the same outcome.
        if(handler != null) {
            this.handlers.add(handler);
        }
    }

    @Override
    public void onDisconnect(ComponentContext context, LogoutReason reason, DisconnectHandler handler) {
        Logger2.verbose(('[' + ConnectingState.class.getSimpleName() + "] disconnect(reason: " + reason + ", handler: " + handler + ')'));
        // Moves to LogoutState with NORMAL whatever reason was passed in, and does so before the
        // waiting handlers are flushed with the cancellation.
        context.changeState(new LogoutState(LogoutReason.NORMAL));
        CommonUtils.flushConnectHandlers(this.handlers, context, null, new SendbirdConnectionCanceledException("disconnect() called when in ConnectingState."));
        if(this.reconnectRequested) {
            context.broadcaster.broadcast(ReconnectBroadcaster.FAILED);
        }
        // The caller's DisconnectHandler is released through the context only after the state
        // change and the broadcasts.
        context.runHandler(new ReleaseLambda(handler, 1));
    }

    @Override
    public void onEnter(ComponentContext context) {
        c_2.K1(this, context);
        // Only IdleState and InternalDisconnectedState create this state with true.
        // InitializedState passes false, so a first connection sends no STARTED, RECONNECTED or
        // FAILED broadcasts.
        if(this.allowReconnecting) {
            this.reconnectRequested = true;
            ReconnectBroadcaster started = ReconnectBroadcaster.STARTED;
            context.broadcaster.broadcast(started);
        }
    }

    @Override
    public void onError(ComponentContext context, SendbirdException e) {
        c_2.B1(this, context, e);
    }

    @Override
    public void onEvent(ComponentContext context, LoginBaseCommand command) {
        c_2.y1(this, context, command);
        if(command instanceof ChannelInfoCommand) {
            // Order on success: the state changes first, then the waiting handlers get the user
            // with no error, then listeners hear of the connection.
            context.changeState(new CollapseLevelRunnable(((ChannelInfoCommand)command)));
            CommonUtils.flushConnectHandlers(this.handlers, context, ((ChannelInfoCommand)command).channelCache.user, null);
            RunnerPool broadcaster = context.broadcaster;
            ConnectionBroadcaster connectionBroadcaster = new ConnectionBroadcaster(context, 0);
            broadcaster.broadcast(connectionBroadcaster);
            if(this.reconnectRequested) {
                ReconnectBroadcaster reconnected = ReconnectBroadcaster.RECONNECTED;
                broadcaster.broadcast(reconnected);
            }
        }
        else if(command instanceof ExceptionCommand) {
            // An ExceptionCommand fails the attempt with LOGI_EXCEPTION and allows a later
            // reconnect. Commands of any other type only reach c_2.y1.
            this.logoutOrUseCache(context, LogoutReason.LOGI_EXCEPTION, ((ExceptionCommand)command).exception, false);
        }
    }

    @Override
    public void onLogout(ComponentContext context) {
        c_2.A1(this, context);
    }

    @Override
    public void onNetworkChanged(ComponentContext context, boolean connected) {
        c_2.z1(this, context, connected);
        // A network change during an attempt does not restart it; it only arms the reconnect
        // broadcasts when reconnecting is allowed.
        if(this.allowReconnecting) {
            this.reconnectRequested = true;
        }
    }

    @Override
    public void onNetworkRestored(ComponentContext context) {
        c_2.v1(this, context);
        if(this.allowReconnecting) {
            this.reconnectRequested = true;
        }
    }

    @Override
    public void onReconnect(ComponentContext context) {
        c_2.r1(this, context);
        try {
            context.connectWebSocket();
        }
        catch(SendbirdException e) {
            // If opening the socket throws, the attempt fails at once, and the return keeps the
            // connect timer from starting.
            this.logoutOrUseCache(context, LogoutReason.LOGI_EXCEPTION, e, false);
            return;
        }
        ArrayList loggers = Logger2.loggers;
        Logger2.log(LogCategory.CONNECTION, "connect timer start(delay: " + c_2.f2(context.getConnectTimeout()) + ')');
        // onStart stops this timer, and onTimeout handles an attempt that has run past it.
        context.startConnectTimer(context.getConnectTimeout());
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
        context.stopConnectTimer();
    }

    @Override
    public void onSuspend(ComponentContext context) {
        c_2.C1(this, context);
    }

    @Override
    public void onTimeout(ComponentContext context) {
        c_2.E1(this, context);
        SendbirdException e = new SendbirdException("WebSocket Connection failure [TIMEOUT]", 800190);
        // The timeout is reported to errorListener here, and logoutOrUseCache reports the
        // exception it receives again.
        context.errorListener.onError(e);
        this.logoutOrUseCache(context, LogoutReason.LOGI_EXCEPTION, e, false);
    }

    @Override
    public void onWebSocketClosed(ComponentContext context) {
        c_2.F1(this, context);
        this.logoutOrUseCache(context, LogoutReason.WEB_SOCKET_NOT_CONNECTED, new SendbirdConnectionClosedException("onWebSocketClosedUnexpectedly() called when in ConnectingState."), false);
    }

    @Override
    public void onWebSocketFailed(ComponentContext context, SendbirdException e) {
        c_2.G1(this, context, e);
        // Only the original message is kept, inside the text of a new
        // SendbirdConnectionClosedException; e itself is not passed on.
        this.logoutOrUseCache(context, LogoutReason.WEB_SOCKET_NOT_CONNECTED, new SendbirdConnectionClosedException("onWebSocketFailedUnexpectedly() called when in ConnectingState by \'" + e.getMessage() + "\'"), false);
    }

    /**
     * Ends a failed attempt. Every path reports e to errorListener, changes state once and flushes
     * the waiting handlers with e. With caching on and an error that does not force logout, a
     * cached user is restored along with the stored app info and connection config, and the next
     * state is InternalDisconnectedState, or IdleState for EXTERNAL_DISCONNECT. Otherwise a forced
     * logout or a missing session key gives LogoutState(reason). A session key gives IdleState for
     * EXTERNAL_DISCONNECT and InternalDisconnectedState for any other reason.
     */
    public final void logoutOrUseCache(ComponentContext context, LogoutReason reason, SendbirdException e, boolean stayDisconnected) {
        Logger2.debug(("logoutOrGetUserFromCache. logoutReason: " + reason + ", exception: " + e + ", stayDisconnected: " + stayDisconnected));
        context.errorListener.onError(e);
        ConnectionState nextState = IdleState.INSTANCE;
        // With caching on, a cached user keeps the session alive unless the error forces a logout
        if(context.options.useCaching.get() && !AsyncCallHelper.shouldLogout(e)) {
            ClientConfig clientConfig = context.clientConfig;
            Modifier modifier = clientConfig.modifier;
            Logger2.d(("setUserInfoFromCache: useCaching: " + modifier.useCaching.get()));
            Sender cachedUser = clientConfig.getCachedUser();
            if(cachedUser != null) {
                modifier.currentUser = cachedUser;
                PreferenceStore preferences = PreferenceStore.INSTANCE;
                String appInfoJson = JsonUtils.getString(preferences, "KEY_CURRENT_APP_INFO");
                // Missing or empty stored JSON leaves the current appInfo unchanged; the config
                // check below works the same way.
                if(appInfoJson != null && appInfoJson.length() != 0) {
                    modifier.appInfo = new AppInfo(MultiHandler.parseJsonString(appInfoJson));
                }
                String configJson = JsonUtils.getString(preferences, "KEY_CONNECTION_CONFIG");
                if(configJson != null && configJson.length() != 0) {
                    modifier.connectionConfig = new ConnectionConfig(MultiHandler.parseJsonString(configJson));
                }
                // On this path the handlers are flushed before the state change, and they receive
                // both the cached user and the error.
                CommonUtils.flushConnectHandlers(this.handlers, context, clientConfig.modifier.currentUser, e);
                RunnerPool broadcaster = context.broadcaster;
                ConnectionBroadcaster connectionBroadcaster = new ConnectionBroadcaster(context, 0);
                broadcaster.broadcast(connectionBroadcaster);
                Logger2.debug("logoutOrGetUserFromCache. fetched user from cache");
                if(reason != LogoutReason.EXTERNAL_DISCONNECT) {
                    // Mask 2 drops the cause and keeps the bypass. stayDisconnected gives a null
                    // bypass; otherwise ReconnectBypass(false, true) lets a later onResume start
                    // reconnecting.
                    nextState = new InternalDisconnectedState((stayDisconnected ? null : new ReconnectBypass(false, true)), null, 2);
                }
                context.changeState(nextState);
                return;
            }
        }
        int errorCode = e.a;
        SessionManager sessionManager = context.sessionManager;
        Logger2.debug(("logoutOrGetUserFromCache. errorCode: " + errorCode + ", hasSessionKey: " + "" + sessionManager.hasSessionKey() + ", shouldCallReconnectEvent: " + this.reconnectRequested));
        if(AsyncCallHelper.shouldLogout(e)) {
            nextState = new LogoutState(reason);
        }
        else if(sessionManager.hasSessionKey()) {
            switch(reason) {
                case EXTERNAL_DISCONNECT: {
                    nextState = IdleState.INSTANCE;
                    break;
                }
                default: {
                    // Example: a timeout with a session key and reconnectRequested true gives
                    // ReconnectBypass(false, true). The same error on a first connect from
                    // InitializedState, where reconnectRequested stays false, gives a null bypass.
                    ReconnectBypass bypass = stayDisconnected || !this.reconnectRequested ? null : new ReconnectBypass(false, true);
                    nextState = new InternalDisconnectedState(bypass, null, 2);
                }
            }
        }
        else {
            nextState = new LogoutState(reason);
        }
        // Here the state changes first, and the handlers then get no user, only e.
        context.changeState(nextState);
        CommonUtils.flushConnectHandlers(this.handlers, context, null, e);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(ConnectingState.class.getSimpleName());
        builder.append("(handlerSize=");
        builder.append(this.handlers.size());
        builder.append(",allowReconnecting=");
        // Builds the text "ConnectingState(handlerSize=N,allowReconnecting=" and hands it to
        // HashUtils.appendWithSuffix with the flag and the closing ')'.
        return HashUtils.appendWithSuffix(builder, this.allowReconnecting, ')');
    }
}
