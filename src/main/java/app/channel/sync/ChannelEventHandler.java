/*
 * Adapts channel events from the broadcast layer into calls on a BaseCollection, with the behavior
 * for each event chosen by kind. Kind 0 turns events from non-open channels into collection hooks,
 * most often onUserLeft with an event type and a detail object. Kind 1 turns reaction and
 * thread-info updates into onMessageUpdated2 calls for messages already held by a
 * BaseMessageCollection. Kind 2 passes reaction and thread-info updates to a
 * MessageCollectionChannelHandler's eventHandler. Events a kind does not handle are only
 * null-checked, except channel deletion, mentions and message updates, which go to the
 * ForwardingChannelHandler base implementation.
 */
package app.channel.sync;

import app.broadcast.ForwardingChannelHandler;
import app.calendar2.AppUtilsKt;
import app.channel.BaseChannel;
import app.channel.ChannelSerializer;
import app.channel.ChannelType;
import app.channel.GroupChannel;
import app.channel.OpenChannel;
import app.kotlin.util.Intrinsics;
import app.message.BaseMessage2;
import reaction.ReceiptParser;
import request.MultiHandler;
import storage.disk.ThreadInfoEvent;
import user.RestrictedUser;
import user.Sender;

import java.util.List;
import java.util.Map;

public final class ChannelEventHandler extends ForwardingChannelHandler {
    // 0 notifies the collection, 1 handles message updates, 2 forwards to the wrapped handler
    public final int kind;
    public final BaseCollection collection;

    /**
     * This constructor wraps no handler: null goes to the base class. BaseCollection.register
     * builds it with kind 0.
     */
    public ChannelEventHandler(BaseCollection collection, int kind) {
        super(null);
        this.kind = kind;
        this.collection = collection;
    }

    /**
     * Always kind 2, with the listener as the wrapped handler. onReactionUpdated and
     * onThreadInfoUpdated rely on this, casting collection back to
     * MessageCollectionChannelHandler.
     */
    public ChannelEventHandler(MessageCollectionChannelHandler collection, LocalMessageListener listener) {
        super(listener);
        this.kind = 2;
        this.collection = collection;
    }

    @Override
    public final void onChannelChanged(BaseChannel channel) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(channel, "channel");
                // Every kind-0 callback that receives a BaseChannel drops open channels. Only the
                // list-loaded and synced callbacks skip this test.
                if (!(channel instanceof OpenChannel)) {
                    ChannelEventType eventType = ChannelEventType.EVENT_CHANNEL_CHANGED;
                    ChannelEventCategory category = ChannelEventCategory.categoryChannel;
                    // A channel change reaches the collection through onUserLeft, tagged
                    // EVENT_CHANNEL_CHANGED with categoryChannel as the detail. Many other events
                    // use the same hook, and the event type is what tells this call apart from
                    // them.
                    collection.onUserLeft(eventType, category, channel);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(channel, "channel");
                return;
        }
    }

    @Override
    public final void onChannelDeleted(String channelUrl, ChannelType channelType) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
                Intrinsics.checkNotNullParameter(channelType, "channelType");
                // A deletion carries only a URL and a type, so open channels are filtered by
                // channelType instead of instanceof. The call goes to onChannelDeleted2 rather
                // than onUserLeft.
                if (channelType != ChannelType.OPEN) {
                    ChannelEventType eventType = ChannelEventType.EVENT_CHANNEL_DELETED;
                    ChannelEventCategory category = ChannelEventCategory.categoryPoll;
                    collection.onChannelDeleted2(eventType, category, channelUrl, channelType);
                }
                return;
            default:
                // Kinds other than 0 leave deletion to the ForwardingChannelHandler base
                // implementation.
                super.onChannelDeleted(channelUrl, channelType);
                return;
        }
    }

    @Override
    public final void onChannelFrozen(BaseChannel channel) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(channel, "channel");
                if (!(channel instanceof OpenChannel)) {
                    ChannelEventType eventType = ChannelEventType.EVENT_CHANNEL_FROZEN;
                    ChannelEventCategory category = ChannelEventCategory.categoryUser;
                    // Frozen and unfrozen use the same hook and differ only in event type and
                    // category: categoryUser here, categoryRead for unfrozen.
                    collection.onUserLeft(eventType, category, channel);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(channel, "channel");
                return;
        }
    }

    @Override
    public final void onChannelUnfrozen(BaseChannel channel) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(channel, "channel");
                if (!(channel instanceof OpenChannel)) {
                    ChannelEventType eventType = ChannelEventType.EVENT_CHANNEL_UNFROZEN;
                    ChannelEventCategory category = ChannelEventCategory.categoryRead;
                    collection.onUserLeft(eventType, category, channel);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(channel, "channel");
                return;
        }
    }

    @Override
    public final void onMentioned(BaseChannel channel, BaseMessage2 message) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(channel, "channel");
                Intrinsics.checkNotNullParameter(message, "message");
                if (!(channel instanceof OpenChannel)) {
                    ChannelEventType eventType = ChannelEventType.EVENT_MENTION;
                    // The detail wraps the mentioning message, so the collection receives the
                    // message itself rather than a fixed category.
                    MentionReceived mention = new MentionReceived(message);
                    collection.onUserLeft(eventType, mention, channel);
                }
                return;
            default:
                super.onMentioned(channel, message);
                return;
        }
    }

    @Override
    public final void onMessageDeleted(BaseChannel channel, long messageId) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(channel, "channel");
                if (!(channel instanceof OpenChannel)) {
                    // Deleted messages skip the onUserLeft path and go to onMessageDeleted2 with
                    // just the id.
                    collection.onMessageDeleted2(ChannelEventType.EVENT_MESSAGE_DELETED, channel, messageId);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(channel, "channel");
                return;
        }
    }

    @Override
    public final void onMessageReceived(BaseChannel channel, BaseMessage2 message) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(channel, "channel");
                Intrinsics.checkNotNullParameter(message, "message");
                if (!(channel instanceof OpenChannel)) {
                    ChannelSerializer serializer = BaseMessage2.SERIALIZER;
                    // The collection receives the copy made by cloneMessage, not the object the
                    // event delivered. When cloneMessage returns null, the event is dropped with
                    // no notice.
                    BaseMessage2 clonedMessage = MultiHandler.cloneMessage(message);
                    if (clonedMessage != null) {
                        collection.onMessageReceived(ChannelEventType.EVENT_MESSAGE_RECEIVED, channel, clonedMessage);
                    }
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(channel, "channel");
                Intrinsics.checkNotNullParameter(message, "message");
                return;
            default:
                Intrinsics.checkNotNullParameter(channel, "channel");
                Intrinsics.checkNotNullParameter(message, "message");
                return;
        }
    }

    @Override
    public final void onMessageUpdated(BaseChannel channel, BaseMessage2 message) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(channel, "channel");
                Intrinsics.checkNotNullParameter(message, "message");
                if (!(channel instanceof OpenChannel)) {
                    ChannelSerializer serializer = BaseMessage2.SERIALIZER;
                    BaseMessage2 clonedMessage = MultiHandler.cloneMessage(message);
                    if (clonedMessage != null) {
                        ChannelEventType eventType = ChannelEventType.EVENT_MESSAGE_UPDATED;
                        // Wrapped in a one-item list because onMessageUpdated2 takes a list; the
                        // reaction and thread-info paths pass the same shape.
                        List list = AppUtilsKt.singletonListOf(clonedMessage);
                        collection.onMessageUpdated2(eventType, channel, list);
                    }
                }
                return;
            default:
                // Kinds 1 and 2 forward message updates to the base implementation.
                super.onMessageUpdated(channel, message);
                return;
        }
    }

    @Override
    public final void onChannelMetaCounterCreated(BaseChannel channel, Map metaCounterMap) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(channel, "channel");
                Intrinsics.checkNotNullParameter(metaCounterMap, "metaCounterMap");
                if (!(channel instanceof OpenChannel)) {
                    ChannelEventType eventType = ChannelEventType.EVENT_CHANNEL_METACOUNTER_CREATED;
                    // Each meta-counter and metadata change wraps its payload in its own detail
                    // class and sends it to onUserLeft. The map is wrapped for created and updated
                    // events, and the key list for deleted events.
                    ComposableContent event = new ComposableContent(metaCounterMap);
                    collection.onUserLeft(eventType, event, channel);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(channel, "channel");
                Intrinsics.checkNotNullParameter(metaCounterMap, "metaCounterMap");
                return;
        }
    }

    @Override
    public final void onChannelMetaCounterDeleted(BaseChannel channel, List keys) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(channel, "channel");
                Intrinsics.checkNotNullParameter(keys, "keys");
                if (!(channel instanceof OpenChannel)) {
                    ChannelEventType eventType = ChannelEventType.EVENT_CHANNEL_METACOUNTER_DELETED;
                    // Deletions carry only the removed keys, not their old values.
                    ClearEvent event = new ClearEvent(keys);
                    collection.onUserLeft(eventType, event, channel);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(channel, "channel");
                Intrinsics.checkNotNullParameter(keys, "keys");
                return;
        }
    }

    @Override
    public final void onChannelMetaCounterUpdated(BaseChannel channel, Map metaCounterMap) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(channel, "channel");
                Intrinsics.checkNotNullParameter(metaCounterMap, "metaCounterMap");
                if (!(channel instanceof OpenChannel)) {
                    ChannelEventType eventType = ChannelEventType.EVENT_CHANNEL_METACOUNTER_UPDATED;
                    GridItemInfo event = new GridItemInfo(metaCounterMap);
                    collection.onUserLeft(eventType, event, channel);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(channel, "channel");
                Intrinsics.checkNotNullParameter(metaCounterMap, "metaCounterMap");
                return;
        }
    }

    @Override
    public final void onChannelMetaDataCreated(BaseChannel channel, Map metaDataMap) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(channel, "channel");
                Intrinsics.checkNotNullParameter(metaDataMap, "metaDataMap");
                if (!(channel instanceof OpenChannel)) {
                    ChannelEventType eventType = ChannelEventType.EVENT_CHANNEL_METADATA_CREATED;
                    HeadingAdvertEvent event = new HeadingAdvertEvent(metaDataMap);
                    collection.onUserLeft(eventType, event, channel);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(channel, "channel");
                Intrinsics.checkNotNullParameter(metaDataMap, "metaDataMap");
                return;
        }
    }

    @Override
    public final void onChannelMetaDataDeleted(BaseChannel channel, List keys) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(channel, "channel");
                Intrinsics.checkNotNullParameter(keys, "keys");
                if (!(channel instanceof OpenChannel)) {
                    ChannelEventType eventType = ChannelEventType.EVENT_CHANNEL_METADATA_DELETED;
                    LocationUpdateEvent event = new LocationUpdateEvent(keys);
                    collection.onUserLeft(eventType, event, channel);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(channel, "channel");
                Intrinsics.checkNotNullParameter(keys, "keys");
                return;
        }
    }

    @Override
    public final void onChannelMetaDataUpdated(BaseChannel channel, Map metaDataMap) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(channel, "channel");
                Intrinsics.checkNotNullParameter(metaDataMap, "metaDataMap");
                if (!(channel instanceof OpenChannel)) {
                    ChannelEventType eventType = ChannelEventType.EVENT_CHANNEL_METADATA_UPDATED;
                    // OnMetaDataUpdated compares by its map, so two updates with equal maps
                    // produce equal details.
                    OnMetaDataUpdated event = new OnMetaDataUpdated(metaDataMap);
                    collection.onUserLeft(eventType, event, channel);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(channel, "channel");
                Intrinsics.checkNotNullParameter(metaDataMap, "metaDataMap");
                return;
        }
    }

    @Override
    public final void onOperatorUpdated(BaseChannel channel) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(channel, "channel");
                if (!(channel instanceof OpenChannel)) {
                    ChannelEventType eventType = ChannelEventType.EVENT_OPERATOR_UPDATED;
                    // Operator changes carry no payload, only categoryDelivery as the detail.
                    ChannelEventCategory category = ChannelEventCategory.categoryDelivery;
                    collection.onUserLeft(eventType, category, channel);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(channel, "channel");
                return;
        }
    }

    @Override
    public final void onReactionUpdated(BaseChannel channel, ReceiptParser reactionEvent) {
        // There is no kind-0 case here, so reaction updates reaching a kind-0 handler fall to the
        // default branch and are only null-checked.
        int kind = this.kind;
        BaseCollection collection = this.collection;
        switch (kind) {
            case 1:
                {
                    Intrinsics.checkNotNullParameter(channel, "channel");
                    Intrinsics.checkNotNullParameter(reactionEvent, "reactionEvent");
                    // Kind 1 requires the collection to be a BaseMessageCollection; otherwise this
                    // cast throws ClassCastException.
                    BaseMessageCollection messageCollection = (BaseMessageCollection) collection;
                    // An update is reported only when the collection is INITIALIZED and shows the
                    // event's channel, and only for a message it already holds that
                    // matchesReaction accepts. For example, a reaction on message 42 is dropped if
                    // 42 is not in sortedMessages.
                    if (messageCollection.isInitialized() && messageCollection.isCurrentChannel(channel.getUrl())) {
                        long messageId = reactionEvent.messageId;
                        BaseMessage2 message = messageCollection.sortedMessages.getMessage(messageId);
                        if (message != null && message.matchesReaction(reactionEvent)) {
                            // The message sent is the cached instance from sortedMessages, not a
                            // copy.
                            messageCollection.onMessageUpdated2(ChannelEventType.EVENT_REACTION_UPDATED, channel, AppUtilsKt.singletonListOf(message));
                        }
                    }
                    return;
                }
            case 2:
                // Kind 2 forwards the raw event to the wrapped collection's eventHandler without
                // checking state or channel.
                Intrinsics.checkNotNullParameter(channel, "channel");
                Intrinsics.checkNotNullParameter(reactionEvent, "reactionEvent");
                ((MessageCollectionChannelHandler) collection).eventHandler.onReactionUpdated(channel, reactionEvent);
                return;
            default:
                Intrinsics.checkNotNullParameter(channel, "channel");
                Intrinsics.checkNotNullParameter(reactionEvent, "reactionEvent");
                return;
        }
    }

    @Override
    public final void onThreadInfoUpdated(BaseChannel channel, ThreadInfoEvent threadInfoUpdateEvent) {
        int kind = this.kind;
        BaseCollection collection = this.collection;
        switch (kind) {
            case 1:
                {
                    Intrinsics.checkNotNullParameter(channel, "channel");
                    Intrinsics.checkNotNullParameter(threadInfoUpdateEvent, "threadInfoUpdateEvent");
                    // This uses the same gate as reactions: the collection must be initialized and
                    // on the current channel, and the cached message must pass matchesThreadInfo.
                    // Otherwise nothing is reported.
                    BaseMessageCollection messageCollection = (BaseMessageCollection) collection;
                    if (messageCollection.isInitialized() && messageCollection.isCurrentChannel(channel.getUrl())) {
                        long messageId = threadInfoUpdateEvent.messageId;
                        BaseMessage2 message = messageCollection.sortedMessages.getMessage(messageId);
                        if (message != null && message.matchesThreadInfo(threadInfoUpdateEvent)) {
                            messageCollection.onMessageUpdated2(ChannelEventType.EVENT_THREAD_INFO_UPDATED, channel, AppUtilsKt.singletonListOf(message));
                        }
                    }
                    return;
                }
            case 2:
                Intrinsics.checkNotNullParameter(channel, "channel");
                Intrinsics.checkNotNullParameter(threadInfoUpdateEvent, "threadInfoUpdateEvent");
                ((MessageCollectionChannelHandler) collection).eventHandler.onThreadInfoUpdated(channel, threadInfoUpdateEvent);
                return;
            default:
                Intrinsics.checkNotNullParameter(channel, "channel");
                Intrinsics.checkNotNullParameter(threadInfoUpdateEvent, "threadInfoUpdateEvent");
                return;
        }
    }

    @Override
    public final void onUserBanned(BaseChannel channel, RestrictedUser restrictedUser) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(channel, "channel");
                Intrinsics.checkNotNullParameter(restrictedUser, "restrictedUser");
                if (!(channel instanceof OpenChannel)) {
                    ChannelEventType eventType = ChannelEventType.EVENT_USER_BANNED;
                    OnUserBanned event = new OnUserBanned(restrictedUser);
                    // Banning goes through leaveChannel, which splits by signed-in user: the
                    // current user triggers onCurrentUserLeft, and anyone else triggers
                    // onUserLeft.
                    BaseCollection.leaveChannel(collection, eventType, event, channel, restrictedUser);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(channel, "channel");
                Intrinsics.checkNotNullParameter(restrictedUser, "restrictedUser");
                return;
        }
    }

    @Override
    public final void onUserMuted(BaseChannel channel, RestrictedUser restrictedUser) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(channel, "channel");
                Intrinsics.checkNotNullParameter(restrictedUser, "restrictedUser");
                if (!(channel instanceof OpenChannel)) {
                    BaseCollection collection = this.collection;
                    // Here the current user comes from client.currentUser. With nobody signed in
                    // the id is null, and areEqual treats two nulls as equal.
                    Sender currentUser = collection.client.currentUser;
                    String currentUserId = currentUser != null ? currentUser.userId : null;
                    if (Intrinsics.areEqual(restrictedUser.userId, currentUserId)) {
                        collection.onMuted(restrictedUser.muteInfo);
                    }
                    // onUserLeft runs for every mute, including the current user's, after onMuted.
                    collection.onUserLeft(ChannelEventType.EVENT_USER_MUTED, new OnUserMuted(restrictedUser), channel);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(channel, "channel");
                Intrinsics.checkNotNullParameter(restrictedUser, "restrictedUser");
                return;
        }
    }

    @Override
    public final void onUserUnbanned(BaseChannel channel, Sender user) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(channel, "channel");
                Intrinsics.checkNotNullParameter(user, "user");
                if (!(channel instanceof OpenChannel)) {
                    ChannelEventType eventType = ChannelEventType.EVENT_USER_UNBANNED;
                    OnUserUnbanned event = new OnUserUnbanned(user);
                    collection.onUserLeft(eventType, event, channel);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(channel, "channel");
                Intrinsics.checkNotNullParameter(user, "user");
                return;
        }
    }

    @Override
    public final void onUserUnmuted(BaseChannel channel, Sender user) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(channel, "channel");
                Intrinsics.checkNotNullParameter(user, "user");
                if (!(channel instanceof OpenChannel)) {
                    BaseCollection collection = this.collection;
                    Sender currentUser = collection.client.currentUser;
                    String currentUserId = currentUser != null ? currentUser.userId : null;
                    if (Intrinsics.areEqual(user.userId, currentUserId)) {
                        // An unmute clears the state by passing null mute info to onMuted.
                        collection.onMuted(null);
                    }
                    collection.onUserLeft(ChannelEventType.EVENT_USER_UNMUTED, new OnUserUnmuted(user), channel);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(channel, "channel");
                Intrinsics.checkNotNullParameter(user, "user");
                return;
        }
    }

    @Override
    public final void onChannelListLoaded(List groupChannels) {
        switch (kind) {
            case 0:
                {
                    // There is no open-channel filter here. The whole list is passed as
                    // EVENT_CHANNEL_MEMBER_COUNT_CHANGED, including an empty list.
                    Intrinsics.checkNotNullParameter(groupChannels, "groupChannels");
                    ChannelEventType eventType = ChannelEventType.EVENT_CHANNEL_MEMBER_COUNT_CHANGED;
                    collection.onMemberCountChanged(eventType, groupChannels);
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(groupChannels, "groupChannels");
                return;
        }
    }

    @Override
    public final void onChannelSynced(GroupChannel channel) {
        switch (kind) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(channel, "channel");
                    // A synced group channel is reported through onUserLeft as
                    // EVENT_TYPING_STATUS_UPDATED, with categoryCounter as the detail.
                    ChannelEventType eventType = ChannelEventType.EVENT_TYPING_STATUS_UPDATED;
                    ChannelEventCategory category = ChannelEventCategory.categoryCounter;
                    collection.onUserLeft(eventType, category, channel);
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(channel, "channel");
                return;
        }
    }
}
