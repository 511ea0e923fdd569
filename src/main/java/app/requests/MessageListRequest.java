/*
 * Describes one message list query against an open or group channel, anchored on a message id or
 * timestamp with limits before and after the anchor. The constructor resolves optional arguments
 * from a bit mask and fixes the URL and caching flag. getParams turns the list params into query
 * values and getListParams adds custom types and sender ids. The request is never retried, and it
 * is deduplicated only when the mask sets the subchannel bit.
 */
package app.requests;

import app.api.ApiRequest;
import app.async.CommonUtils;
import app.cache.query.BaseMessageListParams;
import app.cache.query.MessageListParams;
import app.calendar2.AuthCredentials;
import app.calendar2.Failure;
import app.calendar2.NumberBase;
import app.channel.MessageTypeFilter;
import app.chat.QueryType;
import app.http2.GroupChannelEndpoint;
import app.user.Sender;

import com.google.android.gms.internal.measurement.l3_2;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MessageListRequest implements ApiRequest {
    public final QueryType okHttpType;
    public final long parentMessageId;
    public final BaseMessageListParams params;
    public final String url;
    public final AuthCredentials messageAnchor;
    public final boolean checkingContinuousMessages;
    public final boolean checkingHasNext;
    public final boolean openChannel;
    public final boolean hasSubchannel;
    public final boolean notBackSync;

    public MessageListRequest(boolean openChannel, String channelUrl, NumberBase messageAnchor, BaseMessageListParams params, boolean checkingContinuousMessages, boolean checkingHasNext, QueryType okHttpType, int defaultsMask) {
        // Bits of the mask reset the optional arguments to their defaults.
        if ((defaultsMask & 0x40) != 0) {
            checkingContinuousMessages = false;
        }
        if ((defaultsMask & 0x80) != 0) {
            checkingHasNext = false;
        }
        if ((defaultsMask & 0x100) != 0) {
            okHttpType = QueryType.DEFAULT;
        }
        // Unlike the other bits, 0x20 does not reset an argument: it turns hasSubchannel on. For
        // example a mask of 0x120 gives hasSubchannel true and okHttpType DEFAULT and keeps both
        // checking flags as passed.
        boolean hasSubchannel = (defaultsMask & 0x20) != 0;
        this.openChannel = openChannel;
        this.parentMessageId = 0L;
        this.messageAnchor = messageAnchor;
        this.params = params;
        this.hasSubchannel = hasSubchannel;
        this.checkingContinuousMessages = checkingContinuousMessages;
        this.checkingHasNext = checkingHasNext;
        this.okHttpType = okHttpType;
        if (openChannel) {
            this.url = j.y2_2.p(new Object[]{l3_2.n0(channelUrl)}, 1, GroupChannelEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES.publicUrl(), "format(this, *args)");
        } else {
            this.url = j.y2_2.p(new Object[]{l3_2.n0(channelUrl)}, 1, GroupChannelEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES.publicUrl(), "format(this, *args)");
        }
        // Caching is turned off only for BACK_SYNC queries.
        this.notBackSync = okHttpType != QueryType.BACK_SYNC;
    }

    @Override
    public final Sender getSessionCache() {
        return null;
    }

    @Override
    public final Map getParams() {
        LinkedHashMap map = new LinkedHashMap<>();
        map.put("is_sdk", "true");
        long parentMessageId = this.parentMessageId;
        // parent_message_id is sent only when it is positive, and this constructor sets it to 0.
        if (parentMessageId > 0L) {
            map.put("parent_message_id", String.valueOf(parentMessageId));
        }
        AuthCredentials messageAnchor = this.messageAnchor;
        // A Failure anchor is sent as message_id and a NumberBase anchor as message_ts; the
        // constructor accepts only a NumberBase.
        if (messageAnchor instanceof Failure) {
            map.put("message_id", String.valueOf(((Number) ((Failure) messageAnchor).value).longValue()));
        } else if (messageAnchor instanceof NumberBase) {
            map.put("message_ts", String.valueOf(((Number) ((NumberBase) messageAnchor).value).longValue()));
        }
        BaseMessageListParams params = this.params;
        map.put("prev_limit", String.valueOf(params.previousResultSize));
        map.put("next_limit", String.valueOf(params.nextResultSize));
        map.put("reverse", String.valueOf(params.reverse));
        // The anchor counts as included when inclusive is set or when both limits are positive.
        // For example limits of 20 and 20 with inclusive false send "true", while limits of 20 and
        // 0 send "false".
        map.put("include", String.valueOf(params.inclusive || params.previousResultSize > 0 && params.nextResultSize > 0));
        MessageTypeFilter messageTypeFilter = params.messageTypeFilter;
        String messageType;
        // The ALL filter gives null and so sends no message_type; any other filter sends its
        // value.
        switch (messageTypeFilter) {
            case ALL:
                messageType = null;
                break;
            default:
                messageType = params.messageTypeFilter.getValue();
                break;
        }
        CommonUtils.putIfNotNull(map, "message_type", messageType);
        // The two methods split custom types: when no refined types exist a "*" wildcard goes into
        // the query params, otherwise getListParams sends the actual list.
        if (params.getRefinedCustomTypes().isEmpty()) {
            map.put("custom_types", "*");
        }
        CommonUtils.putPayloadFilter(map, params.messagePayloadFilter);
        map.put("include_poll_details", "true");
        // Reply type and the subchannel flag exist only on MessageListParams; the subchannel flag
        // is sent only for open channels.
        if (params instanceof MessageListParams) {
            MessageListParams messageListParams = (MessageListParams) params;
            map.put("include_reply_type", messageListParams.replyType.getValue());
            if (messageListParams.showSubchannelMessagesOnly && this.openChannel) {
                map.put("show_subchannel_messages_only", "true");
            }
        }
        CommonUtils.putIfCondition(map, "checking_continuous_messages", String.valueOf(this.checkingContinuousMessages), new ListRequestCondition(this, 0));
        CommonUtils.putIfCondition(map, "checking_has_next", String.valueOf(this.checkingHasNext), new ListRequestCondition(this, 1));
        return map;
    }

    @Override
    public final Map getHeaders() {
        return vo.u_2.a;
    }

    @Override
    public final String getUrl() {
        return this.url;
    }

    @Override
    public final boolean isCacheable() {
        return this.notBackSync;
    }

    @Override
    public final boolean isAuthenticated() {
        return true;
    }

    @Override
    public final boolean isDeduplicated() {
        // Deduplication follows the 0x20 mask bit read by the constructor.
        return this.hasSubchannel;
    }

    @Override
    public final boolean isRetryable() {
        return false;
    }

    @Override
    public final boolean isLoggable() {
        return true;
    }

    @Override
    public final Map getListParams() {
        Map linkedHashMap = new LinkedHashMap();
        BaseMessageListParams baseMessageListParams = this.params;
        Collection refinedCustomTypes = baseMessageListParams.getRefinedCustomTypes();
        List senderUserIds = baseMessageListParams.senderUserIds;
        List senderIds;
        if (senderUserIds != null) {
            senderIds = vo.r_2.x0(senderUserIds);
        } else {
            senderIds = null;
        }
        // Custom types and sender ids are added only when non-empty, so an empty map means neither
        // filter is sent.
        if (!refinedCustomTypes.isEmpty()) {
            linkedHashMap.put("custom_types", refinedCustomTypes);
        }
        if (senderIds != null && !senderIds.isEmpty()) {
            linkedHashMap.put("sender_ids", senderIds);
        }
        return linkedHashMap;
    }

    @Override
    public final QueryType getOkHttpType() {
        return this.okHttpType;
    }
}
