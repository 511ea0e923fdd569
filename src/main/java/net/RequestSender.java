/*
 * Sends REST API requests and websocket commands on two separate executors and tracks connection
 * state from incoming connection events. onEvent reacts to open, close, reconnecting and
 * disconnect events by calling o on apiGate and connectionGate, resetting the suspended flag and,
 * on a fresh connection, queuing sync commands. send and sendFallback record request ids in a
 * shared concurrent set that a logout clears. sendApiRequest turns each call into an ApiSuccess or
 * ApiError, refreshing the session and retrying when the server reports a session error.
 */
package net;

import app.calendar2.ApiError;
import app.calendar2.ApiResult;
import app.calendar2.ApiSuccess;
import app.calendar2.ExecutorFactory;
import app.calendar2.NamedThreadFactory;
import app.calendar2.RequestMarker;
import app.chat.ApiClient;
import app.chat.QueryType;
import app.chat.ResultCallback;
import app.command.CommandFallback;
import app.command.SendSBCommand;
import app.core2.AppContext;
import app.core2.ChatManager;
import app.core2.SessionHandler;
import app.kotlin.util.RuntimeChecks;
import app.log.Logger2;
import app.session2.SessionRefreshError;
import app.session2.SessionRefreshResult;
import app.session2.SessionRefreshed;
import app.session2.SessionRevoked;

import auth.SessionErrors;

import callback.Action;

import com.sendbird.android.exception.SendbirdConnectionRequiredException;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.exception.SendbirdNetworkException;

import connection.ConnectedEvent;
import connection.ConnectionClosedEvent;
import connection.ConnectionFailedEvent;
import connection.DisconnectedEvent;
import connection.LogoutEvent;
import connection.OpenedEvent;
import connection.ReconnectedEvent;
import connection.ReconnectingEvent;

import dispatch.AsyncCallHelper;

import errors.ErrorCodes;

import events.EventListener;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import jobs.JobRunnable;

import kotlin.NoWhenBranchMatchedException;

import protocol.Command;
import protocol.Request;

import sync.SyncCommand;

import tasks.TaskCallable;

public final class RequestSender implements ConnectionHandler, EventListener {
    /**
     * Never assigned in this class and may be null, which reconnectIfDisconnected checks.
     */
    public Action reconnectAction;
    /**
     * Cleared by open and close events; a DisconnectedEvent copies its own suspended flag here.
     */
    public boolean suspended;
    public final AppContext context;
    public final ApiClient apiClient;
    public final SessionHandler sessionHandler;
    public final com.bumptech.glide.manager.n_2 apiGate;
    public final com.bumptech.glide.manager.n_2 connectionGate;
    /**
     * Fixed pool of 5 threads for REST work submitted by send and sendFallback.
     */
    public final ExecutorService apiTaskExecutor;
    public final ExecutorService wsTaskExecutor;
    /**
     * Thread-safe set shared by the executor threads; adding an id already present has no effect,
     * and a LogoutEvent clears it.
     */
    public final CopyOnWriteArraySet requestIds;

    public RequestSender(AppContext context, ApiClient apiClient, ChatManager chatManager) {
        com.bumptech.glide.manager.n_2 apiGate = new com.bumptech.glide.manager.n_2(context);
        com.bumptech.glide.manager.n_2 connectionGate = new com.bumptech.glide.manager.n_2(context);
        this.context = context;
        this.apiClient = apiClient;
        this.sessionHandler = chatManager;
        this.apiGate = apiGate;
        this.connectionGate = connectionGate;
        apiTaskExecutor = Executors.newFixedThreadPool(5, new NamedThreadFactory("rq-at"));
        wsTaskExecutor = ExecutorFactory.create("rq-wt");
        requestIds = new CopyOnWriteArraySet<>();
        RequestMarker marker = RequestMarker.INSTANCE;
        marker.mark("rq1");
        // connectionGate.o(true) is called before any event arrives, the same call onEvent makes
        // on open and close.
        this.connectionGate.o(true);
        marker.mark("rq2");
    }

    public final void reconnectIfDisconnected() {
        SessionHandler sessionHandler = this.sessionHandler;
        Logger2.dev("++ reconnectIfDisconnected(), isAvailableWebSocket=" + sessionHandler.isAvailableWebSocket());
        // Proceeds only when the session handler reports an available web socket; otherwise no
        // reconnect is attempted.
        if (!sessionHandler.isAvailableWebSocket()) {
            return;
        }
        // Reconnecting also needs a session key and reconnectEnabled on the context.
        if (sessionHandler.hasSessionKey() && context.reconnectEnabled) {
            Action reconnectAction = this.reconnectAction;
            if (reconnectAction != null) {
                reconnectAction.invoke();
            }
        }
    }

    @Override
    public final void onEvent(Command command, Action completion) {
        boolean isOpened = command instanceof OpenedEvent;
        com.bumptech.glide.manager.n_2 apiGate = this.apiGate;
        com.bumptech.glide.manager.n_2 connectionGate = this.connectionGate;
        if (isOpened) {
            boolean isConnected = command instanceof ConnectedEvent;
            // Only ConnectedEvent and ReconnectedEvent call apiGate.o(true); every opened event
            // calls connectionGate.o(true) and clears suspended.
            if (isConnected || command instanceof ReconnectedEvent) {
                apiGate.o(true);
            }
            connectionGate.o(true);
            suspended = false;
            // A ConnectedEvent, not a reconnect, queues a DEFAULT sync and, when backSyncEnabled
            // is set, a BACK_SYNC.
            if (isConnected) {
                AsyncCallHelper.enqueue(this, new SyncCommand(QueryType.DEFAULT));
                if (context.backSyncEnabled.get()) {
                    AsyncCallHelper.enqueue(this, new SyncCommand(QueryType.BACK_SYNC));
                }
            }
        } else {
            // A failed connection, the ConnectionClosedEvent singleton or a logout count as
            // closed.
            boolean isClosed = command instanceof ConnectionFailedEvent
                    || RuntimeChecks.areEqual(command, ConnectionClosedEvent.INSTANCE)
                    ? true
                    : command instanceof LogoutEvent;
            ApiClient apiClient = this.apiClient;
            if (isClosed) {
                apiGate.o(true);
                connectionGate.o(true);
                suspended = false;
                // Logout also forgets tracked request ids, calls apiGate.g() and calls cancelAll
                // on the API client.
                if (command instanceof LogoutEvent) {
                    requestIds.clear();
                    apiGate.g();
                    apiClient.cancelAll();
                }
            } else if (command instanceof ReconnectingEvent) {
                // Only connectionGate changes while reconnecting; apiGate is left as is.
                connectionGate.o(false);
            } else if (command instanceof DisconnectedEvent) {
                connectionGate.o(true);
                suspended = ((DisconnectedEvent) command).suspended;
                // A disconnect resets the API client's connection manager.
                apiClient.connectionManager.reset();
            }
        }
        // Reached for every event type, including unmatched ones.
        completion.invoke();
    }

    public final Future send(Request request, String requestId) {
        Logger2.dev("send(request: " + request + "). requestId: " + requestId);
        // May trigger a reconnect before the request is queued.
        reconnectIfDisconnected();
        if (requestId != null) {
            requestIds.add(requestId);
            Logger2.dev("add requestId: %s", requestId);
        }
        // The task runs on the 5-thread REST pool, and the returned Future lets the caller wait
        // for it.
        TaskCallable task = new TaskCallable(this, request, requestId, 10);
        Future future = apiTaskExecutor.submit(task);
        return future;
    }

    public final void sendCommand(boolean lazy, SendSBCommand command, ResultCallback callback) {
        Logger2.dev("Send: " + command.type + command.getPayload() + " (lazy: " + lazy + ")");
        // Command sending runs on the websocket executor, apart from REST requests.
        androidx.fragment.app.e_2 task = new androidx.fragment.app.e_2(this, lazy, callback, command);
        wsTaskExecutor.execute(task);
    }

    /**
     * Runs on the calling thread and returns SendbirdException failures as ApiError rather than
     * throwing them.
     */
    public final ApiResult sendApiRequest(Request request) {
        boolean sessionKeyRequired = request.isSessionKeyRequired();
        SessionHandler sessionHandler = this.sessionHandler;
        Logger2.debug("sendApiRequest. isSessionKeyRequired: " + sessionKeyRequired + ", hasSessionKey: "
                + sessionHandler.hasSessionKey());
        String url = request.getUrl();
        SessionRefreshResult refreshResult = null;
        // A null URL is reported as a network failure without contacting the server.
        if (RuntimeChecks.areEqual(url, null)) {
            SendbirdNetworkException exception = new SendbirdNetworkException("Mock internet failure when sending a request. ("
                    + request.getUrl() + ")", null);
            Logger2.warning(exception.getMessage());
            return new ApiError(exception, false);
        }
        if (request.requiresConnection()) {
            // Requests needing a connection call connectionGate.b(true) before any session check.
            connectionGate.b(true);
        }
        // Rejected only if a session key is required, the handler has none, and either the request
        // carries no Session-Key header or the user is not logged in; e.g. a request with its own
        // Session-Key header while logged in still goes out.
        if (request.isSessionKeyRequired() && !sessionHandler.hasSessionKey()
                && ((String) request.getHeaders().get("Session-Key") == null || !sessionHandler.isLoggedIn())) {
            SendbirdConnectionRequiredException exception = new SendbirdConnectionRequiredException("Can't send a request ("
                    + request.getUrl() + ") when the user is logged out.");
            Logger2.warning(exception.getMessage());
            return new ApiError(exception, false);
        }
        try {
            // Keeps the checked catch clause below valid for the Java compiler.
            if (false) {
                throw (SendbirdException) null;
            }
            return new ApiSuccess(this.apiClient.send(request, sessionHandler.getSessionKey()));
        } catch (SendbirdException exception) {
            Logger2.dev("api exception: " + exception);
            // Session refresh is attempted only for requests that are both refreshable and need a
            // session key; any other failure becomes an ApiError at once.
            if (request.isSessionRefreshable() && request.isSessionKeyRequired()) {
                int ignored = SendbirdException.b;
                int code = exception.a;
                // Non-session error codes are returned unchanged.
                if (!SessionErrors.isSessionError(code)) {
                    return new ApiError(exception, false);
                }
                try {
                    // A null Future leaves refreshResult null, so the original error is returned;
                    // otherwise get blocks this thread until the refresh finishes.
                    Future future = sessionHandler.handleSessionRefresh(code);
                    if (future != null) {
                        refreshResult = (SessionRefreshResult) future.get();
                    }
                } catch (Exception e) {
                    Logger2.debug("handleSessionRefresh().get() error: " + e);
                    // A failure while waiting is turned into a refresh error carrying the cause.
                    refreshResult = new SessionRefreshError(new SendbirdException(e, 800502));
                }
                Logger2.warning("Session key refreshed: " + refreshResult);
                ApiResult result;
                if (refreshResult == null) {
                    result = new ApiError(exception, false);
                } else if (refreshResult instanceof SessionRefreshed) {
                    Logger2.debug("Session key has been changed. Request api again");
                    // A refreshed session repeats the whole method, checks included, reading the
                    // session key from the handler again.
                    result = sendApiRequest(request);
                } else if (refreshResult instanceof SessionRevoked) {
                    // Revoked and failed refreshes return the refresh's own exception, not the
                    // original one.
                    result = new ApiError(((SessionRevoked) refreshResult).exception, false);
                } else {
                    if (!(refreshResult instanceof SessionRefreshError)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    result = new ApiError(((SessionRefreshError) refreshResult).exception, false);
                }
                return result;
            }
            return new ApiError(exception, false);
        }
    }

    /**
     * Retries a failed websocket command through its fallback when one exists and the error code
     * is in FALLBACK_ERROR_CODES; otherwise the error goes straight to the callback.
     */
    public final void sendFallback(SendbirdException exception, SendSBCommand command, ResultCallback callback) {
        Logger2.dev("sendFallback. command: [" + command.type + "], fallback: " + command.getFallback() + ", cause: " + exception);
        CommandFallback fallback = command.getFallback();
        if (fallback != null && ErrorCodes.FALLBACK_ERROR_CODES.contains(exception.a)) {
            CopyOnWriteArraySet requestIds = this.requestIds;
            Object[] args = new Object[1];
            // The command's request id is tracked like ids passed to send, and the same array
            // feeds the log line.
            requestIds.add(args[0] = command.requestId);
            Logger2.dev("add requestId: %s", args);
            JobRunnable task = new JobRunnable(fallback, callback, exception, this, command, 4);
            com.bumptech.glide.c_2.T1(apiTaskExecutor, task);
            return;
        }
        // With a null callback the error is not reported anywhere.
        if (callback != null) {
            callback.onResult(new ApiError(exception, false));
        }
    }
}
