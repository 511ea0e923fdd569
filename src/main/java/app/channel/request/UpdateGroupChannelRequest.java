/*
 * Builds the JSON request that edits a group channel's settings, sent to the channel's own
 * endpoint. Each constructor argument lands in one field, and each field feeds one JSON key. Any
 * null argument is left out, so only the given settings are sent. The request is retryable and
 * needs a session, but it is not cached and names no user.
 */
package app.channel.request;

import api.GroupChannelOperation;
import app.chat.QueryType;
import collections.Unspecified;
import app.http2.GroupChannelEndpoint;
import app.http.RequestBody;
import json.JsonObject2;
import net.JsonUtils;

import com.bumptech.glide.c_2;
import com.google.android.gms.internal.measurement.l3_2;

import java.util.List;
import java.util.Map;

import text.StringUtils;

import user.Sender;

public final class UpdateGroupChannelRequest implements GroupChannelOperation {
    /**
     * Field names do not describe their contents; the keys in buildBody do: messageType is
     * access_code, fileMessageParams is name, isSecret is data, type is custom_type, url is
     * is_public, user is is_distinct, userId is is_discoverable, userAgentFlags is
     * message_survival_seconds, ifEmptyPlaceholder is operator_ids, and range is the request URL.
     */
    public final String messageType;
    public final String fileMessageParams;
    public final String coverUrl;
    public final List<String> ifEmptyPlaceholder;
    public final Boolean user;
    public final Integer userAgentFlags;
    public final String range;
    public final Boolean userId;
    public final String isSecret;
    public final String type;
    public final Boolean url;

    @Override
    public final RequestBody buildBody() {
        JsonObject2 jsonBody = new JsonObject2();
        // addIfNotNull skips null values, so passing only a name, for example, sends just the
        // name; Booleans, the number and the operator list keep their JSON types.
        JsonUtils.addIfNotNull(jsonBody, "is_public", this.url);
        JsonUtils.addIfNotNull(jsonBody, "is_distinct", this.user);
        JsonUtils.addIfNotNull(jsonBody, "is_discoverable", this.userId);
        JsonUtils.addIfNotNull(jsonBody, "name", this.fileMessageParams);
        JsonUtils.addIfNotNull(jsonBody, "cover_url", this.coverUrl);
        JsonUtils.addIfNotNull(jsonBody, "data", this.isSecret);
        JsonUtils.addIfNotNull(jsonBody, "custom_type", this.type);
        JsonUtils.addIfNotNull(jsonBody, "access_code", this.messageType);
        JsonUtils.addIfNotNull(jsonBody, "message_survival_seconds", this.userAgentFlags);
        JsonUtils.addIfNotNull(jsonBody, "operator_ids", this.ifEmptyPlaceholder);
        return c_2.e2(jsonBody);
    }

    @Override
    public final QueryType getPriority() {
        return QueryType.DEFAULT;
    }

    @Override
    public final Map getQueryParams() {
        return Unspecified.EMPTY;
    }

    @Override
    public final String getUrl() {
        return this.range;
    }

    @Override
    public final boolean isBodyAllowed() {
        return true;
    }

    @Override
    public final boolean isCacheable() {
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
        return null;
    }

    /**
     * Arguments are stored under differently named fields: coverFile goes to isSecret and is sent
     * as data, data goes to type and is sent as custom_type, and asJson goes to messageType and is
     * sent as access_code.
     */
    public UpdateGroupChannelRequest(String channelUrl, Boolean isPublic, Boolean isDistinct, Boolean isDiscoverable, String name, String coverUrl, String coverFile, String data, String asJson, Integer messageSurvivalSeconds, List<String> operatorIds) {
        this.url = isPublic;
        this.user = isDistinct;
        this.userId = isDiscoverable;
        this.fileMessageParams = name;
        this.coverUrl = coverUrl;
        this.isSecret = coverFile;
        this.type = data;
        this.messageType = asJson;
        this.userAgentFlags = messageSurvivalSeconds;
        this.ifEmptyPlaceholder = operatorIds;
        String endpointUrl = GroupChannelEndpoint.GROUPCHANNELS_CHANNELURL.publicUrl();
        // channelUrl is not null-checked here before it is run through l3_2.n0 and formatted into
        // the channel endpoint.
        this.range = StringUtils.format(new Object[]{l3_2.n0(channelUrl)}, 1, endpointUrl, "format(this, *args)");
    }
}
