/*
 * Builds the request that edits a group channel while uploading a new cover image, sent as a
 * multipart form to the channel's own endpoint. The constructor stores each setting, requires the
 * cover file, builds the URL and fixes the priority at LONG. buildBody then turns the non-null
 * settings into string form fields and combines them with the file. No cover_url is sent, because
 * the file takes its place.
 */
package app.channel.request;

import api.GroupChannelOperation;
import app.async.CommonUtils;
import app.chat.QueryType;
import checks.ParamChecks;
import collections.Unspecified;
import app.http2.GroupChannelEndpoint;
import app.http.RequestBody;

import com.google.android.gms.internal.measurement.l3_2;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import text.StringUtils;

import user.Sender;

public final class UpdateGroupChannelWithCoverRequest implements GroupChannelOperation {
    /**
     * Fields map to form keys as in buildBody: messageType is access_code, fileMessageParams is
     * name, isSecret is data, type is custom_type, url is is_public, user is is_distinct, userId
     * is is_discoverable, userAgentFlags is message_survival_seconds, ifEmptyPlaceholder is
     * operator_ids, range is the request URL, and duration is the priority.
     */
    public final String messageType;
    public final String fileMessageParams;
    public final File coverFile;
    public final List<String> ifEmptyPlaceholder;
    public final QueryType duration;
    public final Boolean user;
    public final Integer userAgentFlags;
    public final String range;
    public final Boolean userId;
    public final String isSecret;
    public final String type;
    public final Boolean url;

    @Override
    public final QueryType getPriority() {
        // Returns LONG as set in the constructor, whereas the JSON-only requests return DEFAULT.
        return this.duration;
    }

    @Override
    public final RequestBody buildBody() {
        HashMap hashMap = new HashMap();
        // Form values must be strings, so Booleans become true or false and a survival time of
        // 3600 becomes the text 3600; null settings are left out.
        CommonUtils.putIfNotNull(hashMap, "is_public", (this.url != null) ? this.url.toString() : null);
        CommonUtils.putIfNotNull(hashMap, "is_distinct", (this.user != null) ? this.user.toString() : null);
        CommonUtils.putIfNotNull(hashMap, "is_discoverable", (this.userId != null) ? this.userId.toString() : null);
        CommonUtils.putIfNotNull(hashMap, "name", this.fileMessageParams);
        CommonUtils.putIfNotNull(hashMap, "data", this.isSecret);
        CommonUtils.putIfNotNull(hashMap, "custom_type", this.type);
        CommonUtils.putIfNotNull(hashMap, "access_code", this.messageType);
        CommonUtils.putIfNotNull(hashMap, "message_survival_seconds", (this.userAgentFlags != null) ? this.userAgentFlags.toString() : null);
        List<String> list = this.ifEmptyPlaceholder;
        // The operator list is joined into one value by l3_2.o0; a null list leaves the field out.
        CommonUtils.putIfNotNull(hashMap, "operator_ids", list != null ? l3_2.o0((Collection) list) : null);
        return CommonUtils.loadCoverFile(this.coverFile, hashMap);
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

    public UpdateGroupChannelWithCoverRequest(String channelUrl, Boolean isPublic, Boolean isDistinct, Boolean isDiscoverable, String name, File coverFile, String data, String customType, String accessCode, Integer messageSurvivalSeconds, List<String> operatorIds) {
        // The file is required because buildBody hands it to CommonUtils.loadCoverFile as the
        // upload.
        ParamChecks.checkParameterNotNull(coverFile, "coverFile");
        this.url = isPublic;
        this.user = isDistinct;
        this.userId = isDiscoverable;
        this.fileMessageParams = name;
        this.coverFile = coverFile;
        this.isSecret = data;
        this.type = customType;
        this.messageType = accessCode;
        this.userAgentFlags = messageSurvivalSeconds;
        this.ifEmptyPlaceholder = operatorIds;
        String endpointUrl = GroupChannelEndpoint.GROUPCHANNELS_CHANNELURL.publicUrl();
        this.range = StringUtils.format(new Object[]{l3_2.n0(channelUrl)}, 1, endpointUrl, "format(this, *args)");
        this.duration = QueryType.LONG;
    }
}
