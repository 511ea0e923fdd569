/*
 * Keeps one websocket connection to the Sendbird chat server. connect builds the handshake request
 * (query-string URL plus user-agent, timestamp and auth headers), opens a socket through a client
 * derived from the lazy HTTP client with the configured timeout, and tags it with a random UUID;
 * send writes commands as text; disconnect and closeCurrentSocket stop the pinger and close the
 * socket. connectionState starts IDLE, becomes CONNECTING on a connect attempt and CLOSED after a
 * close or a failed request. connect and disconnect are synchronized on the instance, and socket
 * replacement also holds socketLock.
 */
package websocket;

import app.calendar2.AppUtilsKt;
import app.calendar2.ExecutorFactory;
import app.calendar2.TimeoutScheduler;
import app.calendar2.AuthCredentials;
import app.calendar2.NumberBase;
import app.calendar2.Failure;
import app.chat.Pinger;
import app.command.SendSBCommand;
import app.core2.AppContext;
import app.log.LogCategory;
import app.log.LogLevel;
import app.log.Logger2;

import com.google.android.gms.internal.measurement.l3_2;
import com.sendbird.android.exception.SendbirdConnectionClosedException;
import com.sendbird.android.exception.SendbirdException;

import app.http.i0_2;
import app.http.t_2;
import app.http.u_2;
import app.http.x_2;

import j.y2_2;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.NoWhenBranchMatchedException;

import lifecycle.RunnerPool;
import lifecycle.Subscribable;

import uo.l_2;

public final class WebSocketClientImpl implements Subscribable {

    /**
     * Picks the header by credential type: a NumberBase adds SENDBIRD-WS-TOKEN from its pair's b
     * value, skipped when that is null; a Failure adds SENDBIRD-WS-AUTH from its authKey; any
     * other type throws NoWhenBranchMatchedException. Returns the same builder it was given.
     */
    public static x_2 addAuthHeader(x_2 requestBuilder, AuthCredentials authCredentials) {
        if (authCredentials instanceof NumberBase) {
            String str = (String) ((uo.h_2) ((NumberBase) authCredentials).pair).b;
            if (str != null) {
                requestBuilder.b("SENDBIRD-WS-TOKEN", str);
            }
        } else {
            if (!(authCredentials instanceof Failure)) {
                throw new NoWhenBranchMatchedException();
            }
            requestBuilder.b("SENDBIRD-WS-AUTH", (String) ((Failure) authCredentials).authKey);
        }
        return requestBuilder;
    }

    /**
     * The DEBUG entry shows only the PoiTapRunnable's string form, while the INTERNAL entry
     * carries the full URL.
     */
    public static void logConnectUrl(PoiTapRunnable poiTapRunnable, String str) {
        Logger2.debugWithTag(LogCategory.CONNECTION, new uo.h_2(LogLevel.DEBUG, "Socket connect url: " + poiTapRunnable), new uo.h_2(LogLevel.INTERNAL, "Socket connect url: " + str));
    }
    public final AppContext context;
    public final RunnerPool listeners;
    public final SocketEventListener socketListener;
    /**
     * Guards the close-and-replace of currentSocket inside connect.
     */
    public final Object socketLock;
    public final StringBuffer buffer = new StringBuffer();
    public final ExecutorService executor = ExecutorFactory.newExecutor("wsci-d");
    /**
     * Cleared at the start of each connect attempt and set by disconnect before the socket is
     * closed.
     */
    public final AtomicBoolean disconnectRequested = new AtomicBoolean(false);
    /**
     * Built on first use by PollStatus with index 0; connect builds a new client from its builder
     * each time so the timeout from options applies.
     */
    public final l_2 httpClient = AppUtilsKt.lazy(new PollStatus(this, 0));
    public final AtomicReference connectionState = new AtomicReference(CancelSelectionsRunnable.IDLE);
    /**
     * Built on first use by PollStatus with index 1; its timer is cancelled whenever the current
     * socket closes.
     */
    public final l_2 pinger = AppUtilsKt.lazy(new PollStatus(this, 1));
    /**
     * Maps each created socket to the UUID connect returned for it; entries are added on connect
     * and never removed in this class.
     */
    public final ConcurrentHashMap socketIds = new ConcurrentHashMap();
    /**
     * Socket in use, or null before the first connect and after a close.
     */
    public sm.h_2 currentSocket;

    public WebSocketClientImpl(AppContext appContext) {
        RunnerPool runnerPool = new RunnerPool(false);
        this.context = appContext;
        this.listeners = runnerPool;
        // Every socket opened by connect reports to this one listener, which holds a reference
        // back to this client.
        this.socketListener = new SocketEventListener(this);
        this.socketLock = new Object();
    }

    @Override
    public final Object unsubscribe(String str) {
        // The pool's result is cast to CollapseLevelRunnable, so it must be null or of that type.
        return (CollapseLevelRunnable) this.listeners.unsubscribe(str);
    }

    public final void closeCurrentSocket() {
        Logger2.logWithTag(LogCategory.CONNECTION, ">> WebSocketClientImpl::closeCurrentSocket(). socket: " + this.currentSocket);
        sm.h_2 realWebSocket = this.currentSocket;
        // With no socket the state is left as it is; the pinger is stopped and CLOSED is set only
        // when a socket existed.
        if (realWebSocket == null) {
            return;
        }
        Pinger pinger = (Pinger) this.pinger.getValue();
        // The pinger's timer is cancelled with false and the pinger reset under the pinger's own
        // lock, so this cannot interleave with other synchronized pinger work.
        synchronized (pinger) {
            LogCategory logCategory = LogCategory.PINGER;
            Object timer = pinger.timer;
            Logger2.devWithTag(logCategory, "[Pinger] stop " + (timer == null ? "timer is null" : timer));
            TimeoutScheduler timeoutScheduler = pinger.timer;
            if (timeoutScheduler != null) {
                timeoutScheduler.cancel(false);
            }
            pinger.reset();
        }
        closeSocket(realWebSocket);
        this.currentSocket = null;
        this.connectionState.set(CancelSelectionsRunnable.CLOSED);
    }

    public final void closeSocket(i0_2 webSocket) {
        Logger2.dev("closeSocket(webSocket: " + webSocket + ", webSocketId: " + getSocketId(webSocket));
        try {
            ((sm.h_2) webSocket).b(1000, "");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The underlying call is cancelled whether or not the close succeeded.
            jm.j_2 call = ((sm.h_2) webSocket).b;
            call.cancel();
        }
        Logger2.dev("closeSocket(webSocket: " + webSocket + ") finished.");
    }

    /**
     * Returns the UUID of the socket it opens, or, when the state is already CONNECTING or
     * CONNECTED, the id of the current socket (null if none) without opening another.
     */
    public final synchronized String connect(AuthCredentials authCredentials, String str) throws SendbirdException {
        ArrayList arrayList = Logger2.printers;
        LogCategory logCategory = LogCategory.CONNECTION;
        uo.h_2 userPair = (uo.h_2) authCredentials.userPair();
        uo.h_2 pair = new uo.h_2(LogLevel.DEBUG, "connect(userId: " + (userPair != null ? (String) userPair.a : null) + ", customWsHostUrl: " + str + ')');
        Logger2.debugWithTag(logCategory, pair, new uo.h_2(LogLevel.INTERNAL, "connect(userId: " + authCredentials + ", customWsHostUrl: " + str + ")"));
        // An empty app id is rejected with code 800100 before any state changes.
        if (this.context.appInfo.appId.length() == 0) {
            throw new SendbirdException("Application ID is not set. Initialize SendbirdChat class.", 800100);
        }
        AtomicReference atomicReference = this.connectionState;
        CancelSelectionsRunnable cancelSelectionsRunnable = CancelSelectionsRunnable.CONNECTING;
        if (atomicReference.get() != cancelSelectionsRunnable && this.connectionState.get() != CancelSelectionsRunnable.CONNECTED) {
            t_2 builder = ((u_2) this.httpClient.getValue()).a();
            long j = this.context.options.timeoutSeconds;
            TimeUnit timeUnit = TimeUnit.SECONDS;
            // options.timeoutSeconds is converted through gm.c_2.b into the builder's x field,
            // e.g. 10 becomes a 10-second value.
            builder.x = gm.c_2.b(j, timeUnit);
            u_2 client = new u_2(builder);
            // Setting CONNECTING here makes later connect calls return the existing socket's id
            // instead of opening a second one.
            this.connectionState.set(cancelSelectionsRunnable);
            this.disconnectRequested.set(false);
            String uuid = UUID.randomUUID().toString();
            try {
                synchronized (this.socketLock) {
                    closeCurrentSocket();
                    // The host URL comes from l3_2.m0 given the custom host string and the app id.
                    sm.h_2 b = client.b(makeRequest(authCredentials, l3_2.m0(str, this.context.appInfo.appId)), this.socketListener);
                    Logger2.dev("WebSocket instance has been created[" + b + "]. ID = " + uuid);
                    this.socketIds.put(b, uuid);
                    this.currentSocket = b;
                }
                return uuid;
            } catch (SendbirdException e) {
                Logger2.debug("makeRequest exception: " + e.getMessage());
                this.connectionState.set(CancelSelectionsRunnable.CLOSED);
                throw e;
            }
        }
        Logger2.logWithTag(logCategory, "connect() abort connection request. current connectionState: " + this.connectionState.get());
        sm.h_2 realWebSocket = this.currentSocket;
        return realWebSocket == null ? null : getSocketId(realWebSocket);
    }

    /**
     * Appends the query string to the host: p=Android, platform and SDK versions and the app id,
     * then the PoiTapRunnable fields. l3_2.G with a MarkerLayerRemover formatter adds the user id,
     * access, session and config parameters, and uikit_config=1 appears only when uikitConfig is
     * true. For a host string H the result begins H/?p=Android&pv= followed by the platform
     * version.
     */
    public final StringBuilder createUrl(PoiTapRunnable poiTapRunnable, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append("/?p=Android");
        AppContext appContext = this.context;
        sb.append("&pv=" + appContext.platformVersion);
        sb.append("&sv=" + appContext.sdkVersion);
        sb.append("&ai=" + ((Object) appContext.appInfo.appId));
        MarkerLayerRemover markerLayerRemover = MarkerLayerRemover.userIdFormatter;
        l3_2.G(sb, poiTapRunnable.userId, markerLayerRemover);
        sb.append("&SB-User-Agent=" + poiTapRunnable.userAgent);
        sb.append("&include_extra_data=" + poiTapRunnable.includeExtraData);
        MarkerLayerRemover markerLayerRemover2 = MarkerLayerRemover.accessFormatter;
        l3_2.G(sb, poiTapRunnable.accessParam, markerLayerRemover2);
        MarkerLayerRemover markerLayerRemover3 = MarkerLayerRemover.sessionFormatter;
        l3_2.G(sb, poiTapRunnable.sessionParam, markerLayerRemover3);
        sb.append("&active=" + poiTapRunnable.active);
        sb.append("&include_poll_details=1");
        MarkerLayerRemover markerLayerRemover4 = MarkerLayerRemover.configFormatter;
        l3_2.G(sb, poiTapRunnable.configParam, markerLayerRemover4);
        sb.append("&pmce=" + appContext.compressionMode.getCode());
        if (poiTapRunnable.uikitConfig) {
            sb.append("&uikit_config=1");
        }
        return sb;
    }

    public final synchronized void disconnect() {
        LogCategory logCategory = LogCategory.CONNECTION;
        Logger2.logWithTag(logCategory, "Socket disconnect()");
        // A second call after a close only logs, so the flag and close are not repeated.
        if (this.connectionState.get() == CancelSelectionsRunnable.CLOSED) {
            Logger2.logWithTag(logCategory, "++ socket is already disconnected()");
        } else {
            // The flag is set before the close so it is already true when the socket's close runs.
            this.disconnectRequested.set(true);
            closeCurrentSocket();
        }
    }

    public final String getSocketId(i0_2 webSocket) {
        // Returns null for a socket this client never registered.
        return (String) this.socketIds.get(webSocket);
    }

    /**
     * Builds the handshake request: logs the host only when INTERNAL is loggable, derives the URL
     * from the user id (null when the credentials have no user pair), then adds User-Agent as
     * Jand/ plus the SDK version, the current epoch milliseconds as Request-Sent-Timestamp, and
     * the auth header.
     */
    public final ph.b_2 makeRequest(AuthCredentials authCredentials, String str) throws SendbirdException {
        AppContext appContext = this.context;
        LogCategory logCategory = LogCategory.CONNECTION;
        String message = y2_2.k("++ wsHost : ", str);
        ArrayList arrayList = Logger2.printers;
        LogLevel logLevel = LogLevel.INTERNAL;
        if (Logger2.isLoggable(logLevel)) {
            Logger2.print(logLevel, logCategory.tag(), message);
        }
        try {
            uo.h_2 userPair = (uo.h_2) authCredentials.userPair();
            String userId = userPair != null ? (String) userPair.a : null;
            PoiTapRunnable poiTapRunnable = new PoiTapRunnable(appContext, userId);
            String sb = createUrl(poiTapRunnable, str).toString();
            logConnectUrl(poiTapRunnable, sb);
            x_2 requestBuilder = new x_2();
            requestBuilder.b("User-Agent", "Jand/" + appContext.sdkVersion);
            requestBuilder.b("Request-Sent-Timestamp", String.valueOf(System.currentTimeMillis()));
            addAuthHeader(requestBuilder, authCredentials);
            requestBuilder.d(sb);
            return requestBuilder.a();
        } catch (Exception e) {
            throw new SendbirdException((Throwable) e, 800110);
        }
    }

    public final void send(SendSBCommand sendSBCommand) {
        try {
            // Frames the command as its type name, its JSON and a newline, e.g. type X with JSON
            // {} gives X{} followed by a newline.
            String str = sendSBCommand.commandType.name() + sendSBCommand.toJson() + "\n";
            Logger2.logWithTag(LogCategory.CONNECTION, "Socket send: " + str);
            sm.h_2 realWebSocket = this.currentSocket;
            // With no socket the command fails with SendbirdConnectionClosedException; a failure
            // in the socket write is wrapped with code 800210.
            if (realWebSocket != null) {
                try {
                    realWebSocket.g(str);
                    return;
                } catch (Exception e) {
                    throw new SendbirdException((Throwable) e, 800210);
                }
            }
            throw new SendbirdConnectionClosedException("Websocket null when trying to send a command " + sendSBCommand + ".");
        } catch (Throwable th) {
            // Every throwable, the checked SendbirdException included, is rethrown unchanged
            // because send declares no checked exceptions.
            throw sneakyThrow(th);
        }
    }

    public final void removeListener(Object obj) {
        // A listener of any other type fails this cast with ClassCastException.
        CollapseLevelRunnable collapseLevelRunnable = (CollapseLevelRunnable) obj;
        this.listeners.removeListener(collapseLevelRunnable);
    }

    @Override
    public final void subscribe(boolean z, String str, Object obj) {
        // The listener must be a CollapseLevelRunnable; the flag and key go to the pool unchanged.
        CollapseLevelRunnable collapseLevelRunnable = (CollapseLevelRunnable) obj;
        this.listeners.subscribe(z, str, collapseLevelRunnable);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
