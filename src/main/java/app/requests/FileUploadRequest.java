/*
 * Describes a multipart upload of a local file to the storage endpoint. The constructor fixes the
 * URL and selects the LONG query type. requestBody builds a multipart body from the file under
 * part name "file", a channel_url form field, the thumbnail sizes, the request id and the progress
 * handler. This request does not require a current user, and currentUser returns null.
 */
package app.requests;

import api.GroupChannelRequest;
import collections.Unspecified;
import app.http2.GroupChannelEndpoint;
import app.http.RequestBody;
import app.chat.QueryType;
import app.cache.message.HandlerPair;
import app.kotlin.util.Intrinsics;
import app.async.CommonUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import users.Sender;

public final class FileUploadRequest implements GroupChannelRequest {
    public final String channelUrl;
    public final File file;
    public final String fileName;
    public final HandlerPair progressHandler;
    public final String mimeType;
    public final String requestId;
    public final List thumbnailSizes;
    public final QueryType timeoutPolicy;
    public final String url;

    /**
     * Only requestId and channelUrl are null-checked; file, names, thumbnail sizes and
     * progressHandler are stored as given.
     */
    public FileUploadRequest(String requestId, File file, String fileName, String mimeType, List thumbnailSizes, String channelUrl, HandlerPair progressHandler) {
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        this.requestId = requestId;
        this.file = file;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.thumbnailSizes = thumbnailSizes;
        this.channelUrl = channelUrl;
        this.progressHandler = progressHandler;
        url = GroupChannelEndpoint.STORAGE_FILE.publicUrl();
        // LONG is reported by getQueryType, so this upload is not classed as DEFAULT like the
        // message requests.
        timeoutPolicy = QueryType.LONG;
    }

    @Override
    public boolean isSessionKeyRequired() {
        return true;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean isLogEnabled() {
        return true;
    }

    @Override
    public boolean isRetryable() {
        return true;
    }

    @Override
    public Map getCustomHeader() {
        return Unspecified.INSTANCE;
    }

    @Override
    public boolean isCurrentUserRequired() {
        return false;
    }

    @Override
    public boolean shouldCheckConnection() {
        return true;
    }

    @Override
    public QueryType getQueryType() {
        return timeoutPolicy;
    }

    @Override
    public RequestBody requestBody() {
        // A LinkedHashMap keeps form fields in insertion order; channel_url is the only one.
        LinkedHashMap params = new LinkedHashMap();
        params.put("channel_url", channelUrl);
        return CommonUtils.buildMultipartBody(file, params, "file", thumbnailSizes, requestId, progressHandler);
    }

    @Override
    public Sender currentUser() {
        return null;
    }
}
