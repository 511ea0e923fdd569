/*
 * Connects the web socket side and the REST side of the chat client. Each socket frame arrives in
 * onMessageReceived. That method parses the frame into a command by its four-character prefix. If
 * the command is an ack, it resolves the matching entry in the lazily created AckMap; otherwise it
 * passes the command to the EventDispatcher. On a socket disconnect or a failed reconnect, the
 * AckMap is notified and pooled HTTP connections are evicted, and cancelAllRequests also cancels
 * queued and running calls. sendRequest builds a one-off ApiClient on a connection entry of the
 * ConnectionManager and picks the HTTP method from the request's type.
 */
package app.chat;

import app.api.ApiRequest;
import app.api.CommandFactory;
import app.api.CommandType;
import app.api.GroupChannelOperation;
import app.api.GroupChannelRequest;
import app.api.ParameterizedRequest;
import app.calendar2.ApiError;
import app.calendar2.ApiSuccess;
import app.calendar2.AppUtilsKt;
import app.calendar2.BatchMessageTask;
import app.calendar2.EntryFormatter;
import app.calls.AsyncCall;
import app.calls.SyncCall;
import app.channel.sync.DeferredAction;
import app.codec.SessionFormatter;
import app.collections.CollectionUtils;
import app.command.ChannelInfoCommand;
import app.command.EnterChannelCommand;
import app.command.ErrorCommand;
import app.command.ExpiredCommand;
import app.command.GenericCommand;
import app.command.LoginBaseCommand;
import app.command.MemberCountCommand;
import app.command.PollUpdateCommand;
import app.command.ReadCommand;
import app.command.ReadReceiptCommand;
import app.command.ReceiveSBCommand;
import app.command.ReceiveUnreadCountCommand;
import app.command.ReceivedChannelStateCommand;
import app.command.ReceivedChannelUpdateCommand;
import app.command.ReceivedDeleteMessageCommand;
import app.command.ReceivedExitCommand;
import app.command.ReceivedFileTypedCommand;
import app.command.ReceivedMessageCommand;
import app.command.ReceivedThreadInfoCommand;
import app.command.UserEventCommand;
import app.core2.AppContext;
import app.deletion.DeleteRequest;
import app.dispatch.CallDispatcher;
import app.event.EventDispatcher;
import app.http.ConnectionEntry;
import app.http.RequestBody;
import app.http.RequestBuilder;
import app.http2.ApiClient;
import app.json.JsonObject2;
import app.kotlin.util.Intrinsics;
import app.lang.Lazy;
import app.lang.Pair;
import app.log.LogCategory;
import app.log.LogLevel;
import app.log.Logger2;
import app.model.ChannelCache;
import app.requests.FileUploadRequest;
import app.strings.StringBuilderUtils;
import app.text.StringTextUtils;
import app.text.StringUtils;
import app.ui.ComposeSurfaceHelper;
import com.google.android.gms.internal.measurement.l3_2;
import com.sendbird.android.exception.SendbirdAckTimeoutException;
import com.sendbird.android.exception.SendbirdConnectionRequiredException;
import com.sendbird.android.exception.SendbirdException;
import kotlin.NoWhenBranchMatchedException;
import net.ConnectionHandler;
import net.JsonUtils;
import net.RequestSender;
import request.MultiHandler;
import websocket.SocketListener;
import websocket.WebSocketClientImpl;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registers itself as a socket listener in its constructor, so the socket client can call back
 * into it once registration runs.
 */
public final class CommandHandler implements SocketListener {
    public final AppContext context;
    /**
     * Its retryPolicy lazy holds a map of connection entries that both cancelAllRequests and
     * sendRequest read.
     */
    public final ConnectionManager apiClient;
    public final WebSocketClientImpl wsClient;
    public final EventDispatcher eventDispatcher;
    public final CommandFactory commandFactory;
    /**
     * Holds the AckMap of requests that are waiting for a server ack. It is built from a
     * DeferredAction bound to this handler, and only when first read through getAckMap.
     */
    public final Lazy ackMap;

    public CommandHandler(AppContext context, ConnectionManager apiClient, WebSocketClientImpl wsClient, EventDispatcher eventDispatcher, CommandFactory commandFactory) {
        this.context = context;
        this.apiClient = apiClient;
        this.wsClient = wsClient;
        this.eventDispatcher = eventDispatcher;
        this.commandFactory = commandFactory;

        BatchMessageTask.INSTANCE.log("cr1");
        this.ackMap = AppUtilsKt.lazy(new DeferredAction(2, this));
        // This runs after the ack map is set up. getAckMap creates the map on first use, so an early
        // callback still gets one.
        this.wsClient.addListener(this);
        BatchMessageTask.INSTANCE.log("cr2");
    }

    /**
     * Every ack path reads the map through this getter, so all of them share the one instance that
     * the lazy creates on the first call.
     */
    public final AckMap getAckMap() {
        return (AckMap) ackMap.getValue();
    }

    /**
     * Stops outstanding work in three steps: cancel the calls of each connection entry, evict
     * pooled connections, then resolve each pending ack with an error.
     */
    public final void cancelAllRequests() {
        ConnectionManager apiClient = this.apiClient;
        Logger2.dev("Cancel all API calls.");
        // Each connection entry has its own dispatcher; its ready async calls, running async calls
        // and running sync calls are all cancelled.
        for (ConnectionEntry connectionEntry : (Collection<ConnectionEntry>) ((Map) apiClient.retryPolicy.getValue()).values()) {
            CallDispatcher dispatcher = connectionEntry.dispatcher;
            // Locking the dispatcher keeps its three queues from changing while they are walked.
            synchronized (dispatcher) {
                for (AsyncCall asyncCall : (ArrayDeque<AsyncCall>) dispatcher.readyAsyncCalls) {
                    asyncCall.call.cancel();
                }
                for (AsyncCall asyncCall : (ArrayDeque<AsyncCall>) dispatcher.runningAsyncCalls) {
                    asyncCall.call.cancel();
                }
                for (SyncCall syncCall : (ArrayDeque<SyncCall>) dispatcher.runningSyncCalls) {
                    syncCall.cancel();
                }
            }
        }
        apiClient.evictAllConnections();
        AckMap ackMap = getAckMap();
        Logger2.dev(">> AckMap::cancelAll");
        ConcurrentHashMap pendingAcks = ackMap.pendingAcks;
        // The values are copied and the map cleared before resolving. Each ack is therefore
        // resolved once here, and an ack frame that arrives later finds no entry to remove in
        // onMessageReceived.
        ArrayList array = CollectionUtils.toArrayList(pendingAcks.values());
        pendingAcks.clear();
        for (PendingAck pendingAck : (ArrayList<PendingAck>) array) {
            // Each waiter gets an ApiError wrapping an ack timeout exception whose message puts
            // the pending ack's channelUrl inside Request[...].
            pendingAck.resolve(new ApiError(new SendbirdAckTimeoutException(SessionFormatter.buildMessage(new StringBuilder("Request["), pendingAck.channelUrl,
                    "] was interrupted before receiving ack from the server. Maybe the connection was closed.")), false), true);
        }
    }

    /**
     * Nothing happens on connect; ack and connection state are reset only on the disconnect and
     * reconnect-failure paths.
     */
    @Override // websocket.SocketListener
    public final void onConnected(String webSocketId) {
    }

    /**
     * Has the same body as onReconnectFailed: the AckMap is told the socket dropped, and pooled
     * HTTP connections are evicted.
     */
    @Override // websocket.SocketListener
    public final void onDisconnected(String webSocketId, boolean canRetry, SendbirdException e) {
        getAckMap().onSocketDisconnected();
        apiClient.evictAllConnections();
    }

    /**
     * A frame is a four-letter command type followed by its payload; for example, MESG{...} splits
     * into MESG and {...}. An unmatched prefix, or parsing that throws, leaves command null, and
     * the method returns after logging.
     */
    @Override // websocket.SocketListener
    public final void onMessageReceived(String webSocketId, String payload) {
        boolean ackHandled = false;
        CommandFactory commandFactory = this.commandFactory;
        String takeLeft = StringTextUtils.take(4, payload);
        // takeLast with the length minus 4 drops the four prefix characters and keeps the rest of
        // the frame.
        String takeLast = StringTextUtils.takeLast(payload.length() - 4, payload);
        ReceiveSBCommand command = null;
        try {
            if (Intrinsics.areEqual(takeLeft, CommandType.LOGI.name())) {
                command = MultiHandler.createLoginResult(commandFactory.context, takeLast);
            } else if (Intrinsics.areEqual(takeLeft, CommandType.READ.name())) {
                // The raw payload text is searched for the quoted req_id key, so that key anywhere
                // in the payload selects an EnterChannelCommand typed READ with its ts field set
                // to 0. Without the key, the frame becomes a ReadCommand.
                if (StringUtils.contains(takeLast, "\"req_id\"", false)) {
                    EnterChannelCommand readAck = new EnterChannelCommand(CommandType.READ, takeLast, false);
                    JsonUtils.putLong(readAck.json, "ts", 0L);
                    command = readAck;
                } else {
                    command = new ReadCommand(commandFactory.context, takeLast);
                }
            } else if (Intrinsics.areEqual(takeLeft, CommandType.SYEV.name())) {
                command = new ReceivedChannelStateCommand(commandFactory.context, takeLast);
            } else if (Intrinsics.areEqual(takeLeft, CommandType.DLVR.name())) {
                command = new ReceivedChannelUpdateCommand(CommandType.DLVR, takeLast, false);
            } else if (Intrinsics.areEqual(takeLeft, CommandType.EXPR.name())) {
                command = new ExpiredCommand(takeLast);
            } else if (Intrinsics.areEqual(takeLeft, CommandType.MESG.name())) {
                // MESG, FILE, BRDM and ADMM share ReceivedMessageCommand and differ only in the
                // integer arguments passed along with the payload.
                command = new ReceivedMessageCommand(takeLast, 3, 0);
            } else if (Intrinsics.areEqual(takeLeft, CommandType.FILE.name())) {
                command = new ReceivedMessageCommand(takeLast, 2, 0);
            } else if (Intrinsics.areEqual(takeLeft, CommandType.BRDM.name())) {
                command = new ReceivedMessageCommand(takeLast, 1);
            } else if (Intrinsics.areEqual(takeLeft, CommandType.ADMM.name())) {
                command = new ReceivedMessageCommand(takeLast, 0);
            } else if (Intrinsics.areEqual(takeLeft, CommandType.MEDI.name())) {
                // MEDI, FEDI and AEDI likewise share ReceivedFileTypedCommand and differ only in
                // the integer argument.
                command = new ReceivedFileTypedCommand(takeLast, 2);
            } else if (Intrinsics.areEqual(takeLeft, CommandType.FEDI.name())) {
                command = new ReceivedFileTypedCommand(takeLast, 1);
            } else if (Intrinsics.areEqual(takeLeft, CommandType.AEDI.name())) {
                command = new ReceivedFileTypedCommand(takeLast, 0);
            } else if (Intrinsics.areEqual(takeLeft, CommandType.MRCT.name())) {
                command = new ReadReceiptCommand(takeLast);
            } else if (Intrinsics.areEqual(takeLeft, CommandType.DELM.name())) {
                command = new ReceivedDeleteMessageCommand(takeLast);
            } else if (Intrinsics.areEqual(takeLeft, CommandType.MTHD.name())) {
                command = new ReceivedThreadInfoCommand(commandFactory.context, takeLast);
            } else if (Intrinsics.areEqual(takeLeft, CommandType.EROR.name())) {
                command = new ErrorCommand(takeLast);
            } else if (Intrinsics.areEqual(takeLeft, CommandType.USEV.name())) {
                command = new UserEventCommand(commandFactory.context, takeLast);
            } else if (Intrinsics.areEqual(takeLeft, CommandType.ENTR.name())) {
                command = new EnterChannelCommand(takeLast);
            } else if (Intrinsics.areEqual(takeLeft, CommandType.EXIT.name())) {
                command = new ReceivedExitCommand(takeLast);
            } else if (Intrinsics.areEqual(takeLeft, CommandType.MCNT.name())) {
                command = new MemberCountCommand(takeLast);
            } else if (Intrinsics.areEqual(takeLeft, CommandType.PEDI.name())) {
                command = new PollUpdateCommand(takeLast);
            } else if (Intrinsics.areEqual(takeLeft, CommandType.VOTE.name())) {
                command = new GenericCommand(CommandType.VOTE, takeLast, false);
            } else {
                // An unknown prefix is logged twice: the prefix at debug level and the full frame
                // at dev level.
                Logger2.debug("Discard a command: " + takeLeft);
                Logger2.dev("Discard a command: " + payload);
            }
        } catch (Exception e) {
            Logger2.debugException(e);
        }
        if (command != null) {
            // An unread count carried by a command is dispatched before ack matching. It reaches
            // listeners even when the command itself is later consumed as an ack or discarded in
            // the background.
            ReceiveUnreadCountCommand unreadCountCommand = command.unreadCountCommand;
            if (unreadCountCommand != null) {
                EventDispatcher.dispatch$default(commandFactory.eventDispatcher, unreadCountCommand, null, false, false, 30);
            }
        }
        if (command == null) {
            return;
        }
        StringBuilder sb = new StringBuilder("Recv: ");
        CommandType commandType = command.commandType;
        sb.append(commandType.name());
        sb.append(command.payload);
        String recvLog = sb.toString();
        if (recvLog == null) {
            recvLog = "Command: " + command;
        }
        Logger2.debug(recvLog);
        // Login results log the user, connection config and app info from their channel cache;
        // other commands log the raw frame and the parsed class name.
        if (command instanceof ChannelInfoCommand) {
            Pair[] pairs = new Pair[2];
            StringBuilder sb4 = new StringBuilder("user=");
            ChannelCache channelCache = ((ChannelInfoCommand) command).channelCache;
            sb4.append(channelCache.user);
            sb4.append(", connectionConfig=");
            sb4.append(channelCache.connectionConfig);
            sb4.append(", appInfo=");
            sb4.append(channelCache.appInfo);
            pairs[0] = new Pair(LogLevel.DEBUG, ComposeSurfaceHelper.wrap("Socket receive: LOGI: {", sb4.toString(), ')'));
            pairs[1] = new Pair(LogLevel.INTERNAL, StringBuilderUtils.appendWithSuffix(new StringBuilder("LOGI succeeded(command: "), command.payload, ')'));
            Logger2.logLowestLevel(LogCategory.CONNECTION, pairs);
        } else {
            Pair[] pairs = new Pair[2];
            pairs[0] = new Pair(LogLevel.DEBUG, "Socket receive: " + payload);
            pairs[1] = new Pair(LogLevel.DEV, "Socket command parsed to (command: " + command.getClass().getSimpleName() + ")");
            Logger2.logLowestLevel(LogCategory.CONNECTION, pairs);
        }
        // Error frames never reach the event dispatcher. One with a request id fails that pending
        // request through the AckMap; one without a request id is only logged.
        if (command instanceof ErrorCommand) {
            String requestId = command.requestId;
            if (requestId != null) {
                getAckMap().onError(((ErrorCommand) command).exception, requestId);
            }
        } else {
            // Ack matching uses the command's own request id. When that id is null and the id
            // found in the payload is non-empty, it falls back to the payload id.
            if (commandType.isAckRequired()) {
                AckMap ackMap = getAckMap();
                Logger2.dev(">> AckMap::ackReceived(" + command.requestId + "), in payload: " + command.getRequestIdInPayload());
                // Without its own request id the command is matched by the id inside its payload.
                String ackRequestId = command.requestId;
                if (ackRequestId == null && commandType.isAckRequired() && command.getRequestIdInPayload().length() > 0) {
                    ackRequestId = command.getRequestIdInPayload();
                }
                // remove takes the entry out, so a duplicate ack for the same id finds nothing and
                // is handled like any unmatched command.
                PendingAck pendingAck = ackRequestId != null ? (PendingAck) ackMap.pendingAcks.remove(ackRequestId) : null;
                if (pendingAck != null) {
                    String currentRequestId = command.requestId;
                    // A command matched through its payload id has a missing or empty id of its
                    // own, so fillRequestId runs before the waiter receives it.
                    if (currentRequestId == null || currentRequestId.length() == 0) {
                        command.fillRequestId();
                    }
                    pendingAck.resolve(new ApiSuccess(command), true);
                    ackHandled = true;
                } else if (((RequestSender) this.context.getConnectionHandler()).pendingRequestIds.contains(command.getRequestIdInPayload())) {
                    ackHandled = true;
                }
            }
            String typeName = String.valueOf(commandType);
            ConnectionHandler connectionHandler = this.context.getConnectionHandler();
            String requestIdInPayload = command.getRequestIdInPayload();
            Logger2.debug("command: [" + typeName + "]: ackHandled=" + ackHandled + ", " + ((RequestSender) connectionHandler).pendingRequestIds.contains(requestIdInPayload));
            // Unhandled commands are dispatched only while the app is in the foreground, or when
            // they are login commands. Any other command in the background is dropped with a debug
            // line.
            if (!ackHandled) {
                if (this.context.foreground || (command instanceof LoginBaseCommand)) {
                    EventDispatcher.dispatch$default(this.eventDispatcher, command, null, false, false, 30);
                    return;
                }
                Logger2.debug("Discard the command[" + command.getClass().getSimpleName() + "] because app is in background");
            }
        }
    }

    /**
     * Handled the same way as onDisconnected.
     */
    @Override // websocket.SocketListener
    public final void onReconnectFailed(String webSocketId, boolean canRetry, SendbirdException e) {
        getAckMap().onSocketDisconnected();
        apiClient.evictAllConnections();
    }

    /**
     * Sends one REST request synchronously and returns the JsonObject2 that execute produces. The
     * request's class picks the method: GET with a query string for ParameterizedRequest, PUT for
     * GroupChannelOperation, POST for GroupChannelRequest and DELETE for DeleteRequest. Any other
     * type throws NoWhenBranchMatchedException, and every throwable leaves through rethrow.
     */
    public final JsonObject2 sendRequest(ApiRequest apiRequest, String sessionKey) {
        try {
            ConnectionManager apiClient = this.apiClient;
            Logger2.devWithTag(LogCategory.API, StringBuilderUtils.appendWithSuffix(new StringBuilder("send(request: "), apiRequest.getClass().getSimpleName() + "={url=" + apiRequest.getPath() + ", isCurrentUserRequired=" + apiRequest.isCurrentUserRequired() + ", currentUser=" + apiRequest.getCurrentUser() + ", customHeader=" + apiRequest.getCustomHeader() + ", okHttpType=" + apiRequest.getOkHttpType() + ", isSessionKeyRequired=" + apiRequest.isSessionKeyRequired(), ')'));
            Logger2.devWithTag(LogCategory.API, "hasSessionKey: " + (sessionKey != null));
            // A request that needs a current user but has none fails with a connection-required
            // exception before any connection entry is chosen.
            if (apiRequest.isCurrentUserRequired() && apiRequest.getCurrentUser() == null) {
                SendbirdConnectionRequiredException sendbirdConnectionRequiredException = new SendbirdConnectionRequiredException("currentUser is not set when trying to send a request. (" + apiRequest.getPath() + ")");
                Logger2.warn(sendbirdConnectionRequiredException.getMessage());
                throw sendbirdConnectionRequiredException;
            }
            // Connection entries are keyed by the value of the request's OkHttpType; a type with
            // no entry falls back to the pendingQueue entry.
            ConnectionEntry connectionEntry = (ConnectionEntry) ((Map) apiClient.retryPolicy.getValue()).get(apiRequest.getOkHttpType().getValue$sendbird_release());
            if (connectionEntry == null) {
                connectionEntry = (ConnectionEntry) apiClient.pendingQueue.getValue();
            }
            // A fresh ApiClient for each call carries the request, host, custom headers, session
            // key and settings.
            ApiClient apiClient2 = new ApiClient(apiRequest, apiClient.context, connectionEntry, apiClient.currentHost, apiRequest.getCustomHeader(), apiRequest.isSessionKeyRequired(), sessionKey, apiClient.settings);
            EntryFormatter entryFormatter = EntryFormatter.entryFormatter;
            JsonObject2 result;
            if (apiRequest instanceof ParameterizedRequest) {
                ParameterizedRequest parameterizedRequest = (ParameterizedRequest) apiRequest;
                // params and query params are merged into one map. For a key present in both, the
                // query value is written later and wins. An entry is skipped when its converted
                // key or value is null.
                HashMap hashMap = new HashMap();
                Map params = parameterizedRequest.getParams();
                if (params != null) {
                    Set<Map.Entry> entrySet = params.entrySet();
                    if (entrySet != null) {
                        for (Map.Entry entry : entrySet) {
                            String key = l3_2.n0((String) entry.getKey());
                            if (key != null) {
                                String value = l3_2.n0((String) entry.getValue());
                                if (value != null) {
                                    hashMap.put(key, value);
                                }
                            }
                        }
                    }
                }
                // Each query entry's value is passed as a collection to l3_2.o0, and a null result
                // skips the entry.
                for (Map.Entry entry2 : (Set<Map.Entry>) parameterizedRequest.getQueryParams().entrySet()) {
                    String queryKey = l3_2.n0((String) entry2.getKey());
                    if (queryKey != null) {
                        String queryValue = l3_2.o0((Collection) entry2.getValue());
                        if (queryValue != null) {
                            hashMap.put(queryKey, queryValue);
                        }
                    }
                }
                // With no entries, the bare path is used. Otherwise, the entries formatted by
                // entryFormatter are joined with & after a ?. HashMap order is unspecified, so the
                // order of parameters in the URL can vary.
                String path = !hashMap.isEmpty() ? parameterizedRequest.getPath() + "?" + CollectionUtils.joinToString((Iterable) hashMap.entrySet(), "&", null, null, entryFormatter, 30) : parameterizedRequest.getPath();
                RequestBuilder requestBuilder = apiClient2.newRequestBuilder(path);
                requestBuilder.method("GET", null);
                result = apiClient2.execute(requestBuilder.build());
            } else if (apiRequest instanceof GroupChannelOperation) {
                String path2 = apiRequest.getPath();
                RequestBody body = ((GroupChannelOperation) apiRequest).getBody();
                RequestBuilder requestBuilder2 = apiClient2.newRequestBuilder(path2);
                requestBuilder2.method("PUT", body);
                result = apiClient2.execute(requestBuilder2.build());
            } else {
                if (apiRequest instanceof GroupChannelRequest) {
                    // The registration key is the upload's requestId, which is the same key the
                    // finally block removes.
                    boolean isUpload = apiRequest instanceof FileUploadRequest;
                    Lazy dispatcher = apiClient.dispatcher;
                    // Uploads stay registered while they run.
                    if (isUpload) {
                        ((Map) dispatcher.getValue()).put(((FileUploadRequest) apiRequest).requestId, apiClient2);
                    }
                    String path3 = apiRequest.getPath();
                    RequestBody body2 = ((GroupChannelRequest) apiRequest).getBody();
                    RequestBuilder requestBuilder3 = apiClient2.newRequestBuilder(path3);
                    requestBuilder3.method("POST", body2);
                    // The finally block removes the registration whether execute returns or
                    // throws, so the map holds only uploads in flight.
                    try {
                        result = apiClient2.execute(requestBuilder3.build());
                    } finally {
                        if (isUpload) {
                            ((Map) dispatcher.getValue()).remove(((FileUploadRequest) apiRequest).requestId);
                        }
                    }
                } else if (apiRequest instanceof DeleteRequest) {
                    DeleteRequest deleteRequest = (DeleteRequest) apiRequest;
                    HashMap hashMap2 = new HashMap();
                    String path4 = deleteRequest.path;
                    if (!hashMap2.isEmpty()) {
                        path4 = path4 + "?" + CollectionUtils.joinToString((Iterable) hashMap2.entrySet(), "&", null, null, entryFormatter, 30);
                    }
                    RequestBuilder requestBuilder4 = apiClient2.newRequestBuilder(path4);
                    requestBuilder4.method("DELETE", null);
                    result = apiClient2.execute(requestBuilder4.build());
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            }
            return result;
        } catch (Throwable throwable) {
            // rethrow casts to an unchecked type parameter, so checked exceptions propagate
            // unwrapped without a throws clause.
            throw rethrow(throwable);
        }
    }

    // Rethrows any exception unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
