/*
 * Extends BaseMessageListParams with a reply-type rule and a subchannel flag for listing messages.
 * It also provides a masked copy, a field-by-field duplicate, a counter that skips one message id,
 * and matches, a predicate for a single message. matches checks message type, then sender, then
 * custom type, then reply type, stops at the first mismatch and logs why. copy$default and
 * duplicate both build a fresh instance and set every field explicitly. Sender ids pass through
 * CollectionUtils.toList, and the payload filter passes through QueryOptions.copy.
 */
package app.cache.query;

import app.calendar2.AppUtilsKt;
import app.channel.MessageTypeFilter;
import app.filter.QueryOptions;
import app.kotlin.Pair;
import app.kotlin.collections.CollectionUtils;
import app.kotlin.util.Intrinsics;
import app.log.Logger2;
import app.message.AdminMessage;
import app.message.BaseMessage;
import app.message.BaseMessage2;
import app.message.ReplyType;
import app.message.ReplyTypeCompanion;
import app.message.UserMessage;
import app.user.Sender;
import net.JsonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class MessageListParams extends BaseMessageListParams {
    /**
     * The no-arg constructor sets this to NONE, so by default matches rejects every message that
     * has a parent message.
     */
    public ReplyType replyType;
    /**
     * matches never reads this flag; it is only carried through copies and shown in toString.
     */
    public boolean showSubchannelMessagesOnly;

    public MessageListParams() {
        replyType = ReplyType.NONE;
    }

    /*
     * Each bit of mask takes the matching value from params; cleared bits fall back
     * to the default (or to nextResultSize for bit 2).
     */
    public static MessageListParams copy$default(
            MessageListParams params, int nextResultSize, int mask) {
        int previousResultSize;
        List list;
        // Bit values are 1 previousResultSize, 2 nextResultSize, 4 messageType, 8 customType, 16
        // refined custom types, 32 sender ids, 64 inclusive, 128 reverse, 256 payload filter, 512
        // replyType and 1024 subchannel flag; for example, mask 6 takes nextResultSize and
        // messageType from params and leaves previousResultSize at 0.
        int hasPrevious = mask & 1;
        if (hasPrevious != 0) {
            previousResultSize = params.previousResultSize;
        } else {
            previousResultSize = 0;
        }
        if ((mask & 2) != 0) {
            nextResultSize = params.nextResultSize;
        }
        app.channel.MessageTypeFilter messageTypeFilter = null;
        if ((mask & 4) != 0) {
            messageTypeFilter = params.messageType;
        }
        java.lang.String customType = null;
        if ((mask & 8) != 0) {
            customType = params.customType;
        }
        Collection refinedCustomTypes = null;
        if ((mask & 16) != 0) {
            refinedCustomTypes = params.getRefinedCustomTypes();
        }
        List userIds = null;
        if ((mask & 32) != 0) {
            userIds = params.senderUserIds;
        }
        boolean inclusive = false;
        if ((mask & 64) != 0) {
            inclusive = params.inclusive;
        }
        boolean reverse = false;
        if ((mask & 128) != 0) {
            reverse = params.reverse;
        }
        QueryOptions payloadFilter = null;
        if ((mask & 256) != 0) {
            payloadFilter = params.messagePayloadFilter;
        }
        ReplyType replyType = null;
        if ((mask & 512) != 0) {
            replyType = params.replyType;
        }
        boolean subchannelOnly = false;
        if ((mask & 1024) != 0) {
            subchannelOnly = params.showSubchannelMessagesOnly;
        }
        // Bits 4, 256 and 512 must be set, because a cleared bit leaves that value null and the
        // checks that follow throw before any instance is built.
        params.getClass();
        Intrinsics.checkNotNullParameter(messageTypeFilter, "messageTypeFilter");
        Intrinsics.checkNotNullParameter(payloadFilter, "messagePayloadFilter");
        Intrinsics.checkNotNullParameter(replyType, "replyType");
        MessageListParams messageListParams = new MessageListParams();
        messageListParams.previousResultSize = previousResultSize;
        messageListParams.nextResultSize = nextResultSize;
        messageListParams.messageType = messageTypeFilter;
        if (userIds != null) {
            list = CollectionUtils.toList(userIds);
        } else {
            list = null;
        }
        messageListParams.senderUserIds = list != null ? CollectionUtils.toList(list) : null;
        messageListParams.inclusive = inclusive;
        messageListParams.reverse = reverse;
        messageListParams.messagePayloadFilter = QueryOptions.copy(payloadFilter);
        messageListParams.replyType = replyType;
        messageListParams.showSubchannelMessagesOnly = subchannelOnly;
        // Custom types are resolved from the source's current values together with the selected
        // ones, and each part of the returned pair overwrites the new instance only when it is
        // non-null.
        Pair pair = JsonUtils.resolveCustomTypes(
                params.getCustomTypes(),
                refinedCustomTypes,
                params.customType,
                customType);
        Collection resolvedCustomTypes = (Collection)pair.first;
        String resolvedCustomType = (String)pair.second;
        if (resolvedCustomTypes != null) {
            Collection collection = (Collection)CollectionUtils.toList(resolvedCustomTypes);
            messageListParams.customTypes = new ArrayList(collection);
        }
        if (resolvedCustomType != null) {
            messageListParams.customType = resolvedCustomType;
        }
        return messageListParams;
    }

    /**
     * Counts the messages whose messageId differs from excludedId; for example, ids [5, 7, 5] with
     * excludedId 5 give 1.
     */
    public static int countMessagesExcluding(
            long excludedId, List<? extends BaseMessage2> messages) {
        Intrinsics.checkNotNullParameter(messages, "messages");
        Iterable iterable = (Iterable)messages;
        int i = 0;
        if (!(iterable instanceof Collection)) {
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                // ++i < 0 detects int wraparound past Integer.MAX_VALUE and hands off to
                // throwCountOverflow; throw null runs only if that call returns normally.
                if (((BaseMessage2)iterator.next()).messageId != excludedId && ++i < 0) {
                    AppUtilsKt.throwCountOverflow();
                    throw null;
                }
            }
        } else {
            // An empty collection returns 0 without creating an iterator, while a non-Collection
            // iterable goes through the loop above with no emptiness check.
            if (!((Collection)iterable).isEmpty()) {
                Iterator iterator2 = iterable.iterator();
                while (iterator2.hasNext()) {
                    if (((BaseMessage2)iterator2.next()).messageId != excludedId && ++i < 0) {
                        AppUtilsKt.throwCountOverflow();
                        throw null;
                    }
                }
            } else {
                return i;
            }
        }
        return i;
    }

    public final boolean matches(BaseMessage2 baseMessage2) {
        Intrinsics.checkNotNullParameter(baseMessage2, "message");
        Object messageType = this.messageType;
        String str = "++ Message's message type value doesn't match";
        // USER requires a UserMessage, FILE requires a BaseMessage and ADMIN requires an
        // AdminMessage; any other filter value, such as ALL, passes this check.
        if (messageType == MessageTypeFilter.USER
                && !(baseMessage2 instanceof UserMessage)
                || messageType == MessageTypeFilter.FILE
                        && !(baseMessage2 instanceof BaseMessage)
                || messageType == MessageTypeFilter.ADMIN
                        && !(baseMessage2 instanceof AdminMessage)) {
            Logger2.dev(str);
            return false;
        }
        final Collection senderUserIds = this.senderUserIds;
        // The sender filter applies only when the id list is non-empty, and a message with no
        // sender or a null sender userId is rejected.
        if (senderUserIds != null
                && !senderUserIds.isEmpty()) {
            Sender messageSender$sendbird_release = baseMessage2.getSender();
            String senderId;
            if (messageSender$sendbird_release != null) {
                senderId = messageSender$sendbird_release.userId;
            } else {
                senderId = null;
            }
            if (senderId == null) {
                Logger2.dev("++ Message's sender id doesn't belongs to this filter");
                return false;
            }
            if (this.senderUserIds != null
                    && !senderUserIds.contains(senderId)) {
                Logger2.dev("++ Message's sender id doesn't belongs to this filter");
                return false;
            }
        }
        final java.util.Collection refinedCustomTypes = this.getRefinedCustomTypes();
        // An empty refined set, or one that contains "*", accepts any custom type; otherwise the
        // message's custom type must be in the set.
        if (refinedCustomTypes.isEmpty()
                || refinedCustomTypes.contains("*")
                || refinedCustomTypes.contains(baseMessage2.getCustomType())) {
            // NONE rejects every reply, so parentMessageId 12 returns false. ONLY_REPLY_TO_CHANNEL
            // lets a reply through only when isReplyToChannel is true. Every other reply type
            // accepts all messages.
            switch (this.replyType) {
                case NONE:
                    if (baseMessage2.getParentMessageId() > 0L) {
                        final StringBuilder sb = new StringBuilder();
                        sb.append("++ Message's replyType(");
                        sb.append(this.replyType);
                        sb.append(") doesn't match. parentMessageId: ");
                        sb.append(baseMessage2.getParentMessageId());
                        Logger2.dev(sb.toString());
                        return false;
                    }
                    break;
                case ONLY_REPLY_TO_CHANNEL:
                    if (baseMessage2.getParentMessageId() > 0L
                            && !baseMessage2.isReplyToChannel()) {
                        final StringBuilder sb2 = new StringBuilder();
                        sb2.append("++ Message's replyType(");
                        sb2.append(this.replyType);
                        sb2.append(") doesn't match. parentMessageId: ");
                        sb2.append(baseMessage2.getParentMessageId());
                        sb2.append(", isReplyToChannel: ");
                        sb2.append(baseMessage2.isReplyToChannel());
                        Logger2.dev(sb2.toString());
                        return false;
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
        // Reached only when the custom-type check above fails, because every other branch has
        // already returned.
        Logger2.dev("++ Message's custom type doesn't belongs to this custom types filter");
        return false;
    }

    /**
     * Builds the copy through the no-op constructor, so each field must be set here. A null
     * messageType becomes ALL, customTypes is filled from getRefinedCustomTypes, and the single
     * customType field is left unset on the copy.
     */
    public final MessageListParams duplicate() {
        final int previousResultSize = this.previousResultSize;
        final int nextResultSize = this.nextResultSize;
        Object messageType = this.messageType;
        final java.util.Collection refinedCustomTypes = this.getRefinedCustomTypes();
        List clone = null;
        ArrayList senderUserIds2 = null;
        final List list = this.senderUserIds;
        final boolean inclusive = this.inclusive;
        final boolean reverse = this.reverse;
        final QueryOptions payloadFilter = this.messagePayloadFilter;
        final ReplyType replyType = this.replyType;
        final boolean showSubchannelMessagesOnly = this.showSubchannelMessagesOnly;
        // A null payload filter or replyType makes these checks throw before anything is built.
        Intrinsics.checkNotNullParameter(payloadFilter, "messagePayloadFilter");
        Intrinsics.checkNotNullParameter(replyType, "replyType");
        final MessageListParams messageListParams = new MessageListParams(0);
        messageListParams.previousResultSize = previousResultSize;
        messageListParams.nextResultSize = nextResultSize;
        if (messageType == null) {
            messageType = MessageTypeFilter.ALL;
        }
        messageListParams.messageType = (MessageTypeFilter) messageType;
        messageListParams.customTypes = new ArrayList<>(refinedCustomTypes);
        // Sender ids go into a new ArrayList and then through CollectionUtils.toList, and a null
        // list stays null on the copy.
        if (list != null) {
            senderUserIds2 = new ArrayList<Object>((Collection<? extends Object>)list);
        }
        if (senderUserIds2 != null) {
            clone = CollectionUtils.toList((Collection<Object>)senderUserIds2);
        }
        messageListParams.senderUserIds = (List<String>) clone;
        messageListParams.inclusive = inclusive;
        messageListParams.reverse = reverse;
        messageListParams.messagePayloadFilter = QueryOptions.copy(payloadFilter);
        ReplyTypeCompanion companion = ReplyType.Companion;
        messageListParams.replyType = replyType;
        messageListParams.showSubchannelMessagesOnly = showSubchannelMessagesOnly;
        return messageListParams;
    }

    @Override
    public java.lang.String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("MessageListParams(replyType=");
        sb.append(this.replyType);
        sb.append(", showSubchannelMessagesOnly=");
        sb.append(this.showSubchannelMessagesOnly);
        sb.append(") ");
        sb.append(super.toString());
        return sb.toString();
    }

    // Leaves every field unset; the caller fills all of them.
    public MessageListParams(int i) {
    }
}
