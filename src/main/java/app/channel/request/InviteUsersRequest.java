/*
 * Builds the JSON request that invites users into a group channel. The ids go into a user_ids
 * array, and the target URL is the invite endpoint filled in with the channel URL. The request is
 * retryable and needs a session, but it is not cached and reports no acting user.
 */
package app.channel.request;

import api.GroupChannelRequest;
import app.chat.QueryType;
import checks.ParamChecks;
import collections.Unspecified;
import app.http2.GroupChannelEndpoint;
import app.http.RequestBody;
import json.JsonObject2;

import com.bumptech.glide.c_2;
import com.google.android.gms.internal.measurement.l3_2;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import text.StringUtils;

import user.Sender;

public final class InviteUsersRequest implements GroupChannelRequest {
    /**
     * The user ids to invite, sent unchanged as the user_ids array.
     */
    public final List digits;
    public final String url;

    @Override
    public final QueryType getPriority() {
        return QueryType.DEFAULT;
    }

    @Override
    public final RequestBody buildBody() {
        JsonObject2 jsonBody = new JsonObject2();
        jsonBody.add("user_ids", l3_2.j0((Collection) digits));
        return c_2.e2(jsonBody);
    }

    @Override
    public final Map getQueryParams() {
        return Unspecified.EMPTY;
    }

    @Override
    public final String getUrl() {
        return this.url;
    }

    @Override
    public final boolean isBodyAllowed() {
        return true;
    }

    @Override
    public final boolean isCacheable() {
        /*
        not cacheable
         */
        return false;
    }

    @Override
    public final boolean isJsonResponse() {
        return true;
    }

    @Override
    public final boolean isRetryable() {
        return true;
    }

    @Override
    public final boolean isSessionRequired() {
        return true;
    }

    @Override
    public final Sender getUser() {
        // No user is tied to this request, unlike the leave request, which returns its sender.
        return null;
    }

    public InviteUsersRequest(String channelUrl, List<String> userIds) {
        // channelUrl must be non-null; the user id list is not checked here.
        ParamChecks.checkParameterNotNull(channelUrl, "channelUrl");
        this.digits = userIds;
        String endpointUrl = GroupChannelEndpoint.GROUPCHANNELS_CHANNELURL_INVITE.publicUrl();
        // The channel URL goes through l3_2.n0 and is then passed as the single format argument of
        // the invite endpoint.
        this.url = StringUtils.format(new Object[]{l3_2.n0(channelUrl)}, 1, endpointUrl, "format(this, *args)");
    }
}
