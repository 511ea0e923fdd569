/*
 * Runs one of five deferred chat and messaging actions chosen by an integer type, and each action
 * reads the same five untyped argument slots as different objects. Type 0 finds or creates the
 * shared TokenStore and returns a new SubscriptionTask built from it. Type 1 starts a user message
 * send through a SendTask, and type 2 reports a connection failure. Type 3 turns a pending message
 * whose send failed into a failed or canceled copy, updates the cache and the auto-resend queue,
 * then notifies the callback; any other type executes a command and reports success or error to a
 * listener. Callers must store objects in the order each branch casts them, since a mismatched
 * non-null object makes the cast throw ClassCastException.
 */
package app.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import app.command.Executor2;
import app.command.ReceiveSBCommand;
import app.command.SendSBCommand;

import com.bumptech.glide.c_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.sendbird.android.exception.SendbirdException;

import app.broadcast.ChannelManager;
import request.MultiHandler;
import app.log.LogCategory;
import app.log.Logger2;
import app.core2.AppContext;
import app.core2.ChatManager;
import app.cache.message.FileMessageSender;
import net.RequestSender;
import app.chat.MessageListener;
import app.calendar2.ApiError;
import app.calendar2.ApiSuccess;
import app.calendar2.AppUtilsKt;
import app.calendar2.TaskRunner;
import ph.Request;
import app.message.BaseMessage;
import app.message.BaseMessage2;
import app.message.FileMessage;
import app.message.FileMessage2;
import app.message.MessageStatus;
import app.message.UserMessage;
import app.init.ChatInitializer;
import app.init.ReadinessCallback;
import app.init.SendTask;
import re.PreferencesStore;
import app.channel.BaseChannel;
import app.channel.ChannelResultLatch;
import app.channel.ChannelSerializer;
import app.channel.ChannelType;
import app.channel.sync.MessageMatcher;
import vm.Sender;
import wj.ChannelHandler;
import wj.GroupChannelHandler;
import wj.MessageHandler;
import x4.ApiCredentials;
import lifecycle.ErrorLog;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public final class ChatTask implements Callable {

    /**
     * Stores the arguments unchanged, and their meaning depends on type. For example, in type 0
     * the slots hold Context, ScheduledExecutorService, FirebaseMessaging, ApiCredentials and
     * Request, while in type 3 they hold the pending message, the exception, the
     * FileMessageSender, the channel and an optional result callback.
     */
    public ChatTask(Object context, Object scheduledExecutorService, Object firebaseMessaging, Object credentials, Object request, int type) {
        this.type = type;
        this.contextArg = context;
        this.schedulerArg = scheduledExecutorService;
        this.firebaseArg = firebaseMessaging;
        this.extraArg = credentials;
        this.callbackArg = request;
    }

    @Override
    public final Object call() {
        ChannelHandler channelHandler;
        GroupChannelHandler groupChannelHandler;
        int i = this.type;
        Object t = null;
        switch (i) {
            case 0:
                Context context = (Context) this.contextArg;
                ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) this.schedulerArg;
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.firebaseArg;

                ApiCredentials apiCred = (ApiCredentials) this.extraArg;
                Request requ2 = (Request) this.callbackArg;

                // Reuse the shared token store while it is still referenced, otherwise create it.
                synchronized (TokenStore.class) {
                    // The class lock makes lookup and creation one step, so concurrent calls share
                    // one TokenStore while anything still holds it strongly; once it has been
                    // garbage collected, the next call builds a fresh one.
                    Reference reference = TokenStore.instanceRef;
                    if (reference != null) {
                        t = (TokenStore) reference.get();
                    }
                    if (t == null) {
                        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
                        TokenStore tokenStore = new TokenStore();
                        // store is assigned under the same instance lock that the synchronized
                        // peekToken takes, so a reader never sees the field half set.
                        synchronized (tokenStore) {
                            tokenStore.store = PreferencesStore.create(
                                    sharedPreferences,
                                    scheduledExecutorService);
                        }
                        TokenStore.instanceRef = new WeakReference(tokenStore);
                        t = tokenStore;
                    }
                }
                // The task is returned, not run; the caller decides when to execute it.
                SubscriptionTask task = new SubscriptionTask(firebaseMessaging, apiCred,
                        (TokenStore) t, requ2, context, scheduledExecutorService);
                return task;
            case 1:
                MessageHandler messageHandler2 = (MessageHandler) this.contextArg;
                String userId = (String) this.schedulerArg;
                String firstText = (String) this.firebaseArg;
                String secondText = (String) this.extraArg;
                String thirdText = (String) this.callbackArg;
                ErrorLog errorLog = ChatInitializer.errorLog;
                fp.a_2.u(userId, "$userId");
                ChatManager chatManager;
                // If the chat manager cannot be obtained, the exception is logged and the handler
                // goes to the not-ready callback instead of a send.
                try {
                    chatManager = ChatInitializer.getChatMain(true);
                } catch (Exception e) {
                    Logger2.devException(e);
                    TaskRunner.run(ReadinessCallback.notReadyHandlerTwo, messageHandler2);
                    return uo.p_2.a;
                }
                // nanoTime counts from an arbitrary origin, so this string only orders sends
                // within one process run and is not a date.
                String timestamp = String.valueOf(System.nanoTime());
                c_2.V1(ChatInitializer.cacheExecutor, new SendTask(messageHandler2, chatManager, userId, firstText, secondText, thirdText, timestamp));
                return uo.p_2.a;
            case 2:
                ChatManager conManage = (ChatManager) this.contextArg;
                SendbirdException exception = (SendbirdException) this.schedulerArg;
                String connectId = (String) this.firebaseArg;
                MessageHandler msgHanlder = (MessageHandler) this.extraArg;
                Sender sender = (Sender) this.callbackArg;
                fp.a_2.u(conManage, "this$0");
                fp.a_2.u(connectId, "$connectId");

                // The manager handles the failure first, then the optional handler gets the sender
                // and the exception; with no handler call returns null.
                conManage.handleConnectFailure(exception, connectId);
                if (msgHanlder != null) {
                    msgHanlder.onResult(sender, exception);
                    t = uo.p_2.a;
                }
                return t;
            case 3:
                BaseMessage2 failedMsg = (BaseMessage2) this.contextArg;
                SendbirdException exception2 = (SendbirdException) this.schedulerArg;
                FileMessageSender sendResendMessage = (FileMessageSender) this.firebaseArg;
                BaseChannel baseChan = (BaseChannel) this.extraArg;

                fp.a_2.u(failedMsg, "$pendingMessage");
                fp.a_2.u(exception2, "$e");
                fp.a_2.u(sendResendMessage, "this$0");
                fp.a_2.u(baseChan, "$channel");

                // Build a copy of the pending message that can be marked as failed.
                BaseMessage2 msg = null;
                // A UserMessage copy is kept only if it is still a UserMessage. FileMessage and
                // FileMessage2 are rebuilt from their JSON with the same context and channel
                // manager, and then get the original's properties entries added. The original
                // itself stays unchanged here, so it can still be queued for auto-resend below.
                if (failedMsg instanceof UserMessage) {
                    ChannelSerializer instance = BaseMessage2.serializer;
                    BaseMessage2 copied = MultiHandler.copyMessage(failedMsg);
                    if (copied != null) {
                        if (!(copied instanceof UserMessage)) {
                            copied = null;
                        }
                        msg = (UserMessage) copied;
                    }
                } else if (failedMsg instanceof FileMessage) {
                    FileMessage fileMsg = (FileMessage) failedMsg;
                    FileMessage existingMsg = new FileMessage(fileMsg.getContext(), fileMsg.getChannelManager(), fileMsg.toJson());
                    existingMsg.properties.putAll(fileMsg.properties);
                    msg = existingMsg;
                } else if (failedMsg instanceof FileMessage2) {
                    FileMessage2 fileMsg2 = (FileMessage2) failedMsg;
                    FileMessage2 existingMsg2 = new FileMessage2(fileMsg2.getContext(), fileMsg2.getChannelManager(), fileMsg2.toJson());
                    existingMsg2.properties.putAll(fileMsg2.properties);
                    msg = existingMsg2;
                } else {
                    // Any other message type yields no copy, so no status change, cache update or
                    // callback follows.
                    String simpleName = failedMsg.getClass().getSimpleName();
                    Logger2.warn("Creating failed message for unsendable message from SDK: ".concat(simpleName));
                }

                if (msg != null) {
                    // A BaseMessage whose error code is 800240 is marked CANCELED and every other
                    // copy becomes FAILED; the exception's a value is stored as errorCode either
                    // way.
                    if (!(msg instanceof BaseMessage) || exception2.a != 800240) {
                        msg.setSendingStatus(MessageStatus.FAILED);
                    } else {
                        msg.setSendingStatus(MessageStatus.CANCELED);
                    }
                    msg.errorCode = exception2.a;
                }

                uo.p_2 unit = uo.p_2.a;
                if (msg != null) {
                    MessageStatus sta = msg.getSendingStatus();
                    // Branches on the copy's status ordinal: ordinal 2 handles auto-resend,
                    // ordinal 4 removes the copy from the store, and any other ordinal changes
                    // nothing before the callback.
                    switch (sta.ordinal()) {
                        case 2:
                            StringBuilder aStr = new StringBuilder("autoResendEnabled: ");
                            AppContext appContext = sendResendMessage.context;
                            Logger2.dev(aStr.append(appContext.isAutoResendEnabled()).append(", channelType: ").append(msg.channelType).append(", autoResendable: ").append(msg.isAutoResendable())
                                    .append(", hasParams: ").append(msg.getParams() != null).toString());

                            // Auto-resend needs all three conditions: the feature enabled in
                            // AppContext, a GROUP channel and an auto-resendable message. If any
                            // one fails, the copy is marked unregistered and, for group channels
                            // only, upserted into the cache with its new status.
                            if (!appContext.isAutoResendEnabled() || msg.channelType != ChannelType.GROUP || !msg.isAutoResendable()) {
                                msg.autoResendRegistered = false;
                                ChannelType chTpe = msg.channelType;
                                if (chTpe == ChannelType.GROUP) {
                                    ChannelManager cManager = sendResendMessage.channelManager;
                                    cManager.getCacheManager().upsertMessages(
                                            baseChan,
                                            AppUtilsKt.singletonListOf(msg)
                                    );
                                }
                                break;
                            }

                            // Registration happens at most once per message, and it is the
                            // original pending message, not the copy, that goes on the queue. With
                            // no auto-resender, unit becomes null, so the log reads
                            // "autoResendRegistered: null".
                            if (!msg.autoResendRegistered) {
                                Request requ = sendResendMessage.autoResender;
                                if (requ != null) {
                                    // Only a message still PENDING is registered; any other status
                                    // skips registration.
                                    if (failedMsg.getSendingStatus() == MessageStatus.PENDING) {
                                        BlockingQueue iterableSM4 = (BlockingQueue) requ.queue;
                                        // Register the message only if it is not queued yet.
                                        boolean alreadyQueued = false;
                                        // A BlockingQueue is always a Collection, so this only
                                        // skips the scan when the queue is empty. The scan
                                        // compares request ids, so a message with an already
                                        // queued request id is not added twice.
                                        if (!(iterableSM4 instanceof Collection) || !iterableSM4.isEmpty()) {
                                            Iterator iterator1 = iterableSM4.iterator();
                                            while (iterator1.hasNext()) {
                                                if (
                                                        fp.a_2.k(
                                                                ((BaseMessage2) iterator1.next()).getRequestId(),
                                                                failedMsg.getRequestId()
                                                        )
                                                ) {
                                                    alreadyQueued = true;
                                                    break;
                                                }
                                            }
                                        }
                                        if (!alreadyQueued) {
                                            // The original is marked registered and PENDING and
                                            // upserted in the cache before it joins the queue.
                                            failedMsg.autoResendRegistered = true;
                                            failedMsg.setSendingStatus(MessageStatus.PENDING);
                                            ((ChannelManager) requ.channelManager)
                                                    .getCacheManager().upsertMessages(
                                                            baseChan, AppUtilsKt.singletonListOf(
                                                                    failedMsg
                                                            )
                                                    );
                                            ArrayList loggers = Logger2.loggers;
                                            Logger2.devWithTag(LogCategory.AUTO_RESENDER, "register new message");
                                            ((BlockingQueue) requ.queue).add(failedMsg);

                                            // The queue is processed right away only while the
                                            // resender's online flag is true; otherwise the
                                            // message is only queued here.
                                            Object accurateState = ((AtomicReference) requ.online).get();
                                            fp.a_2.t(accurateState, "online.get()");

                                            if ((Boolean) accurateState) {
                                                requ.processQueue();
                                            }
                                        }
                                    }
                                } else {
                                    unit = null;
                                }
                                String logLine = "autoResendRegistered: " + unit;
                                Logger2.dev(logLine);
                            }

                            break;
                        case 4:
                            // The copy is deleted from the message store and a MessageMatcher
                            // built with 2 and the copy is broadcast through the channel manager;
                            // the branch then falls through to default, which just breaks.
                            ChannelManager cManager3 = sendResendMessage.channelManager;
                            cManager3.getCacheManager().messageStore.delete(msg);
                            cManager3.broadcast(
                                    new MessageMatcher(2, msg)
                            );
                        default:
                            break;
                    }
                    // The callback slot is matched to the message type: GroupChannelHandler for
                    // UserMessage, ChannelHandler for FileMessage and ChannelResultLatch for
                    // FileMessage2. If callbackArg is of another type, the local t, still null in
                    // this branch, is used and no callback fires. Callbacks receive the copy with
                    // its new status, after the cache and queue updates.
                    if (msg instanceof UserMessage) {
                        Object callback = this.callbackArg;
                        groupChannelHandler = callback instanceof GroupChannelHandler ? (GroupChannelHandler) callback : (GroupChannelHandler) t;
                        if (groupChannelHandler != null) {
                            UserMessage userMsg = (UserMessage) msg;
                            groupChannelHandler.onResult(userMsg, exception2);
                        }
                    } else {
                        if (msg instanceof FileMessage) {
                            Object callback = this.callbackArg;
                            channelHandler = callback instanceof ChannelHandler ? (ChannelHandler) callback : (ChannelHandler) t;
                            if (channelHandler != null) {
                                FileMessage fileMsg = (FileMessage) msg;
                                channelHandler.onResult(
                                        fileMsg,
                                        exception2
                                );
                            }
                        } else if (msg instanceof FileMessage2) {
                            Object callback = this.callbackArg;
                            ChannelResultLatch channelFuture = callback instanceof ChannelResultLatch ? (ChannelResultLatch) callback : (ChannelResultLatch) t;
                            if (channelFuture != null) channelFuture.onResult(
                                    (FileMessage2) msg,
                                    exception2
                            );
                        } else {
                            String simpleName2 = msg.getClass().getSimpleName();
                            Logger2.warn("Failed from sending unsendable message from SDK: ".concat(simpleName2));
                        }
                    }
                }
                return uo.p_2.a;
            default:
                // Executes a command on the fallback path, keeping the earlier cause and the
                // request command for error reporting.
                Executor2 eCom = (Executor2) this.contextArg;
                MessageListener msgRes = (MessageListener) this.schedulerArg;
                SendbirdException excep = (SendbirdException) this.firebaseArg;
                RequestSender reqSend = (RequestSender) this.extraArg;
                SendSBCommand reqCommand = (SendSBCommand) this.callbackArg;
                fp.a_2.u(excep, "$cause");
                fp.a_2.u(reqSend, "this$0");
                fp.a_2.u(reqCommand, "$reqCommand");
                try {
                    ReceiveSBCommand resCommand = eCom.execute();
                    // A response whose type requires an acknowledgement gets a request id filled
                    // in when it arrived with a null or empty one.
                    if (resCommand.type.isAckRequired()) {
                        String requestId = resCommand.requestId;
                        if (requestId == null || requestId.length() == 0) {
                            resCommand.fillRequestId();
                        }
                    }
                    // With no listener the response is dropped and null is returned; otherwise the
                    // listener gets it wrapped in ApiSuccess.
                    if (msgRes == null) {
                        return t;
                    }
                    msgRes.onResult(new ApiSuccess(resCommand));
                } catch (SendbirdException e2) {
                    String err = String.valueOf(e2);
                    String cause = String.valueOf(e2.getCause());
                    String exceptionDetails = String.valueOf(excep);

                    AppContext current = reqSend.context;
                    boolean networkConnected = current.isNetworkConnected();
                    Logger2.debug("fallback api exception: " + err + ", e cause: " + cause + ", cause: " + exceptionDetails + ", networkConnected: " + networkConnected + ", reqCommand: " + reqCommand);

                    // The array is the format argument for the log line and also holds the request
                    // id that is dropped from pendingRequests, so the failed request no longer
                    // counts as pending.
                    Object[] objArr = new Object[1];
                    String removedId = (String) (objArr[0] = reqCommand.requestId);
                    reqSend.pendingRequests.remove(removedId);
                    Logger2.dev("remove requestId: %s", objArr);
                    // When the failure has an IOException cause while no network is connected, the
                    // listener gets the earlier cause excep instead of the new exception. For
                    // example, an offline socket error during fallback is reported as the original
                    // error, and any other failure reports e2 itself.
                    if ((e2.getCause() instanceof IOException) && !current.isNetworkConnected()) {
                        if (msgRes == null) {
                            return t;
                        }
                        msgRes.onResult(new ApiError(excep, true));
                    } else {
                        if (msgRes == null) {
                            return t;
                        }
                        msgRes.onResult(new ApiError(e2, true));
                    }
                }
                return uo.p_2.a;
        }
    }

    /**
     * type picks the branch in call: 0 to 3 each have their own case, and every other value runs
     * the command branch.
     */
    final public int type;
    /**
     * The slot names only fit type 0. contextArg, for example, holds a Context in type 0, a
     * MessageHandler in type 1, a ChatManager in type 2, the pending message in type 3 and an
     * Executor2 otherwise.
     */
    final public Object contextArg;
    final public Object schedulerArg;
    final public Object firebaseArg;
    final public Object extraArg;
    final public Object callbackArg;
}
