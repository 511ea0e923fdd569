/*
 * Describes one message gap query against a channel's gap endpoint, sending the message list
 * filters together with the timestamp ranges and cached counts on either side of a gap. Ordinary
 * parameters go into an insertion-ordered map, and sender ids and custom types go into separate
 * list parameters. The request is always cacheable, authenticated, deduplicated and retryable, and
 * always uses the DEFAULT query type.
 */
package app.requests;

import app.api.ApiRequest;
import app.async.CommonUtils;
import app.cache.query.GapCheckParams;
import app.cache.query.MessageListParams;
import app.channel.ChannelType;
import app.chat.QueryType;
import app.http2.GroupChannelEndpoint;
import app.runner.ChannelRunner;
import app.user.Sender;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MessageGapRequest implements ApiRequest {
    public final MessageListParams messageListParams;
    public final GapCheckParams pagingParams;
    public final boolean checkingContinuousMessages;
    public final Sender sessionCache;
    public final String url;

    public MessageGapRequest(MessageListParams messageListParams, GapCheckParams pagingParams, boolean checkingContinuousMessages, Sender sessionCache) {
        fp.a_2.u(messageListParams, "messageListParams");
        this.messageListParams = messageListParams;
        this.pagingParams = pagingParams;
        this.checkingContinuousMessages = checkingContinuousMessages;
        this.sessionCache = sessionCache;
        // The URL is built from pagingParams.channelUrl, so pagingParams is read during
        // construction.
        this.url = j.y2_2.p(new Object[]{pagingParams.channelUrl}, 1, GroupChannelEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_GAP.publicUrl(), "format(this, *args)");
    }

    @Override
    public final Map getParams() {
        LinkedHashMap map = new LinkedHashMap<>();
        MessageListParams messageListParams = this.messageListParams;
        CommonUtils.putPayloadFilter(map, messageListParams.messagePayloadFilter);
        map.put("include_poll_details", "true");
        map.put("message_type", messageListParams.messageTypeFilter.getValue());
        map.put("reverse", String.valueOf(messageListParams.reverse));
        GapCheckParams pagingParams = this.pagingParams;
        // The subchannel flag is sent only for open channels; for any other channel type it is
        // left out.
        if (pagingParams.channelType == ChannelType.OPEN) {
            map.put("show_subchannel_messages_only", String.valueOf(messageListParams.showSubchannelMessagesOnly));
        }
        CommonUtils.putIfCondition(map, "custom_types", "*", new GapRequestCondition(this, 0));
        map.put("include_reply_type", messageListParams.replyType.getValue());
        // These six values describe both sides of the gap: the start and end timestamps and the
        // cached message count before it, then the same three after it. Each number is sent as a
        // string, for example a prev_cache_count of 0 becomes "0".
        map.put("prev_start_ts", String.valueOf(pagingParams.prevStartTs));
        map.put("prev_end_ts", String.valueOf(pagingParams.prevEndTs));
        map.put("prev_cache_count", String.valueOf(pagingParams.prevCacheCount));
        map.put("next_start_ts", String.valueOf(pagingParams.nextStartTs));
        map.put("next_end_ts", String.valueOf(pagingParams.nextEndTs));
        map.put("next_cache_count", String.valueOf(pagingParams.nextCacheCount));
        CommonUtils.putIfCondition(map, "checking_continuous_messages", String.valueOf(this.checkingContinuousMessages), new GapRequestCondition(this, 1));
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
        return true;
    }

    @Override
    public final boolean isAuthenticated() {
        return true;
    }

    @Override
    public final boolean isDeduplicated() {
        return true;
    }

    @Override
    public final boolean isRetryable() {
        return true;
    }

    @Override
    public final boolean isLoggable() {
        return true;
    }

    @Override
    public final Map getListParams() {
        // Sender ids and custom types are each added only when the list is not null, and then only
        // if the condition object built for that list allows it.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        MessageListParams messageListParams = this.messageListParams;
        List senderUserIds = messageListParams.senderUserIds;
        if (senderUserIds != null) {
            CommonUtils.putIfCondition(linkedHashMap, "sender_user_id", senderUserIds, new ChannelRunner(senderUserIds, 1));
        }
        Collection customTypes = messageListParams.getCustomTypes();
        if (customTypes != null) {
            CommonUtils.putIfCondition(linkedHashMap, "custom_types", customTypes, new CollectionNotEmpty(0, customTypes));
        }
        return linkedHashMap;
    }

    @Override
    public final QueryType getOkHttpType() {
        return QueryType.DEFAULT;
    }

    @Override
    public final Sender getSessionCache() {
        return this.sessionCache;
    }
}
