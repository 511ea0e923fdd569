/*
 * Specialises the base message collection for a group channel by wiring a local message listener
 * into the shared handler registry and by requesting both message and poll changelogs.
 * Construction registers the handler at once and restores the last synced poll token from the
 * preference store under a key built from the channel URL. requestChangeLogs replaces any pending
 * message or poll sync on the repository with a new one before scheduling it, and unregister
 * removes the handler under the same id used to register it.
 */
package app.channel.sync;

import app.actions2.PreferenceStore;
import app.broadcast.ChannelManager;
import app.cache.message.FileMessageSender;
import app.cache.message.MessageRepository;
import app.cache.query.MessageCollectionCreateParams;
import app.channel.GroupChannel;
import app.codec.PollChangeLogsHandler;
import app.context.EventDispatcher;
import app.core2.AppContext;
import app.core2.ListenerNotifier;
import app.log.Logger2;
import app.session.ChannelDeserializer;
import app.sync.BackSyncTask;
import app.sync.MessageChangeLogsSync;
import app.sync.PollChangeLogsSync;
import app.task.TaskCallable;
import net.JsonUtils;

public final class MessageCollectionChannelHandler extends BaseMessageCollection {
    /**
     * The id is built from the instance's identity hash, and register and unregister both use it,
     * so add and remove always refer to this collection's entry.
     */
    public final String handlerId = "MESSAGE_COLLECTION_GROUP_CHANNEL_HANDLER_ID_" + System.identityHashCode(this);
    public String lastSyncedPollToken;
    /**
     * Built as the fixed prefix plus the channel URL, so each channel keeps its own saved poll
     * token.
     */
    public final String pollTokenKey;

    public MessageCollectionChannelHandler(AppContext context, ChannelManager channelManager, FileMessageSender messageManager, EventDispatcher statCollectorManager, ListenerNotifier listenerNotifier, String channelUrl, GroupChannel groupChannel, MessageCollectionCreateParams messageCollectionCreateParams) {
        super(context, channelManager, statCollectorManager, messageManager, listenerNotifier, channelUrl, groupChannel, messageCollectionCreateParams.messageListParams, messageCollectionCreateParams.startingPoint, messageCollectionCreateParams.active);
        this.pollTokenKey = "LAST_SYNCED_POLL_TOKEN_" + ((GroupChannel) this.channel).url;
        // register runs once the base constructor has set the channel and after the field
        // initialisers, so handlerId and pollTokenKey already hold their values when the handler
        // is added.
        register();
        PreferenceStore store = PreferenceStore.INSTANCE;
        String savedToken = JsonUtils.getString(store, this.pollTokenKey);
        this.lastSyncedPollToken = savedToken;
        String key = this.pollTokenKey;
        // A null saved token removes the key from the store, and a non-null one is written back
        // under the same key, so store and field agree after construction.
        if (savedToken == null) {
            JsonUtils.remove(store, key);
            return;
        }
        JsonUtils.putString(store, key, savedToken);
    }

    @Override
    public final void requestChangeLogs() {
        Logger2.debug(">> " + getClassName() + "::requestChangeLogs()");
        // Message changelogs are requested only once the collection is initialised, but the poll
        // changelog request below runs on every call.
        if (isInitialized()) {
            CursorAccessor cursorAccessor = new CursorAccessor(this, 0);
            MessageChangelogHandler messageChangelogHandler = new MessageChangelogHandler(this, 3);
            MessageRepository messageRepository = this.messageRepository;
            messageRepository.getClass();
            Logger2.debug(">> MessageRepository::requestMessageChangeLogs()");
            MessageChangeLogsSync messageChangeLogsSync = new MessageChangeLogsSync(messageRepository.context, messageRepository.api, messageRepository.channel, ChannelDeserializer.convert(messageRepository.params), cursorAccessor);
            // Any message changelog sync still pending is cancelled before the new one is stored,
            // so the repository keeps at most one such sync and the next call can cancel this one.
            BackSyncTask backSyncTask = messageRepository.pendingSync;
            if (backSyncTask != null) {
                backSyncTask.cancel();
            }
            messageRepository.pendingSync = messageChangeLogsSync;
            TaskCallable taskCallable = new TaskCallable(14, messageRepository, messageChangelogHandler);
            com.bumptech.glide.c_2.T1(messageRepository.cacheExecutor, taskCallable);
        }
        // Poll changelogs follow the same pattern: cancel the sync held in sendRequest, store the
        // new one, then schedule it on the poll executor.
        CursorAccessor cursorAccessor2 = new CursorAccessor(this, 2);
        PollChangeLogsHandler pollChangeLogsHandler = new PollChangeLogsHandler(21, this);
        MessageRepository messageRepository2 = this.messageRepository;
        messageRepository2.getClass();
        Logger2.debug(">> MessageRepository::requestPollChangeLogs()");
        PollChangeLogsSync pollChangeLogsSync = new PollChangeLogsSync(messageRepository2.context, messageRepository2.api, messageRepository2.channel, cursorAccessor2);
        BackSyncTask backSyncTask3 = messageRepository2.sendRequest;
        if (backSyncTask3 != null) {
            backSyncTask3.cancel();
        }
        messageRepository2.sendRequest = pollChangeLogsSync;
        TaskCallable taskCallable2 = new TaskCallable(13, messageRepository2, pollChangeLogsHandler);
        com.bumptech.glide.c_2.T1(messageRepository2.pollExecutor, taskCallable2);
    }

    @Override
    public final void register() {
        super.register();
        LocalMessageListener localMessageListener = new LocalMessageListener(this);
        ChannelEventHandler channelEventHandler = new ChannelEventHandler(this, localMessageListener);
        // The listener and the event handler both point back to this collection, so events
        // reaching the registry under handlerId feed this collection's notifications.
        this.handlerRegistry.add(this.handlerId, channelEventHandler);
    }

    @Override
    public final void unregister() {
        super.unregister();
        Logger2.dev("unregister");
        String handlerId = this.handlerId;
        this.handlerRegistry.remove(handlerId);
    }
}
