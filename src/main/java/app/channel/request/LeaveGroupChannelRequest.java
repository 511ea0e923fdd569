/*
 * Builds the JSON request that makes a user leave a group channel, posted to the leave endpoint
 * filled in with the channel URL. The body names the user and may add a flag about removing
 * operator status. Unlike the invite and update requests, it is cacheable and returns its user
 * from getUser.
 */
package app.channel.request;

import api.GroupChannelOperation;
import app.chat.QueryType;
import checks.ParamChecks;
import collections.Unspecified;
import app.http2.GroupChannelEndpoint;
import app.http.RequestBody;
import json.JsonObject2;
import net.JsonUtils;
import app.channel.sync.DeferredAction;

import com.bumptech.glide.c_2;
import com.google.android.gms.internal.measurement.l3_2;

import java.util.Map;

import text.StringUtils;

import user.Sender;

public final class LeaveGroupChannelRequest implements GroupChannelOperation {
    public final boolean removeOperator;
    public final Sender user;
    public final String url;

    @Override
    public final QueryType getPriority() {
        return QueryType.DEFAULT;
    }

    @Override
    public final RequestBody buildBody() {
        JsonObject2 jsonBody = new JsonObject2();
        Sender sender = this.user;
        // With no user, null is passed as the user_id value.
        jsonBody.addProperty("user_id", sender != null ? sender.userId : null);
        // The flag is offered as true, and JsonUtils.addIf, given a DeferredAction that wraps this
        // request, decides whether it goes into the body.
        JsonUtils.addIf(jsonBody, "should_remove_operator_status", true, new DeferredAction(3, this));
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
        return true;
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
        return this.user;
    }

    public LeaveGroupChannelRequest(Sender user, String channelUrl, boolean removeOperator) {
        ParamChecks.checkParameterNotNull(channelUrl, "channelUrl");
        this.removeOperator = removeOperator;
        this.user = user;
        String endpointUrl = GroupChannelEndpoint.GROUPCHANNELS_CHANNELURL_LEAVE.publicUrl();
        // The channel URL goes through l3_2.n0 and is passed as the single format argument of the
        // leave endpoint.
        this.url = StringUtils.format(new Object[]{l3_2.n0(channelUrl)}, 1, endpointUrl, "format(this, *args)");
    }
}
