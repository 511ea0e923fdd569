/*
 * Describes one changelog API call in two forms chosen by the constructor: type 0 fetches message
 * changelogs for one open or group channel, and type 1 fetches group channel changelogs for a
 * user. Both send an anchor as either a token or a change timestamp. The type field then decides
 * the query parameters, list parameters, session user and retry behaviour. Results can be cached
 * for every query type except BACK_SYNC.
 */
package app.requests;

import app.api.ApiRequest;
import app.async.CommonUtils;
import app.cache.query.GroupChannelChangeLogsParams;
import app.calendar2.AuthCredentials;
import app.calendar2.Failure;
import app.calendar2.NumberBase;
import app.channel.sync.DeferredAction;
import app.chat.QueryType;
import app.filter.QueryOptions;
import app.http2.GroupChannelEndpoint;
import app.message.ReplyType;
import app.runner.ChannelRunner;
import app.user.Sender;

import com.google.android.gms.internal.measurement.l3_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MessageChangeLogRequest implements ApiRequest {
    public final boolean allowCache;
    public final AuthCredentials anchor;
    public final Object extra;
    public final QueryType okHttpType;
    public final Object params;
    public boolean ready;
    public final int type;
    public final String url;

    /**
     * Builds a type 0 request; the open-channel changelog endpoint is used when openChannel is
     * true, otherwise the group-channel one.
     */
    public MessageChangeLogRequest(boolean openChannel, String channelUrl, AuthCredentials anchor, QueryOptions messagePayloadFilter, ReplyType replyType, QueryType okHttpType) {
        this.type = 0;
        fp.a_2.u(channelUrl, "channelUrl");
        fp.a_2.u(messagePayloadFilter, "messagePayloadFilter");
        fp.a_2.u(replyType, "replyType");
        fp.a_2.u(okHttpType, "okHttpType");
        this.anchor = anchor;
        this.params = messagePayloadFilter;
        this.extra = replyType;
        this.okHttpType = okHttpType;
        if (openChannel) {
            this.url = j.y2_2.p(new Object[]{l3_2.n0(channelUrl)}, 1, GroupChannelEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES_CHANGELOGS.publicUrl(), "format(this, *args)");
        } else {
            this.url = j.y2_2.p(new Object[]{l3_2.n0(channelUrl)}, 1, GroupChannelEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_CHANGELOGS.publicUrl(), "format(this, *args)");
        }
        // Caching is turned off only for BACK_SYNC queries; for example a DEFAULT query gives
        // true.
        this.allowCache = okHttpType != QueryType.BACK_SYNC;
    }

    @Override
    public final Sender getSessionCache() {
        // Type 0 has no session user, while type 1 returns the Sender stored in extra.
        switch (this.type) {
            case 0:
                return null;
            default:
                return (Sender) this.extra;
        }
    }

    @Override
    public final Map getParams() {
        int type = this.type;
        Object params = this.params;
        AuthCredentials anchor = this.anchor;
        switch (type) {
            case 0:
                {
                    HashMap map = new HashMap<>();
                    // A Failure anchor sends its value as token and a NumberBase anchor sends its
                    // number as change_ts; any other anchor, including null, sends neither.
                    if (anchor instanceof Failure) {
                        CommonUtils.putIfNotNull(map, "token", ((Failure) anchor).value);
                    } else if (anchor instanceof NumberBase) {
                        map.put("change_ts", String.valueOf(((Number) ((NumberBase) anchor).value).longValue()));
                    }
                    map.put("include_reply_type", ((ReplyType) this.extra).getValue());
                    CommonUtils.putPayloadFilter(map, (QueryOptions) params);
                    map.put("include_poll_details", "true");
                    return map;
                }
            default:
                {
                    HashMap map = new HashMap<>();
                    if (anchor instanceof Failure) {
                        CommonUtils.putIfNotNull(map, "token", ((Failure) anchor).value);
                    } else if (anchor instanceof NumberBase) {
                        map.put("change_ts", String.valueOf(((Number) ((NumberBase) anchor).value).longValue()));
                    }
                    // Type 1 always asks for members and read and delivery receipts, and takes the
                    // empty, frozen and notification flags from the changelog params.
                    map.put("show_member", "true");
                    map.put("show_read_receipt", "true");
                    map.put("show_delivery_receipt", "true");
                    GroupChannelChangeLogsParams changeLogsParams = (GroupChannelChangeLogsParams) params;
                    map.put("show_empty", String.valueOf(changeLogsParams.includeEmpty));
                    map.put("show_frozen", String.valueOf(changeLogsParams.includeFrozen));
                    map.put("include_chat_notification", String.valueOf(changeLogsParams.includeChatNotification));
                    CommonUtils.putIfCondition(map, "is_explicit_request", "true", new DeferredAction(5, this));
                    return map;
                }
        }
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
        return this.allowCache;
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
        // Type 0 retries only when ready is true, and its constructor leaves ready at false; type
        // 1 sets ready to true and always allows retries.
        switch (this.type) {
            case 0:
                return this.ready;
            case 1:
                return true;
            default:
                return true;
        }
    }

    @Override
    public final boolean isLoggable() {
        return true;
    }

    @Override
    public final Map getListParams() {
        // Only type 1 has list parameters, taken from the custom types in its changelog params
        // when they are not null.
        switch (this.type) {
            case 0:
                return vo.u_2.a;
            default:
                {
                    HashMap map = new HashMap<>();
                    List customTypes = ((GroupChannelChangeLogsParams) this.params).customTypes;
                    if (customTypes != null) {
                        CommonUtils.putIfCondition(map, "custom_types", customTypes, new ChannelRunner(customTypes, 2));
                    }
                    return map;
                }
        }
    }

    @Override
    public final QueryType getOkHttpType() {
        return this.okHttpType;
    }

    /**
     * Builds a type 1 request for the session user's group channel changelogs; ready is set to
     * true here.
     */
    public MessageChangeLogRequest(AuthCredentials anchor, GroupChannelChangeLogsParams changeLogsParams, Sender sender, QueryType okHttpType) {
        this.type = 1;
        fp.a_2.u(changeLogsParams, "changeLogsParams");
        fp.a_2.u(okHttpType, "okHttpType");
        this.anchor = anchor;
        this.params = changeLogsParams;
        this.extra = sender;
        this.okHttpType = okHttpType;
        this.ready = true;
        String endpoint = GroupChannelEndpoint.USERS_USERID_MYGROUPCHANNELS_CHANGELOGS.publicUrl();
        // getSessionCache switches on type and returns extra, so type and extra must both be set
        // before this call; when sender is null the user id passed on is null.
        Sender sessionCache = getSessionCache();
        this.url = j.y2_2.p(new Object[]{l3_2.n0(sessionCache != null ? sessionCache.userId : null)}, 1, endpoint, "format(this, *args)");
        this.allowCache = okHttpType != QueryType.BACK_SYNC;
    }
}
