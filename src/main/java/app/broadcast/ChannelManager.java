/*
 * Routes incoming server commands for channels into channel state changes, persistence and queued
 * listener broadcasts. onEvent2 first resolves the command's channel through getChannel, which
 * serves a non-dirty cached copy or fetches and stores one, then dispatches on the command type;
 * channel-state commands continue into handleChannelEvent. Each handler changes the channel,
 * persists it through upsertChannel or upsertChannels, and queues broadcast tasks onto six
 * RunnerPool queues via enqueueTask, enqueueLocalTask or direct submits. Handlers registered with
 * addCacheEntry land in one of three of those pools by their type, and a login restarts the sync
 * timer and disposes collections held for another user.
 */
package app.broadcast;

import app.async.CommonUtils;
import app.calendar2.ApiError;
import app.calendar2.ApiResult;
import app.calendar2.ApiSuccess;
import app.calendar2.AppUtilsKt;
import app.calendar2.MetaDataCache;
import app.calendar2.NamedThreadFactory;
import app.calendar2.TimeoutScheduler;
import app.callbacks.SwitchLambda;
import app.channel.BaseChannel;
import app.channel.ChannelType;
import app.channel.ChannelTypeCompanion;
import app.channel.FeedChannel;
import app.channel.GroupChannel;
import app.channel.HiddenState;
import app.channel.OpenChannel;
import app.channel.OperatorType;
import app.channel.ReadStatus;
import app.channel.ops.CacheDatabase;
import app.channel.ops.ChannelDatabase;
import app.channel.ops.ChannelUpsertType;
import app.channel.sync.BaseCollection;
import app.channel.sync.ChannelActionHandler;
import app.channel.sync.ChatLambda;
import app.channel.sync.CollectionEventAdapter;
import app.codec.TimerCallback;
import app.collections.CollectionUtils;
import app.collections.ListSorter2;
import app.command.GenericCommand;
import app.command.GroupChannelMemberCountData;
import app.command.MemberCountCommand;
import app.command.OpenChannelMemberCountData;
import app.command.PollUpdateCommand;
import app.command.ReadCommand;
import app.command.ReceiveSBCommand;
import app.command.ReceivedChannelStateCommand;
import app.command.ReceivedChannelUpdateCommand;
import app.command.ReceivedDeleteMessageCommand;
import app.command.ReceivedReactionCommand;
import app.command.ReceivedStateCommand;
import app.command.ReceivedThreadInfoCommand;
import app.command.ReceivedUpdateMessageCommand;
import app.command.UserEventCommand;
import app.compose3.ListContentLambda;
import app.context.EventDispatcher;
import app.core2.AppContext;
import app.events.LoginEvent;
import app.events.LogoutEvent;
import app.function.Action;
import app.function.OneArgFunction;
import app.handler.CommandHandler;
import app.helper.AsyncCallHelper;
import app.init.InitConfig;
import app.json.JsonObject2;
import app.kotlin.util.CollectionUtilsKt;
import app.kotlin.util.Intrinsics;
import app.log.Logger2;
import app.message.BaseMessage2;
import app.messages.MessageManager;
import app.pipeline.ReadStatusLambda;
import app.session.ChannelDeserializer;
import app.peltedor.text.ViewBuilderLambda;
import app.text.StringUtils;
import app.tuple.EventPlacement;
import app.tuple.Lazy;
import app.tuple.Pair;
import app.ui2.SyncResultLambda;
import app.user.Member2;
import app.user.MemberState;
import app.user.Mention;
import app.user.Sender;
import app.user.SenderStatus;
import app.user.StatusSender;
import social.BlockState;
import social.UserBlockType;

import androidx.navigation.compose.w_2;

import chat.channel.open.OpenChannelRequest;
import chat.channel.request.ChannelUrlRequest;
import chat.command.ChannelRequest;
import chat.command.Command;
import chat.command.SessionEvent;

import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.exception.SendbirdInvalidArgumentsException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.NoWhenBranchMatchedException;

import lifecycle.RunnerPool;

import net.ConnectionHandler;
import net.JsonUtils;

import poll.MessageHandler;
import poll.MessageListHandler;

import request.MultiHandler;

/**
 * Implements CommandHandler so commands reach onEvent2 with a completion callback. Every field is
 * final and built once in the constructor except syncTimer, which is reassigned on each login.
 */
public final class ChannelManager implements CommandHandler {
    public final AppContext context;
    /**
     * Built from the ChannelDatabase passed to the constructor and this manager, and read through
     * getChannelDb rather than directly.
     */
    public final Lazy channelDbLazy;
    public final ConnectionHandler requestQueue;
    public final Lazy messageManagerLazy;
    public final EventDispatcher statsCollectorManager;
    /**
     * Cached thread pool whose threads get the cm-gcw name prefix through NamedThreadFactory; it
     * is created eagerly, unlike the lazy members.
     */
    public final ExecutorService executor;
    /**
     * eventQueue, cacheUpdateQueue and deferredQueue are built with true, the three pools further
     * down with false. enqueueTask, enqueueLocalTask and enqueueMemoryTask each fan a task out to
     * a different subset of these six pools, so which listeners see a task depends on the helper
     * used to queue it.
     */
    public final RunnerPool eventQueue;
    public final RunnerPool cacheUpdateQueue;
    public final RunnerPool deferredQueue;
    /**
     * Among the helpers only enqueueMemoryTask feeds this pool, and it holds every handler that is
     * neither a ForwardingChannelHandler nor a CollectionEventAdapter.
     */
    public final RunnerPool postCommitQueue;
    /**
     * Receives every task from all three enqueue helpers, and holds ForwardingChannelHandler
     * instances added through addCacheEntry.
     */
    public final RunnerPool preCommitQueue;
    /**
     * Gets tasks from enqueueTask and enqueueMemoryTask but not from enqueueLocalTask; holds
     * CollectionEventAdapter handlers.
     */
    public final RunnerPool postMemoryQueue;
    /**
     * Null until the first login; each later login stops the previous instance before replacing
     * it, and logout stops it without clearing the reference.
     */
    public TimeoutScheduler syncTimer;
    public final Lazy threadPoolLazy;
    public final AtomicBoolean started;
    /**
     * Holds BaseCollection entries, each carrying the userId it belongs to; the login path reads
     * and prunes it while synchronized on the list itself.
     */
    public final ArrayList pendingRequests;

    /**
     * Only stores dependencies and builds the queues; the channel database, message manager and
     * thread-pool value are wrapped in lazies and computed when first read.
     */
    public ChannelManager(AppContext context, ConnectionHandler requestQueue, ChannelDatabase db, EventDispatcher statsCollectorManager) {
        this.context = context;
        this.requestQueue = requestQueue;
        this.statsCollectorManager = statsCollectorManager;
        this.channelDbLazy = AppUtilsKt.createLazy(new ViewBuilderLambda(24, this, db));
        this.messageManagerLazy = AppUtilsKt.createLazy(new SwitchLambdaHolderFactory(this, 0));
        this.threadPoolLazy = AppUtilsKt.createLazy(new SwitchLambdaHolderFactory(this, 1));
        ExecutorService service = Executors.newCachedThreadPool(new NamedThreadFactory("cm-gcw"));
        this.executor = service;
        this.eventQueue = new RunnerPool(true);
        this.cacheUpdateQueue = new RunnerPool(true);
        this.deferredQueue = new RunnerPool(true);
        new RunnerPool(true);
        this.postCommitQueue = new RunnerPool(false);
        this.preCommitQueue = new RunnerPool(false);
        this.postMemoryQueue = new RunnerPool(false);
        this.started = new AtomicBoolean(false);
        this.pendingRequests = new ArrayList<>();
    }

    /**
     * Static shortcut used throughout the handlers for the most common persistence mode, writing
     * the channel to both memory and the database through upsertChannel.
     */
    public static void upsertToMemoryAndDb(ChannelManager manager, BaseChannel channel) {
        manager.upsertChannel(channel, ChannelUpsertType.MEMORY_AND_DB);
    }

    /**
     * Fans one task out to preCommitQueue, postMemoryQueue, cacheUpdateQueue and eventQueue, in
     * that order, and also to deferredQueue when deferred is true. The same task object is
     * submitted to each pool, so it has to cope with being run by every pool it reaches.
     */
    public final void enqueueTask(OneArgFunction task, boolean deferred) {
        this.preCommitQueue.submit(task);
        this.postMemoryQueue.submit(task);
        this.cacheUpdateQueue.submit(task);
        this.eventQueue.submit(task);
        if (deferred) {
            this.deferredQueue.submit(task);
        }
    }

    /**
     * Entry point for every command. The channel lookup runs first and its result, plus whether
     * the channel was cached before the lookup, is shared by all branches below. At most one
     * branch handles the command, chosen by its runtime type in the order written, and other
     * command types fall through. completion is invoked once at the end whichever branch ran,
     * including when the lookup failed; it is not reached if a handler throws.
     */
    @Override
    public final void onEvent2(Command command, Action completion) {
        // Resolve the channel the command belongs to and whether it was cached before.
        Pair result;
        ReceiveSBCommand sbCommand;
        if (command instanceof ReceiveSBCommand && (sbCommand = (ReceiveSBCommand) command).hasChannel()) {
            // A missing channel_url yields an empty string, for which getChannel throws its
            // invalid-argument error before any cache or network access.
            String channelUrl = JsonUtils.getStringOrDefault(sbCommand.payload, "channel_url", "");
            // Checked before getChannel runs, since that call may fetch the channel and store it,
            // which would hide whether the channel was already known locally.
            boolean cached = this.getChannelDb().dbStore.containsChannel(channelUrl);
            String channelTypeName = JsonUtils.getStringOrDefault(sbCommand.payload, "channel_type", "");
            ChannelType channelType = ChannelTypeCompanion.from(channelTypeName);
            try {
                if (false) {
                    throw (SendbirdException) null;
                }
                // Uses a non-dirty cached copy when one exists and otherwise asks the server, with
                // internal passed as true.
                BaseChannel fetched = this.getChannel(channelType, true, channelUrl, true);
                result = new Pair(fetched, cached);
            } catch (SendbirdException e) {
                // A lookup failure is logged and treated as no channel with cacheExisted false, so
                // each branch below takes its no-channel path.
                Logger2.logException(e);
                result = new Pair(null, Boolean.FALSE);
            }
        } else {
            result = new Pair(null, Boolean.FALSE);
        }
        BaseChannel channel = (BaseChannel) result.first;
        boolean cacheExisted = (Boolean) result.second;
        Logger2.dev("onEvent(command: " + command + ", channel: " + (channel != null ? channel.describe() : null) + ", cacheExisted: " + cacheExisted + ')');
        if (command instanceof SessionEvent) {
            SessionEvent sessionEvent = (SessionEvent) command;
            if (sessionEvent instanceof LoginEvent) {
                // The previous timer is stopped before the new one is assigned, so repeated logins
                // don't leave two timers running.
                TimeoutScheduler timer = this.syncTimer;
                if (timer != null) {
                    timer.stop(false);
                }

                (this.syncTimer = new TimeoutScheduler("cm-tss", 1000L, 1000L, true, new TimerCallback(22, this), null)).start();
                Sender currentUser = this.context.currentUser;
                if (currentUser != null) {
                    // Collections whose userId differs from the logged-in user are gathered first,
                    // then removeAllWhere prunes the list, and only afterwards are the gathered
                    // ones disposed, so the list is not changed while it is being iterated.
                    synchronized (this.pendingRequests) {
                        ArrayList newList = new ArrayList<>();
                        for (Object item : this.pendingRequests) {
                            if (!Intrinsics.areEqual(((BaseCollection) item).userId, currentUser.userId)) {
                                newList.add(item);
                            }
                        }

                        ListSorter2.removeAllWhere(this.pendingRequests, new ChannelActionHandler(5, currentUser));
                        for (BaseCollection collection : (ArrayList<BaseCollection>) newList) {
                            Logger2.info("Logged in with different userId. disposing " + collection.instanceId);
                            // Disposal happens while the lock on pendingRequests is still held.
                            collection.dispose3(true);
                        }
                    }
                }
            } else if (sessionEvent instanceof LogoutEvent) {
                // Logout only stops the timer; the reference stays and is stopped again, then
                // replaced, on the next login.
                TimeoutScheduler timer = this.syncTimer;
                if (timer != null) {
                    timer.stop(false);
                }
            }
        } else if (command instanceof ReceivedReactionCommand) {
            ReceivedReactionCommand reactionCommand = (ReceivedReactionCommand) command;
            Logger2.dev(StringUtils.buildLogLine(new StringBuilder("handleReactionCommand(command: " + reactionCommand + ", channel: "), channel != null ? channel.describe() : null, ')'));
            // Feed channels ignore reactions. The stored message is changed only when canWrite()
            // is true, while the broadcast task is queued either way, through enqueueTask without
            // the deferred queue.
            if (channel != null && !(channel instanceof FeedChannel)) {
                if (channel.canWrite()) {
                    this.getChannelDb().loadMessageByRequest(channel.getUrl(), reactionCommand.reaction);
                }

                this.enqueueTask(new w_2(23, channel, reactionCommand), false);
            }
        } else if (command instanceof ReadCommand) {
            ReadCommand readCommand = (ReadCommand) command;
            Logger2.dev("handleReceivedReadCommand(command: " + readCommand + ", channel: " + (channel != null ? channel.describe() : null) + ", cacheExisted: " + cacheExisted + ')');
            // Open channels carry no read receipts and are skipped, as is a command whose readBy
            // is null.
            if (channel != null && !(channel instanceof OpenChannel)) {
                ReadStatus readStatus = readCommand.readBy;
                if (readStatus != null) {
                    String readerId = readStatus.reader.userId;
                    Sender currentUser = this.context.currentUser;
                    // Compared with areEqual, so a null current user yields false and every
                    // receipt counts as someone else's.
                    boolean readByMe = Intrinsics.areEqual(readerId, currentUser != null ? currentUser.userId : null);
                    // A null result from applyToSource counts as no change; only a true result
                    // triggers the write below and the final change broadcast.
                    Boolean updated = (Boolean) CommonUtils.applyToSource(channel, new ReadStatusLambda(cacheExisted, readStatus, readByMe));
                    boolean changed = false;
                    if (updated != null) {
                        changed = updated;
                    }

                    if (changed) {
                        upsertToMemoryAndDb(this, channel);
                    }

                    // Receipts from other users are announced whether or not anything changed:
                    // group channels on the local queue pair, feed channels on postMemoryQueue and
                    // deferredQueue only.
                    if (!readByMe) {
                        if (channel instanceof GroupChannel) {
                            this.enqueueLocalTask(new GroupChannelBroadcast(channel, 12));
                        } else if (channel instanceof FeedChannel) {
                            GroupChannelBroadcast broadcast = new GroupChannelBroadcast(channel, 13);
                            this.postMemoryQueue.submit(broadcast);
                            this.deferredQueue.submit(broadcast);
                        }
                    }

                    // A separate change broadcast, queued last and including the deferred queue.
                    if (changed) {
                        this.enqueueTask(new GroupChannelBroadcast(channel, 14), true);
                    }
                }
            }
        } else if (command instanceof ReceivedChannelUpdateCommand) {
            ReceivedChannelUpdateCommand deliveryCommand = (ReceivedChannelUpdateCommand) command;
            Logger2.dev("handleDeliveryEventCommand(command: " + deliveryCommand + ", channel: " + (channel != null ? channel.describe() : null) + ", cacheExisted: " + cacheExisted + ')');
            // Delivery receipts are handled only for group channels.
            if (channel != null && channel instanceof GroupChannel) {
                // Receipts are written into the channel only when it was cached before this
                // command; the persist and broadcast steps below run either way.
                if (cacheExisted) {
                    for (Map.Entry entry : (Set<Map.Entry>) deliveryCommand.getUpdated().entrySet()) {
                        GroupChannel groupChannel = (GroupChannel) channel;
                        String key = (String) entry.getKey();
                        groupChannel.updateDeliveryReceipt(((Number) entry.getValue()).longValue(), key);
                    }
                }

                // Persisted whenever the update map is non-empty, even if the loop above was
                // skipped.
                if (!deliveryCommand.getUpdated().isEmpty()) {
                    upsertToMemoryAndDb(this, channel);
                }

                Sender currentUser = this.context.currentUser;
                // Skips the broadcast when the only receipt is the current user's own. For
                // example, updates {me: 10} contain me with size 1, so nothing is queued; {me: 10,
                // other: 12} has size 2 and {other: 12} lacks me, so both broadcast. Nothing is
                // queued while no user is logged in.
                if (currentUser != null && (!deliveryCommand.getUpdated().containsKey(currentUser.userId) || deliveryCommand.getUpdated().size() > 1)) {
                    this.enqueueLocalTask(new GroupChannelBroadcast(channel, 1));
                }
            }
        } else if (command instanceof ReceivedThreadInfoCommand) {
            ReceivedThreadInfoCommand threadInfoCommand = (ReceivedThreadInfoCommand) command;
            Logger2.dev(StringUtils.buildLogLine(new StringBuilder("handleReceivedThreadInfoCommand(command: " + threadInfoCommand + ", channel: "), channel != null ? channel.describe() : null, ')'));
            // Same shape as the reaction path: feed channels are skipped, the database copy is
            // patched only when writable, and the broadcast is always queued without the deferred
            // queue.
            if (channel != null && !(channel instanceof FeedChannel)) {
                if (channel.canWrite()) {
                    this.getChannelDb().applyThreadInfo(channel.getUrl(), threadInfoCommand.threadInfo);
                }

                this.enqueueTask(new w_2(24, channel, threadInfoCommand), false);
            }
        } else if (command instanceof ReceivedChannelStateCommand) {
            // With no resolvable channel only a deletion is acted on; every other channel event is
            // dropped because there is no channel to update.
            if (channel == null) {
                ChannelState event = ((ReceivedChannelStateCommand) command).channelEvent;
                Logger2.dev("handleChannelEventCommandIfChannelNotExist(event: " + event + ")");
                if (event.category == ChannelEventType.CHANNEL_DELETED) {
                    String deletedUrl = event.channelUrl;
                    // Open channels are additionally passed to ChannelDeserializer.evict by URL.
                    if (event.isOpenChannel) {
                        ChannelDeserializer.evict(deletedUrl);
                    }

                    // Applied by URL because no channel object exists; the broadcast includes the
                    // deferred queue.
                    this.getChannelDb().upsertChannelByUrl(deletedUrl, false);
                    this.enqueueTask(new ChannelActionHandler(6, event), true);
                }
            } else {
                this.handleChannelEvent((ReceivedChannelStateCommand) command, channel, cacheExisted);
            }
        } else if (command instanceof ReceivedStateCommand) {
            ReceivedStateCommand messageCommand = (ReceivedStateCommand) command;
            Logger2.dev("handleNewMessage(command: " + messageCommand + ", channel: " + (channel != null ? channel.describe() : null) + ", cacheExisted: " + cacheExisted + ')');
            // Messages for a channel that could not be resolved are dropped, as are commands that
            // ChannelDeserializer cannot turn into a message.
            if (channel != null) {
                AppContext appContext = this.context;
                BaseMessage2 message = ChannelDeserializer.fromCommand(appContext, this, messageCommand);
                if (message != null) {
                    Sender me = appContext.currentUser;
                    // When matchesChannel holds for the message and the current user, the user
                    // record is refreshed from the message's mention.
                    if (MultiHandler.matchesChannel(message, me)) {
                        Mention mention = message.mention;
                        if (mention != null && me != null) {
                            me.applyUpdate2(mention);
                        }
                    }

                    // Open channels get no state update: the message broadcast is queued only
                    // while OpenChannel.instances holds the URL, and the notify broadcast whenever
                    // shouldNotify is true. Channel types other than open, group and feed get
                    // nothing.
                    if (!(channel instanceof GroupChannel) && !(channel instanceof FeedChannel)) {
                        if (channel instanceof OpenChannel) {
                            String openChannelUrl = ((OpenChannel) channel).url;
                            if (OpenChannel.instances.containsKey(openChannelUrl)) {
                                this.enqueueTask(new MessageBroadcast(channel, message, 2), true);
                            }

                            if (message.shouldNotify()) {
                                this.enqueueTask(new MessageBroadcast(channel, message, 3), true);
                            }
                        }
                    } else {
                        // For group and feed channels the lambda updates channel state, and a null
                        // result counts as unchanged. The message broadcast is always queued, the
                        // channel-changed broadcast only when the update reported a change, then
                        // the notify broadcast.
                        Boolean synced = (Boolean) CommonUtils.applyToSource(channel, new SyncResultLambda(cacheExisted, message, this, channel));
                        boolean changed = synced != null ? synced.booleanValue() : false;
                        this.enqueueTask(new MessageBroadcast(channel, message, 0), true);
                        if (changed) {
                            this.enqueueTask(new GroupChannelBroadcast(channel, 9), true);
                        }

                        if (message.shouldNotify()) {
                            this.enqueueTask(new MessageBroadcast(channel, message, 1), true);
                        }
                    }
                }
            }
        } else if (command instanceof ReceivedUpdateMessageCommand) {
            ReceivedUpdateMessageCommand updateCommand = (ReceivedUpdateMessageCommand) command;
            Logger2.dev("handleUpdatedMessage(command: " + updateCommand + ", channel: " + (channel != null ? channel.describe() : null) + ", cacheExisted: " + cacheExisted + ')');
            if (channel != null) {
                AppContext appContext = this.context;
                // Built like a new message; the mention refresh again runs only when
                // matchesChannel holds, and that result is also handed to the update lambda below.
                BaseMessage2 message = ChannelDeserializer.fromCommand(appContext, this, updateCommand);
                if (message != null) {
                    Sender me = appContext.currentUser;
                    boolean matches = MultiHandler.matchesChannel(message, me);
                    if (matches) {
                        Mention mention = message.mention;
                        if (mention != null && me != null) {
                            me.applyUpdate2(mention);
                        }
                    }

                    boolean isGroupChannel = channel instanceof GroupChannel;
                    if (!isGroupChannel && !(channel instanceof FeedChannel)) {
                        // Channels other than group and feed only get the update broadcast, with
                        // no state change.
                        this.enqueueTask(new MessageBroadcast(channel, message, 6), true);
                    } else {
                        // The lambda returns three flags; when it returns null all three count as
                        // false, which still queues the plain update broadcast.
                        EventPlacement placement = (EventPlacement) CommonUtils.applyToSource(channel, new UnreadCountUpdater(me, message, updateCommand, cacheExisted, matches, this, channel));
                        if (placement == null) {
                            Boolean none;
                            placement = new EventPlacement(none = Boolean.FALSE, none, none);
                        }

                        boolean first = (Boolean) placement.first;
                        boolean second = (Boolean) placement.second;
                        boolean third = (Boolean) placement.third;
                        this.enqueueTask(new MessageBroadcast(channel, message, 4), true);
                        // first or third queues the channel-changed broadcast, second queues an
                        // extra message broadcast, and third also queues a local broadcast, but
                        // only for group channels. For example, (false, true, false) queues just
                        // the update broadcast and the second message broadcast.
                        if (first || third) {
                            this.enqueueTask(new GroupChannelBroadcast(channel, 17), true);
                        }

                        if (second) {
                            this.enqueueTask(new MessageBroadcast(channel, message, 5), true);
                        }

                        if (isGroupChannel && third) {
                            this.enqueueLocalTask(new GroupChannelBroadcast(channel, 18));
                        }
                    }
                }
            }
        } else if (command instanceof ReceivedDeleteMessageCommand) {
            ReceivedDeleteMessageCommand deleteCommand = (ReceivedDeleteMessageCommand) command;
            Logger2.dev(StringUtils.buildLogLine(new StringBuilder("handleDeletedMessage(command: " + deleteCommand + ", channel: "), channel != null ? channel.describe() : null, ')'));
            if (channel != null) {
                Long msgId = deleteCommand.msgId;
                // Without a message id nothing is done, not even the broadcast.
                if (msgId != null) {
                    long messageId = msgId;
                    CommonUtils.applyToSource(channel, new ChannelActionHandler(7, deleteCommand));
                    // The database call takes a list, so the single id is wrapped in a one-element
                    // list.
                    this.getChannelDb().countMessageIds(channel.getUrl(), AppUtilsKt.singletonListOf(messageId));
                    this.enqueueTask(new TimedBroadcast(channel, messageId, 0), true);
                }
            }
        } else if (command instanceof MemberCountCommand) {
            MemberCountCommand countCommand = (MemberCountCommand) command;
            Logger2.dev("handleMemberCountUpdated(command: " + countCommand + ")");
            ArrayList groupChannels = new ArrayList<>();
            // Reads only from the cache, so uncached channels are skipped. updateMemberCount runs
            // before the isBroadcast check, so non-broadcast channels are still updated but not
            // reported, and a false result from it also keeps the channel out.
            for (GroupChannelMemberCountData data : (ArrayList<GroupChannelMemberCountData>) countCommand.groupChannels) {
                BaseChannel cached = AsyncCallHelper.getCachedEntry(this.getChannelDb(), data.channelUrl, 6);
                GroupChannel groupChannel;
                if (cached instanceof GroupChannel) {
                    groupChannel = (GroupChannel) cached;
                } else {
                    groupChannel = null;
                }

                if (groupChannel == null || !groupChannel.updateMemberCount(data.ts, data.obj) || !groupChannel.isBroadcast) {
                    continue;
                }

                groupChannels.add(groupChannel);
            }

            ArrayList openChannels = new ArrayList<>();
            for (OpenChannelMemberCountData data : (ArrayList<OpenChannelMemberCountData>) countCommand.openChannels) {
                BaseChannel cached = AsyncCallHelper.getCachedEntry(this.getChannelDb(), data.channelUrl, 6);
                OpenChannel openChannel;
                if (cached instanceof OpenChannel) {
                    openChannel = (OpenChannel) cached;
                } else {
                    openChannel = null;
                }

                if (openChannel == null) {
                    continue;
                }

                // Open channels take the new count unconditionally and are always reported, unlike
                // the group path, which depends on updateMemberCount's result.
                openChannel.participantCount = data.participantCount;
                openChannels.add(openChannel);
            }

            // Empty lists queue nothing. Group results use the local queue pair; open results go
            // only to eventQueue.
            if (!groupChannels.isEmpty()) {
                this.enqueueLocalTask(new ListContentLambda(groupChannels, 11));
            }

            if (!openChannels.isEmpty()) {
                this.eventQueue.submit(new ListContentLambda(openChannels, 12));
            }
        } else if (command instanceof PollUpdateCommand) {
            PollUpdateCommand pollCommand = (PollUpdateCommand) command;
            Logger2.dev("handlePollUpdateEvent(command: " + pollCommand + ")");
            // Feed channels and polls without a status are ignored. A status of removed announces
            // the removal by id; any other status stores the poll and announces the update.
            if (channel != null && !(channel instanceof FeedChannel)) {
                JsonObject2 poll = pollCommand.poll;
                String status = null;
                if (poll != null) {
                    status = JsonUtils.getStringOrNull(poll, "status");
                }

                if (status != null) {
                    boolean removed = Intrinsics.areEqual(status, "removed");
                    JsonObject2 pollObject = pollCommand.poll;
                    if (removed) {
                        // A removed poll without a numeric id is dropped without any broadcast.
                        Number number = JsonUtils.getNumberOrNull(pollObject, "id");
                        if (number != null) {
                            long pollId = number.longValue();
                            if (channel instanceof GroupChannel) {
                                this.enqueueLocalTask(new TimedBroadcast(channel, pollId, 2));
                            } else if (channel instanceof OpenChannel) {
                                this.eventQueue.submit(new TimedBroadcast(channel, pollId, 3));
                            }
                        }
                    } else {
                        // Missing ids fall back to -1 for the poll and 0 for the message, and the
                        // poll is stored even then.
                        long pollId = JsonUtils.getLongOrDefault(pollObject, "id", -1L);
                        long messageId = JsonUtils.getLongOrDefault(pollObject, "message_id", 0L);
                        MessageHandler pollData = new MessageHandler(pollId, messageId, pollObject);
                        this.getChannelDb().saveReadStatus(channel.getUrl(), pollData);
                        // Group channels broadcast on the local queue pair and open channels on
                        // eventQueue only; other non-feed types are stored but not announced.
                        if (channel instanceof GroupChannel) {
                            this.enqueueLocalTask(new PollUpdateBroadcast(channel, pollData, 0));
                        } else if (channel instanceof OpenChannel) {
                            this.eventQueue.submit(new PollUpdateBroadcast(channel, pollData, 1));
                        }
                    }
                }
            }
        } else if (command instanceof GenericCommand) {
            GenericCommand voteCommand = (GenericCommand) command;
            Logger2.dev("handlePollVoteEvent(command: " + voteCommand + ")");
            // Same layout as the poll update: poll_id defaults to -1 and message_id to 0, the vote
            // is stored for any non-feed channel, and only group and open channels get a
            // broadcast.
            if (channel != null && !(channel instanceof FeedChannel)) {
                JsonObject2 payload = voteCommand.payload;
                long pollId = JsonUtils.getLongOrDefault(payload, "poll_id", -1L);
                long messageId = JsonUtils.getLongOrDefault(payload, "message_id", 0L);
                MessageListHandler vote = new MessageListHandler(pollId, messageId, payload);
                this.getChannelDb().saveDeliveryStatus(channel.getUrl(), vote);
                if (channel instanceof GroupChannel) {
                    this.enqueueLocalTask(new PollVoteBroadcast(channel, vote, 0));
                } else if (channel instanceof OpenChannel) {
                    this.eventQueue.submit(new PollVoteBroadcast(channel, vote, 1));
                }
            }
        } else if (command instanceof UserEventCommand) {
            UserEventCommand userCommand = (UserEventCommand) command;
            Logger2.dev("handleUserEvent(command: " + userCommand + ")");
            // Only block and unblock events are acted on; both the blocker and the blockee must be
            // present, otherwise the event is ignored.
            UserBlockType blockType = userCommand.event.category;
            switch (blockType) {
                case USER_BLOCK:
                case USER_UNBLOCK: {
                    BlockState event = userCommand.event;
                    Sender blocker = (Sender) event.blocker.getValue();
                    if (blocker == null) {
                        break;
                    }

                    Sender blockee = (Sender) event.blockee.getValue();
                    if (blockee == null) {
                        break;
                    }

                    // True for a block and false for an unblock, passed to every per-channel
                    // update below.
                    boolean blocked = event.category == UserBlockType.USER_BLOCK;
                    List channels = this.getChannelDb().dbStore.getChannelList();
                    // A LinkedHashSet, so a channel changed in both passes below is upserted once,
                    // in first-seen order.
                    LinkedHashSet changedChannels = new LinkedHashSet<>();
                    AppContext appContext = this.context;
                    Sender currentUser = appContext.currentUser;
                    // When the current user is the blocker, their record is refreshed from the
                    // blocker data and every stored channel is updated for the blockee. The second
                    // pass mirrors this for the current user being the blockee, and both run if
                    // one user is both.
                    if (Intrinsics.areEqual(currentUser != null ? currentUser.userId : null, blocker.userId)) {
                        Sender me = appContext.currentUser;
                        if (me != null) {
                            me.applyUpdate2(blocker);
                        }

                        for (BaseChannel item : (List<BaseChannel>) channels) {
                            CommonUtils.applyToSource(item, new ChannelSetAdder(blockee, blocked, changedChannels, item, 0));
                        }
                    }

                    Sender user = appContext.currentUser;
                    if (Intrinsics.areEqual(user != null ? user.userId : null, blockee.userId)) {
                        Sender me = appContext.currentUser;
                        if (me != null) {
                            me.applyUpdate2(blockee);
                        }

                        for (BaseChannel item : (List<BaseChannel>) channels) {
                            CommonUtils.applyToSource(item, new ChannelSetAdder(blocker, blocked, changedChannels, item, 1));
                        }
                    }

                    // All changed channels are written in one batch, and only if any changed.
                    if (!changedChannels.isEmpty()) {
                        this.upsertChannels(CollectionUtils.toList(changedChannels), ChannelUpsertType.MEMORY_AND_DB);
                    }

                    break;
                }
                default:
                    break;
            }
        }

        completion.invoke();
    }

    /**
     * Narrower fan-out than enqueueTask: only preCommitQueue and cacheUpdateQueue receive the
     * task, so eventQueue, postMemoryQueue and deferredQueue never see it.
     */
    public final void enqueueLocalTask(OneArgFunction task) {
        this.preCommitQueue.submit(task);
        this.cacheUpdateQueue.submit(task);
    }

    /**
     * Sends to preCommitQueue, postMemoryQueue and postCommitQueue, the three pools built with
     * false that also hold registered handlers, and to none of the pools built with true.
     */
    public final void enqueueMemoryTask(OneArgFunction block) {
        this.preCommitQueue.submit(block);
        this.postMemoryQueue.submit(block);
        this.postCommitQueue.submit(block);
    }

    /**
     * Builds the channel through the database layer, passing false, then writes it to memory and
     * the database, so any channel returned from a server fetch in getChannel is already stored.
     */
    public final BaseChannel createChannel(ChannelType type, JsonObject2 channelObject) {
        BaseChannel channel = this.getChannelDb().createChannel(type, channelObject, false);
        this.upsertChannel(channel, ChannelUpsertType.MEMORY_AND_DB);
        return channel;
    }

    /**
     * Builds a fresh channel object without touching the cache or database. Relies on the
     * declaration order of ChannelType: ordinal 0 builds an OpenChannel, 1 a GroupChannel and 2 a
     * FeedChannel, and any other ordinal throws.
     */
    public final BaseChannel newChannelInstance(ChannelType type, JsonObject2 obj) {
        int ordinal = type.ordinal();
        AppContext appContext = this.context;
        BaseChannel channel;
        switch (ordinal) {
            case 0: {
                MessageManager messageManager = this.getMessageManager();
                OpenChannel openChannel = new OpenChannel(this, appContext, messageManager, obj);
                channel = openChannel;
                // Only the open channel gets an empty operators list and an extra fromJson pass
                // after construction.
                openChannel.operators = new ArrayList<>();
                openChannel.fromJson(obj);
                break;
            }
            case 1: {
                MessageManager messageManager = this.getMessageManager();
                channel = new GroupChannel(this, appContext, messageManager, obj);
                break;
            }
            case 2: {
                MessageManager messageManager = this.getMessageManager();
                channel = new FeedChannel(this, appContext, messageManager, obj);
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }

        return channel;
    }

    /**
     * Resolves a channel in up to three steps: a non-dirty cached copy when allowCache is true,
     * then a server request chosen by channelType, and after a server error a dirty cached copy if
     * allowCache allows. A successful fetch goes through createChannel and is therefore stored.
     * Throwables are rethrown unchanged through sneakyThrow, so callers can catch
     * SendbirdException though none is declared.
     */
    public final BaseChannel getChannel(ChannelType channelType, boolean internal, String channelUrl, boolean allowCache) {
        try {
            Logger2.dev("getChannel url: " + channelUrl + " internal: " + internal + ", allowCache: " + allowCache);
            // An empty URL is rejected before any cache or network access.
            if (channelUrl.length() == 0) {
                Throwable error = new SendbirdInvalidArgumentsException("channelUrl shouldn't be empty.");
                Logger2.logError(error.getMessage());
                throw error;
            }

            if (allowCache) {
                BaseChannel cached = AsyncCallHelper.getCachedEntry(this.getChannelDb(), channelUrl, 6);
                // Dirty entries are not served here but remain a fallback after a failed fetch.
                if (cached != null && !cached.isDirty) {
                    Logger2.dev("fetching channel from cache: " + cached.getUrl());
                    return cached;
                }
            }

            ChannelRequest request;
            switch (channelType) {
                case OPEN:
                    request = new OpenChannelRequest(channelUrl, internal);
                    break;
                case GROUP:
                    // Group and feed use the same request class and differ only in the integer
                    // argument, 1 for group and 0 for feed.
                    request = new ChannelUrlRequest(channelUrl, 1, internal);
                    break;
                case FEED:
                    request = new ChannelUrlRequest(channelUrl, 0, internal);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            Logger2.dev("fetching channel from api: ".concat(channelUrl));
            // The response is awaited here through get() before any branch below runs.
            ApiResult response = (ApiResult) AsyncCallHelper.sendRequest(this.requestQueue, request).get();
            if (response instanceof ApiSuccess) {
                Logger2.dev("return from remote");
                return this.createChannel(channelType, (JsonObject2) ((ApiSuccess) response).value);
            }

            if (!(response instanceof ApiError)) {
                throw new NoWhenBranchMatchedException();
            }

            // With allowCache, the cache lookup is repeated without the dirty check, so a stale
            // copy is returned in preference to the error.
            if (allowCache) {
                BaseChannel cached = AsyncCallHelper.getCachedEntry(this.getChannelDb(), channelUrl, 6);
                if (cached != null) {
                    Logger2.dev("remote failed. return dirty cache " + cached.getUrl());
                    return cached;
                }
            }

            // With no cached fallback the server's error itself is thrown.
            throw ((ApiError) response).error;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The database is created on the first call and reused afterwards.
     */
    public final CacheDatabase getChannelDb() {
        return (CacheDatabase) this.channelDbLazy.getValue();
    }

    public final MessageManager getMessageManager() {
        return (MessageManager) this.messageManagerLazy.getValue();
    }

    /**
     * Applies a channel-state event to the channel resolved by onEvent2 and queues the matching
     * broadcasts. For categories whose useWithoutCache() is true and whose channel was cached, the
     * channel is re-fetched from the server first; if that fails the event is dropped without
     * logging. Each case checks the channel types it supports and breaks out early otherwise.
     */
    public final void handleChannelEvent(ReceivedChannelStateCommand command, BaseChannel channel, boolean cacheExisted) {
        ChannelState event = command.channelEvent;
        Logger2.dev("handleChannelEvent(command: " + command + ", category: " + event.category + ", channel: " + channel.describe() + ")");
        BaseChannel target;
        if (cacheExisted && event.category.useWithoutCache()) {
            try {
                if (false) {
                    throw (SendbirdException) null;
                }
                // allowCache is false, forcing the server request and skipping both cache reads in
                // getChannel.
                target = this.getChannel(channel.getType(), true, channel.getUrl(), false);
            } catch (SendbirdException e) {
                return;
            }
        } else {
            target = channel;
        }

        switch (event.category) {
            case CHANNEL_INVITE: {
                Logger2.dev("handleInviteEvent(event: " + event + ", channel: " + target.describe() + ")");
                // Open channels take no invites; group and feed channels continue, but only groups
                // update counts and bot flags and get the broadcast.
                if (target instanceof OpenChannel) {
                    break;
                }

                boolean isGroupChannel = target instanceof GroupChannel;
                if (isGroupChannel) {
                    GroupChannel groupChannel = (GroupChannel) target;
                    // Only super group channels update their member count here, from the event
                    // payload and timestamp.
                    if (groupChannel.isSuper) {
                        JsonObject2 payload = event.getPayloadJson();
                        if (payload != null) {
                            groupChannel.updateMemberCount(event.ts, payload);
                        }
                    }
                }

                Sender inviter = (Sender) event.inviter.getValue();
                Iterable invitees = (Iterable) (List) event.invitees.getValue();
                ArrayList invitedMembers = new ArrayList<>();
                for (Member2 member : (Iterable<Member2>) invitees) {
                    // Each invitee is applied to the channel through the lambda; members for which
                    // it yields null are left out of the broadcast list.
                    Member2 invited = (Member2) CommonUtils.applyToSource(target, new ChatLambda(member, this, event, 7));
                    if (invited != null) {
                        invitedMembers.add(invited);
                    }
                }

                if (isGroupChannel) {
                    Boolean hasBot = event.hasBot;
                    if (hasBot != null) {
                        ((GroupChannel) target).hasBot = hasBot;
                    }

                    Boolean hasAiBot = event.hasAiBot;
                    if (hasAiBot != null) {
                        ((GroupChannel) target).hasAiBot = hasAiBot;
                    }
                }

                // Persisted for every non-open channel, feed included, before the group broadcast
                // is queued.
                upsertToMemoryAndDb(this, target);
                if (isGroupChannel) {
                    this.enqueueLocalTask(new ChatLambda(target, inviter, invitedMembers, 6));
                }

                break;
            }
            case CHANNEL_DECLINE_INVITE: {
                Logger2.dev("handleDeclineInviteEvent(event: " + event + ", channel: " + target.describe() + ")");
                if (target instanceof OpenChannel) {
                    break;
                }

                Sender inviter = (Sender) event.inviter.getValue();
                Member2 invitee = (Member2) event.invitee.getValue();
                // Without an invitee nothing is changed or announced; the inviter may still be
                // null and is passed through as is.
                if (invitee == null) {
                    break;
                }

                CommonUtils.applyToSource(target, new SwitchLambda(event, invitee, this, target, 7));
                if (target instanceof GroupChannel) {
                    this.enqueueLocalTask(new ChatLambda(target, inviter, invitee, 5));
                }

                break;
            }
            case CHANNEL_JOIN: {
                Logger2.dev("handleJoinEvent(event: " + event + ", channel: " + target.describe() + ")");
                if (!(target instanceof GroupChannel)) {
                    break;
                }

                List participants = (List) event.participants.getValue();
                // An empty participant list ends handling before any flag or member update.
                if (participants.isEmpty()) {
                    break;
                }

                GroupChannel groupChannel = (GroupChannel) target;
                boolean isSuper = groupChannel.isSuper;
                long ts = event.ts;
                if (isSuper) {
                    JsonObject2 payload = event.getPayloadJson();
                    if (payload != null) {
                        groupChannel.updateMemberCount(ts, payload);
                    }
                }

                Boolean hasBot = event.hasBot;
                if (hasBot != null) {
                    groupChannel.hasBot = hasBot;
                }

                Boolean hasAiBot = event.hasAiBot;
                if (hasAiBot != null) {
                    groupChannel.hasAiBot = hasAiBot;
                }

                for (Member2 member : (List<Member2>) participants) {
                    // Only non-super channels apply each participant with the event timestamp,
                    // followed by clearMembers, once per participant.
                    if (!groupChannel.isSuper) {
                        groupChannel.updateMember(member, ts);
                        groupChannel.clearMembers();
                    }

                    Sender currentUser = this.context.currentUser;
                    // The current user's membership switches to JOINED when they are among the
                    // participants.
                    if (Intrinsics.areEqual(currentUser != null ? currentUser.userId : null, member.userId)) {
                        groupChannel.setMyMemberState(MemberState.JOINED);
                    }
                }

                upsertToMemoryAndDb(this, target);
                this.enqueueLocalTask(new UserListBroadcast(target, participants));
                // Broadcast channels get an additional channel-level broadcast after the
                // participant one.
                if (groupChannel.isBroadcast) {
                    this.enqueueLocalTask(new GroupChannelBroadcast(target, 6));
                }

                break;
            }
            case CHANNEL_LEAVE: {
                Logger2.dev("handleLeaveEvent(event: " + event + ", channel: " + target.describe() + ")");
                if (!(target instanceof GroupChannel)) {
                    break;
                }

                JsonObject2 payload = event.getPayloadJson();
                // A leave event without payload is ignored; the payload both describes the leaving
                // member and feeds the count update for super channels.
                if (payload == null) {
                    break;
                }

                AppContext appContext;
                Sender leftUser = new Member2(appContext = this.context, payload);
                JsonObject2 membersJson = (JsonObject2) event.membersJson.getValue();
                // A member list in the event takes precedence; otherwise super channels update
                // only their count, and others apply the leaving member and call clearMembers.
                if (membersJson != null) {
                    ((GroupChannel) target).loadMembers(membersJson);
                } else {
                    GroupChannel groupChannel = (GroupChannel) target;
                    if (groupChannel.isSuper) {
                        groupChannel.updateMemberCount(event.ts, payload);
                    } else {
                        groupChannel.getOrCreateMember(leftUser);
                        groupChannel.clearMembers();
                    }
                }

                Boolean hasBot = event.hasBot;
                if (hasBot != null) {
                    ((GroupChannel) target).hasBot = hasBot;
                }

                Boolean hasAiBot = event.hasAiBot;
                if (hasAiBot != null) {
                    ((GroupChannel) target).hasAiBot = hasAiBot;
                }

                Sender currentUser = appContext.currentUser;
                // When the current user left, unread counts and invite and join times are reset.
                // If the context is not disposing and initConfig has autoLeave, the state becomes
                // LEFT and the channel is fully persisted only when keepCached is also set;
                // otherwise only upsertChannelByUrl runs with the channel's isPublic flag. Without
                // autoLeave the state becomes NONE with the URL-based write. disposing and
                // initConfig are read again before keepCached.
                if (Intrinsics.areEqual(currentUser != null ? currentUser.userId : null, leftUser.userId)) {
                    GroupChannel groupChannel = (GroupChannel) target;
                    groupChannel.setUnreadMessageCount(0);
                    groupChannel.setUnreadMentionCount(0);
                    groupChannel.invitedAt = 0L;
                    groupChannel.joinedAt = 0L;
                    InitConfig config;
                    if (!appContext.disposing.get() && (config = appContext.initConfig) != null && config.autoLeave) {
                        groupChannel.setMyMemberState(MemberState.LEFT);
                        InitConfig cacheConfig;
                        if (!appContext.disposing.get() && (cacheConfig = appContext.initConfig) != null && cacheConfig.keepCached) {
                            upsertToMemoryAndDb(this, target);
                        } else {
                            this.getChannelDb().upsertChannelByUrl(target.getUrl(), groupChannel.isPublic);
                        }
                    } else {
                        groupChannel.setMyMemberState(MemberState.NONE);
                        this.getChannelDb().upsertChannelByUrl(target.getUrl(), groupChannel.isPublic);
                    }
                } else {
                    // Another member left, so the channel is simply persisted.
                    upsertToMemoryAndDb(this, target);
                }

                GroupChannel groupChannel = (GroupChannel) target;
                // The leaver's typing state is cleared, and the typing broadcast below is queued
                // only if that changed it.
                boolean typingChanged = groupChannel.updateTypingStatus(leftUser, false);
                this.enqueueLocalTask(new w_2(22, target, leftUser));
                if (groupChannel.isBroadcast) {
                    this.enqueueLocalTask(new GroupChannelBroadcast(target, 7));
                }

                if (typingChanged) {
                    this.enqueueLocalTask(new GroupChannelBroadcast(target, 8));
                }

                break;
            }
            case TYPING_START:
            case TYPING_END: {
                Logger2.dev("handleTypingEvent(event: " + event + ", channel: " + target.describe() + ")");
                if (!(target instanceof GroupChannel)) {
                    break;
                }

                JsonObject2 payload = event.getPayloadJson();
                if (payload == null) {
                    break;
                }

                // The typing user comes from the payload; TYPING_START marks them typing and
                // TYPING_END clears it, and the broadcast is queued either way.
                Sender typingUser = new Sender(this.context, payload);
                ((GroupChannel) target).updateTypingStatus(typingUser, event.category == ChannelEventType.TYPING_START);
                this.enqueueLocalTask(new GroupChannelBroadcast(target, 15));
                break;
            }
            case CHANNEL_ENTER:
            case CHANNEL_EXIT: {
                Logger2.dev("handleEnterExitEvent(event: " + event + ", channel: " + target.describe() + ") participantCount: " + (Integer) event.participantCount.getValue());
                // Only open channels track enter and exit. Without a payload nothing is queued,
                // not even the channel broadcast.
                if (!(target instanceof OpenChannel)) {
                    break;
                }

                JsonObject2 payload = event.getPayloadJson();
                if (payload != null) {
                    Sender user = new Sender(this.context, payload);
                    Integer participantCount = (Integer) event.participantCount.getValue();
                    // A missing count leaves the previous participantCount in place.
                    if (participantCount != null) {
                        ((OpenChannel) target).participantCount = participantCount;
                    }

                    // Both tasks go to eventQueue alone: the enter or exit broadcast first, then
                    // the channel broadcast.
                    RunnerPool queue = this.eventQueue;
                    if (event.category == ChannelEventType.CHANNEL_ENTER) {
                        queue.submit(new BroadcastAction(target, user, 2));
                    } else {
                        queue.submit(new BroadcastAction(target, user, 3));
                    }

                    queue.submit(new GroupChannelBroadcast(target, 2));
                }

                break;
            }
            case USER_CHANNEL_MUTE:
            case USER_CHANNEL_UNMUTE: {
                Logger2.dev("handleMuteEvent(event: " + event + ", channel: " + target.describe() + ")");
                if (target instanceof FeedChannel) {
                    break;
                }

                // Feed channels are skipped. A muted user is built as a StatusSender with MUTED,
                // an unmuted one as a plain Sender from the same payload.
                boolean muted = event.category == ChannelEventType.USER_CHANNEL_MUTE;
                JsonObject2 payload = event.getPayloadJson();
                if (payload != null) {
                    AppContext appContext = this.context;
                    Sender user;
                    if (muted) {
                        user = new StatusSender(appContext, payload, SenderStatus.MUTED);
                    } else {
                        user = new Sender(appContext, payload);
                    }

                    // Only group channels store the mute and are persisted; open channels only get
                    // the broadcast.
                    if (target instanceof GroupChannel) {
                        ((GroupChannel) target).setMemberMuted(user, muted);
                        upsertToMemoryAndDb(this, target);
                    }

                    // Both the mute and unmute broadcasts go through enqueueTask without the
                    // deferred queue.
                    if (muted) {
                        this.enqueueTask(new BroadcastAction(target, user, 4), false);
                        break;
                    }

                    this.enqueueTask(new BroadcastAction(target, user, 5), false);
                }

                break;
            }
            case USER_CHANNEL_BAN:
            case USER_CHANNEL_UNBAN: {
                Logger2.dev("handleBanEvent(event: " + event + ", channel: " + target.describe() + ")");
                if (target instanceof FeedChannel) {
                    break;
                }

                // Without a payload the event is ignored. An unban changes no stored state and
                // only queues the unban broadcast.
                boolean banned = event.category == ChannelEventType.USER_CHANNEL_BAN;
                JsonObject2 payload = event.getPayloadJson();
                if (payload == null) {
                    break;
                }

                AppContext appContext = this.context;
                Sender user;
                if (banned) {
                    user = new StatusSender(appContext, payload, SenderStatus.BANNED);
                } else {
                    user = new Sender(appContext, payload);
                }

                if (banned) {
                    boolean isGroupChannel = target instanceof GroupChannel;
                    String bannedUserId = user.userId;
                    if (isGroupChannel) {
                        GroupChannel groupChannel = (GroupChannel) target;
                        // Same member handling as a leave: super channels update the count, others
                        // apply the member and call clearMembers, and the bot flags follow.
                        if (groupChannel.isSuper) {
                            groupChannel.updateMemberCount(event.ts, payload);
                        } else {
                            groupChannel.getOrCreateMember(user);
                            groupChannel.clearMembers();
                        }

                        Boolean hasBot = event.hasBot;
                        if (hasBot != null) {
                            groupChannel.hasBot = hasBot;
                        }

                        Boolean hasAiBot = event.hasAiBot;
                        if (hasAiBot != null) {
                            groupChannel.hasAiBot = hasAiBot;
                        }

                        Sender currentUser = appContext.currentUser;
                        // A banned current user goes through the same resets and the same
                        // autoLeave and keepCached rules as the leave case above.
                        if (Intrinsics.areEqual(currentUser != null ? currentUser.userId : null, bannedUserId)) {
                            groupChannel.setUnreadMessageCount(0);
                            groupChannel.setUnreadMentionCount(0);
                            groupChannel.invitedAt = 0L;
                            groupChannel.joinedAt = 0L;
                            InitConfig config;
                            if (!appContext.disposing.get() && (config = appContext.initConfig) != null && config.autoLeave) {
                                groupChannel.setMyMemberState(MemberState.LEFT);
                                InitConfig cacheConfig;
                                if (!appContext.disposing.get() && (cacheConfig = appContext.initConfig) != null && cacheConfig.keepCached) {
                                    upsertToMemoryAndDb(this, target);
                                } else {
                                    this.getChannelDb().upsertChannelByUrl(target.getUrl(), groupChannel.isPublic);
                                }
                            } else {
                                groupChannel.setMyMemberState(MemberState.NONE);
                                this.getChannelDb().upsertChannelByUrl(target.getUrl(), groupChannel.isPublic);
                            }
                        } else {
                            upsertToMemoryAndDb(this, target);
                        }
                    } else {
                        // For a non-group channel only a ban of the current user has an effect,
                        // passing the URL to ChannelDeserializer.evict.
                        Sender currentUser = appContext.currentUser;
                        if (Intrinsics.areEqual(currentUser != null ? currentUser.userId : null, bannedUserId)) {
                            ChannelDeserializer.evict(target.getUrl());
                        }
                    }
                }

                if (banned) {
                    this.enqueueTask(new BroadcastAction(target, user, 0), false);
                    break;
                }

                this.enqueueTask(new BroadcastAction(target, user, 1), false);
                break;
            }
            case CHANNEL_FREEZE:
            case CHANNEL_UNFREEZE: {
                Logger2.dev("handleFreezeEvent(event: " + event + ", channel: " + target.describe() + ")");
                if (target instanceof FeedChannel) {
                    break;
                }

                // The frozen value is stored and persisted only when present, but the freeze or
                // unfreeze broadcast follows the event category even if the value is missing.
                Boolean frozen = (Boolean) event.frozen.getValue();
                if (frozen != null) {
                    target.frozen = frozen;
                    upsertToMemoryAndDb(this, target);
                }

                if (event.category == ChannelEventType.CHANNEL_FREEZE) {
                    this.enqueueTask(new GroupChannelBroadcast(target, 3), false);
                    break;
                }

                this.enqueueTask(new GroupChannelBroadcast(target, 4), false);
                break;
            }
            case CHANNEL_PROP_CHANGED: {
                Logger2.dev("handleChannelPropChanged(event: " + event + ", channel: " + target.describe() + ")");
                // Applies to every channel type, feed included; the change goes through the lambda
                // and the broadcast includes the deferred queue.
                CommonUtils.applyToSource(target, new w_2(21, this, target));
                this.enqueueTask(new GroupChannelBroadcast(target, 0), true);
                break;
            }
            case CHANNEL_META_DATA_CHANGED: {
                Logger2.dev("handleMetaDataEvent(event: " + event + ", channel: " + target.describe() + ")");
                if (target instanceof FeedChannel) {
                    break;
                }

                Map metaDataUpdates = (Map) event.metaDataUpdates.getValue();
                Map metaDataDeletes = (Map) event.metaDataDeletes.getValue();
                List metaKeys = (List) event.metaKeys.getValue();
                // Updates and deletes both pass through updateMetaData with the event timestamp,
                // updates first.
                target.updateMetaData(event.ts, metaDataUpdates);
                target.updateMetaData(event.ts, metaDataDeletes);
                long ts = event.ts;
                if (!metaKeys.isEmpty()) {
                    // Keys in metaKeys are removed from cachedMetaData one by one with the event
                    // timestamp while the cache's lock is held, so other code locking on it never
                    // sees a partial removal.
                    MetaDataCache cache = target.cachedMetaData;
                    List keys = CollectionUtils.toList((Iterable) metaKeys);
                    Map removedEntries = new LinkedHashMap<>();
                    synchronized (cache.lock) {
                        for (Object key : keys) {
                            Object removed = cache.remove(ts, key);
                            if (removed != null) {
                                removedEntries.put(key, removed);
                            }
                        }
                    }
                }

                // Persisted if any of the three collections is non-empty; each non-empty
                // collection then queues its own broadcast without the deferred queue.
                if (!metaDataUpdates.isEmpty() || !metaDataDeletes.isEmpty() || !metaKeys.isEmpty()) {
                    upsertToMemoryAndDb(this, target);
                }

                if (!metaDataUpdates.isEmpty()) {
                    this.enqueueTask(new ParamsBroadcast(target, metaDataUpdates, 2), false);
                }

                if (!metaDataDeletes.isEmpty()) {
                    this.enqueueTask(new ParamsBroadcast(target, metaDataDeletes, 3), false);
                }

                if (!metaKeys.isEmpty()) {
                    this.enqueueTask(new UserListBroadcast(target, metaKeys, 2), false);
                }

                break;
            }
            case CHANNEL_META_COUNTERS_CHANGED: {
                Logger2.dev("handleMetaCountersEvent(event: " + event + ", channel: " + target.describe() + ")");
                if (target instanceof FeedChannel) {
                    break;
                }

                // Counter events change nothing stored here; each non-empty collection only queues
                // its own broadcast.
                Map counterUpdates = (Map) event.counterUpdates.getValue();
                Map counterDeletes = (Map) event.counterDeletes.getValue();
                List counterKeys = (List) event.counterKeys.getValue();
                if (!counterUpdates.isEmpty()) {
                    this.enqueueTask(new ParamsBroadcast(target, counterUpdates, 0), false);
                }

                if (!counterDeletes.isEmpty()) {
                    this.enqueueTask(new ParamsBroadcast(target, counterDeletes, 1), false);
                }

                if (!counterKeys.isEmpty()) {
                    this.enqueueTask(new UserListBroadcast(target, counterKeys, 1), false);
                }

                break;
            }
            case CHANNEL_PINNED_MESSAGE_UPDATED: {
                Logger2.dev("handlePinMessageUpdatedEvent(event: " + event + ", channel: " + target.describe() + ")");
                if (!(target instanceof GroupChannel)) {
                    break;
                }

                JsonObject2 payload = event.getPayloadJson();
                // Persistence and broadcast happen only when updatePinnedMessage2 returns true for
                // the payload and timestamp.
                if (payload == null || !((GroupChannel) target).updatePinnedMessage2(payload, event.ts)) {
                    break;
                }

                upsertToMemoryAndDb(this, target);
                this.enqueueLocalTask(new GroupChannelBroadcast(target, 11));
                break;
            }
            case CHANNEL_HIDDEN: {
                Logger2.dev("handleHiddenEvent(event: " + event + ", channel: " + target.describe() + ")");
                if (!(target instanceof GroupChannel)) {
                    break;
                }

                // With clearOnHide, unread counts are zeroed and the message offset is applied;
                // get() waits for that result and any exception from it is discarded, so hiding
                // continues either way.
                if ((Boolean) event.clearOnHide.getValue()) {
                    GroupChannel groupChannel = (GroupChannel) target;
                    groupChannel.setUnreadMessageCount(0);
                    groupChannel.setUnreadMentionCount(0);
                    try {
                        ((GroupChannel) target).parseMessageOffset(event.messageOffset).get();
                    } catch (Exception ignored) {
                    }
                }

                GroupChannel groupChannel = (GroupChannel) target;
                Boolean autoUnhide = (Boolean) event.autoUnhide.getValue();
                HiddenState hiddenState;
                // autoUnhide true or absent maps to HIDDEN_ALLOW_AUTO_UNHIDE, and false to
                // HIDDEN_PREVENT_AUTO_UNHIDE.
                if (Intrinsics.areEqual(autoUnhide, Boolean.TRUE)) {
                    hiddenState = HiddenState.HIDDEN_ALLOW_AUTO_UNHIDE;
                } else if (Intrinsics.areEqual(autoUnhide, Boolean.FALSE)) {
                    hiddenState = HiddenState.HIDDEN_PREVENT_AUTO_UNHIDE;
                } else {
                    if (autoUnhide != null) {
                        throw new NoWhenBranchMatchedException();
                    }
                    hiddenState = HiddenState.HIDDEN_ALLOW_AUTO_UNHIDE;
                }

                groupChannel.setHiddenState(hiddenState);
                upsertToMemoryAndDb(this, target);
                // Broadcast on the local queue pair, whereas the unhide case below uses
                // enqueueTask with the deferred queue.
                this.enqueueLocalTask(new GroupChannelBroadcast(target, 5));
                break;
            }
            case CHANNEL_UNHIDDEN:
                Logger2.dev("handleUnhiddenEvent(event: " + event + ", channel: " + target.describe() + ")");
                if (!(target instanceof GroupChannel)) {
                    break;
                }

                ((GroupChannel) target).setHiddenState(HiddenState.UNHIDDEN);
                upsertToMemoryAndDb(this, target);
                this.enqueueTask(new GroupChannelBroadcast(target, 16), true);
                break;
            case CHANNEL_OPERATOR_CHANGED: {
                Logger2.dev("handleOperatorChanged(event: " + event + ", channel: " + target.describe() + ")");
                if (target instanceof FeedChannel) {
                    break;
                }

                // Feed channels are skipped. For a group channel with a logged-in user, myRole
                // becomes OPERATOR when the user's id is in the new list and NONE otherwise; with
                // no user the role stays as it was. Group and open channels then take the list
                // with the event timestamp.
                List operators = (List) event.operators.getValue();
                boolean isGroupChannel = target instanceof GroupChannel;
                long ts = event.ts;
                if (isGroupChannel) {
                    Sender currentUser = this.context.currentUser;
                    if (currentUser != null) {
                        GroupChannel groupChannel = (GroupChannel) target;
                        OperatorType role = OperatorType.NONE;
                        for (Object operator : operators) {
                            if (Intrinsics.areEqual(((Sender) operator).userId, currentUser.userId)) {
                                role = OperatorType.OPERATOR;
                                break;
                            }
                        }

                        groupChannel.myRole = role;
                    }

                    target.updateOperators(ts, operators);
                } else if (target instanceof OpenChannel) {
                    target.updateOperators(ts, operators);
                }

                // Persisted and broadcast for every non-feed channel, including types that took no
                // operator update.
                upsertToMemoryAndDb(this, target);
                this.enqueueTask(new GroupChannelBroadcast(target, 10), false);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Registers the handler under key in exactly one of the three pools built with false, chosen
     * by the handler's runtime class; putEntry always receives false.
     */
    public final void addCacheEntry(String key, BaseChannelHandler handler) {
        if (handler instanceof ForwardingChannelHandler) {
            this.preCommitQueue.putEntry(false, key, handler);
        } else if (handler instanceof CollectionEventAdapter) {
            this.postMemoryQueue.putEntry(false, key, handler);
        } else {
            this.postCommitQueue.putEntry(false, key, handler);
        }
    }

    /**
     * Removes the key from all three pools, so the caller needs no record of which pool holds it.
     */
    public final void removeCacheEntry(String key) {
        this.preCommitQueue.removeEntry(key);
        this.postMemoryQueue.removeEntry(key);
        this.postCommitQueue.removeEntry(key);
    }

    /**
     * Delegates with a one-element list and returns the instance it was given, not what the
     * database layer returns.
     */
    public final BaseChannel upsertChannel(BaseChannel channel, ChannelUpsertType channelUpsertType) {
        Logger2.dev("upsertChannel: " + channel.getUrl() + ", " + channel.getName() + ", mode: " + channelUpsertType);
        this.upsertChannels(AppUtilsKt.singletonListOf(channel), channelUpsertType);
        return channel;
    }

    /**
     * Only logs the count and mode; the database layer applies the upserts and its result is
     * returned unchanged.
     */
    public final List upsertChannels(List channel, ChannelUpsertType channelUpsertType) {
        Logger2.dev("upsertChannels: " + channel.size() + ", mode: " + channelUpsertType);
        return this.getChannelDb().applyChannelUpserts(channel, channelUpsertType);
    }

    /**
     * Turns group channel JSON objects into channels, upserts them in the given mode and returns
     * their URLs in list order. In DB mode fresh instances are built from the JSON without
     * consulting the cache; in the memory modes the database layer produces the channels.
     */
    public final ArrayList upsertGroupChannels(List channelObjects, ChannelUpsertType channelUpsertType) {
        List channels;
        switch (channelUpsertType) {
            case DB: {
                Iterable objects = (Iterable) channelObjects;
                ArrayList created = new ArrayList<>(CollectionUtilsKt.sizeOrDefault(objects, 10));
                for (JsonObject2 obj : (Iterable<JsonObject2>) objects) {
                    created.add(this.newChannelInstance(ChannelType.GROUP, obj));
                }
                channels = created;
                break;
            }
            case MEMORY:
            case MEMORY_AND_DB:
                channels = this.getChannelDb().getChannelsByType(ChannelType.GROUP, channelObjects);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        this.upsertChannels(channels, channelUpsertType);
        Iterable upserted = (Iterable) channels;
        ArrayList urls = new ArrayList<>(CollectionUtilsKt.sizeOrDefault(upserted, 10));
        for (BaseChannel channel : (Iterable<BaseChannel>) upserted) {
            urls.add(channel.getUrl());
        }

        return urls;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
