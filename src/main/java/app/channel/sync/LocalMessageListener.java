/*
 * Receives local message callbacks for one message collection and turns them into added, updated
 * or deleted notifications on that collection. Every callback first drops input that is not for
 * the collection's channel. An upsert then passes two more filters, on its change type and on the
 * collection's params, before a switch over the change type picks the event type and whether the
 * message is added, updated or removed. Thread replies that are newly pending are handed to the
 * collection's work executor instead of being added directly.
 */
package app.channel.sync;

import app.async.CommonUtils;
import app.broadcast.ChannelEventListener;
import app.calendar2.AppUtilsKt;
import app.channel.ChannelSerializer;
import app.channel.GroupChannel;
import app.channel.ops.MessageChangeType;
import app.channel.ops.MessageUpsertResult;
import app.log.Logger2;
import app.message.BaseMessage2;
import app.task.TaskCallable;
import request.MultiHandler;

import java.util.ArrayList;

public final class LocalMessageListener implements ChannelEventListener {
    /**
     * The collection that owns this listener; every callback reads its channel, params and sorted
     * message list and sends its notifications through it.
     */
    public final MessageCollectionChannelHandler handler;

    public LocalMessageListener(MessageCollectionChannelHandler messageCollectionChannelHandler) {
        this.handler = messageCollectionChannelHandler;
    }

    @Override
    public final void onMessageCanceled(BaseMessage2 canceledMessage) {
        fp.a_2.u(canceledMessage, "canceledMessage");
        BaseMessageCollection baseMessageCollection = this.handler;
        baseMessageCollection.getClass();
        // A cancellation is reported only for the collection's own channel, as an update of that
        // single message, not as a deletion.
        if (baseMessageCollection.isCurrentChannel(canceledMessage.channelUrl)) {
            baseMessageCollection.notifyMessagesUpdated(ChannelEventType.LOCAL_MESSAGE_CANCELED, AppUtilsKt.singletonListOf(canceledMessage), true);
        }
    }

    @Override
    public final void onLocalMessageUpserted(MessageUpsertResult upsertResult) {
        fp.a_2.u(upsertResult, "upsertResult");
        BaseMessageCollection baseMessageCollection = this.handler;
        baseMessageCollection.getClass();
        Logger2.debug("onLocalMessageUpserted(" + upsertResult + ")");
        ChannelSerializer channelSerializer = BaseMessage2.serializer;
        // The rest of the method uses the message returned by MultiHandler.cloneMessage; when it
        // returns null nothing is notified at all.
        BaseMessage2 baseMessage2 = MultiHandler.cloneMessage(upsertResult.upsertedMessage);
        if (baseMessage2 != null) {
            BaseMessage2 previousMessage = upsertResult.previousMessage;
            // The three checks run in order: wrong channel, a NOTHING change, then a message the
            // collection's params reject; any of them ends the method before the switch, so no
            // notification is sent.
            if (!baseMessageCollection.isCurrentChannel(baseMessage2.channelUrl)) {
                Logger2.debug("doesn't belong to current channel. current: " + baseMessageCollection.channel.getUrl() + ", upserted channel: " + baseMessage2.channelUrl);
                return;
            }
            if (upsertResult.type == MessageChangeType.NOTHING) {
                Logger2.dev("result type NOTHING");
                return;
            }
            if (!baseMessageCollection.params.belongsTo(baseMessage2)) {
                Logger2.debug("message(" + baseMessage2.toSummaryString() + ") doesn't belong to param");
                return;
            }
            int[] switchMap = MessageChangeTypeSwitchMap.$SwitchMap$app$channel$ops$MessageChangeType;
            switch (switchMap[upsertResult.type.ordinal()]) {
                case 1:
                    // A pending message with a positive parent id is a thread reply, so it is
                    // queued on the work executor through TaskCallable instead of being added to
                    // the list straight away.
                    if (baseMessage2.getParentMessageId() > 0) {
                        Logger2.dev("messageId: " + baseMessage2.messageId + ", parentMessageId: " + baseMessage2.getParentMessageId());
                        com.bumptech.glide.c_2.U1(baseMessageCollection.workExecutor, new TaskCallable(7, baseMessageCollection, baseMessage2));
                        break;
                    } else {
                        baseMessageCollection.notifyMessagesAdded(ChannelEventType.LOCAL_MESSAGE_PENDING_CREATED, AppUtilsKt.singletonListOf(baseMessage2), true);
                        break;
                    }
                case 2:
                    // A failure is reported only when the upsert had a previous version; with no
                    // previousMessage nothing is sent.
                    if (previousMessage != null) {
                        baseMessageCollection.notifyMessagesUpdated(ChannelEventType.LOCAL_MESSAGE_FAILED, AppUtilsKt.singletonListOf(baseMessage2), true);
                        break;
                    }
                    break;
                case 3:
                    baseMessageCollection.notifyMessagesUpdated(ChannelEventType.LOCAL_MESSAGE_RESEND_STARTED, AppUtilsKt.singletonListOf(baseMessage2), true);
                    break;
                case 4:
                case 5:
                    // When hasNext is true the collection does not hold the newest end of the
                    // list, so the sent message is not merged in and only its previous local
                    // version is deleted. Otherwise updateMessages merges it, and an update is
                    // sent only for the messages it returns, none when that list is empty.
                    if (baseMessageCollection.hasNext) {
                        if (previousMessage != null) {
                            baseMessageCollection.notifyMessagesDeleted(ChannelEventType.EVENT_MESSAGE_SENT, AppUtilsKt.singletonListOf(previousMessage), true);
                            break;
                        }
                    } else {
                        ArrayList sentMessages = baseMessageCollection.sortedMessages.updateMessages(AppUtilsKt.singletonListOf(baseMessage2));
                        if (!sentMessages.isEmpty()) {
                            baseMessageCollection.notifyMessagesUpdated(ChannelEventType.EVENT_MESSAGE_SENT, sentMessages, true);
                            break;
                        }
                    }
                    break;
                case 6:
                    // An update is sent only if updateMessage reports that the sorted list
                    // changed.
                    if (baseMessageCollection.sortedMessages.updateMessage(baseMessage2)) {
                        baseMessageCollection.notifyMessagesUpdated(ChannelEventType.EVENT_MESSAGE_UPDATED, AppUtilsKt.singletonListOf(baseMessage2), true);
                        break;
                    }
                    break;
                default:
                    break;
            }
            int changeIndex = switchMap[upsertResult.type.ordinal()];
        }
    }

    @Override
    public final void onChannelChanged(GroupChannel channel) {
        fp.a_2.u(channel, "channel");
        BaseMessageCollection baseMessageCollection = this.handler;
        baseMessageCollection.getClass();
        // Channel changes for other channels are ignored; for this collection's channel the new
        // channel is passed to a ChannelCheckAction bound to the collection.
        if (baseMessageCollection.isCurrentChannel(channel.url)) {
            CommonUtils.applyToSource(channel, new ChannelCheckAction(baseMessageCollection, 1));
        }
    }
}
