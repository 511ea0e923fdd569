/*
 * Builds the HTTP request that posts a file message to a channel's messages endpoint. The
 * constructor stores every message attribute and fixes the target URL once. requestBody turns the
 * stored fields into a fresh JSON object on each call, writing optional fields only when they are
 * set. The same Sender supplies the body's user_id and is returned by currentUser. The request
 * asks for a session key, a current user and a connection check, allows retries and uses the
 * default query type.
 */
package app.requests;

import api.GroupChannelRequest;
import app.channel.MessageTypeFilter;
import collections.Unspecified;
import com.bumptech.glide.c_2;
import com.google.android.gms.internal.measurement.l3_2;
import com.sendbird.android.internal.message.UploadableFileUrlInfo;
import app.http2.GroupChannelEndpoint;
import net.JsonUtils;
import app.http.RequestBody;
import json.JsonArray;
import json.JsonObject;
import app.message.AppleCriticalAlertOptions;
import app.message.MentionInfo;
import app.message.MentionType;
import app.message.TargetLanguage;
import app.chat.QueryType;
import app.kotlin.util.CollectionUtilsKt;
import app.kotlin.util.Intrinsics;
import strings.StringUtils;
import users.Sender;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class FileMessageRequest implements GroupChannelRequest {
    public final AppleCriticalAlertOptions appleCriticalAlertOptions;
    public final String customType;
    public final String data;
    public final String fileName;
    public final int fileSize;
    public final String fileType;
    public final String fileUrl;
    public final List metaArrays;
    public final MentionType mentionType;
    public final List mentionedUserIds;
    public final boolean pinMessage;
    public final boolean replyToChannel;
    public final boolean requireAuth;
    public final String requestId;
    public final MentionInfo pushTriggerOption;
    public final long parentMessageId;
    public final Sender user;
    public final List uploadableFiles;
    public final String url;
    public final JsonArray thumbnails;

    /**
     * Only requestId, channelUrl, fileUrl and uploadableFileUrlInfoList are null-checked; the
     * other object arguments may be null, and requestBody leaves out most null ones.
     */
    public FileMessageRequest(boolean openChannel, String requestId, long parentMessageId, String channelUrl, String fileUrl, String fileName, int fileSize, String fileType, String customType, String data, JsonArray thumbnails, boolean requireAuth, MentionType mentionType, List mentionedUserIds, MentionInfo pushTriggerOption, List metaArrays, AppleCriticalAlertOptions appleCriticalAlertOptions, boolean replyToChannel, boolean pinMessage, List uploadableFileUrlInfoList, Sender user) {
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        Intrinsics.checkNotNullParameter(fileUrl, "fileUrl");
        Intrinsics.checkNotNullParameter(uploadableFileUrlInfoList, "uploadableFileUrlInfoList");
        this.requestId = requestId;
        this.parentMessageId = parentMessageId;
        this.fileUrl = fileUrl;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileType = fileType;
        this.customType = customType;
        this.data = data;
        this.thumbnails = thumbnails;
        this.requireAuth = requireAuth;
        this.mentionType = mentionType;
        this.mentionedUserIds = mentionedUserIds;
        this.pushTriggerOption = pushTriggerOption;
        this.metaArrays = metaArrays;
        this.appleCriticalAlertOptions = appleCriticalAlertOptions;
        this.replyToChannel = replyToChannel;
        this.pinMessage = pinMessage;
        this.uploadableFiles = uploadableFileUrlInfoList;
        this.user = user;
        // openChannel picks the open-channel or group-channel endpoint template; the channel URL
        // is passed through l3_2.n0 and formatted into its single placeholder.
        String endpoint = openChannel ? GroupChannelEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES.publicUrl() : GroupChannelEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES.publicUrl();
        Object[] args = {l3_2.n0(channelUrl)};
        this.url = StringUtils.format(args, 1, endpoint, "format(this, *args)");
    }

    @Override
    public String getUrl() {
        return this.url;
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
    public boolean isSessionKeyRequired() {
        return true;
    }

    @Override
    public boolean isLogEnabled() {
        return true;
    }

    @Override
    public boolean isCurrentUserRequired() {
        return true;
    }

    @Override
    public boolean shouldCheckConnection() {
        return true;
    }

    @Override
    public QueryType getQueryType() {
        return QueryType.DEFAULT;
    }

    @Override
    public RequestBody requestBody() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("message_type", MessageTypeFilter.FILE.getValue());
        Sender sender = this.user;
        // With no Sender the user_id key is omitted entirely rather than sent as null.
        JsonUtils.addIfNotNull(jsonObject, "user_id", sender != null ? sender.userId : null);
        JsonUtils.addIfNotEmpty(jsonObject, "req_id", this.requestId);
        // addIf only writes the value when the condition holds
        JsonUtils.addIf(jsonObject, "parent_message_id", (Object) Long.valueOf(this.parentMessageId), () -> this.parentMessageId > 0);
        // url is written without a condition because the constructor has already rejected a null
        // fileUrl.
        jsonObject.addProperty("url", this.fileUrl);
        JsonUtils.addIfNotNull(jsonObject, "file_name", this.fileName);
        JsonUtils.addIf(jsonObject, "file_size", (Object) Integer.valueOf(this.fileSize), () -> this.fileSize > 0);
        JsonUtils.addIfNotNull(jsonObject, "file_type", this.fileType);
        JsonUtils.addIfNotNull(jsonObject, "custom_type", this.customType);
        JsonUtils.addIfNotNull(jsonObject, "data", this.data);
        JsonUtils.addIfNotNull(jsonObject, "thumbnails", this.thumbnails);
        // require_auth is only ever sent as true; a false flag means the key is absent.
        JsonUtils.addIf(jsonObject, "require_auth", (Object) Boolean.TRUE, () -> this.requireAuth);
        MentionType mentionType2 = this.mentionType;
        JsonUtils.addIfNotNull(jsonObject, "mention_type", mentionType2 != null ? mentionType2.getValue() : null);
        if (mentionType2 != null) {
            // Only the USERS mention type sends mentioned_user_ids, and only when the list is
            // non-empty; for every other type the stored ids are ignored.
            switch (mentionType2) {
                case USERS:
                    JsonUtils.addAllIfNotEmpty(jsonObject, "mentioned_user_ids", (Collection) this.mentionedUserIds);
                    break;
                default:
                    break;
            }
        }
        // Only the SUPPRESS option adds push_option, with the literal "suppress"; any other value,
        // or null, sends no key.
        JsonUtils.addIf(jsonObject, "push_option", "suppress", () -> this.pushTriggerOption == MentionInfo.SUPPRESS);
        List<TargetLanguage> list = this.metaArrays;
        ArrayList arrayList = null;
        if (list != null) {
            // The capacity comes from collectionSizeOrDefault with 10 as the fallback, and each
            // TargetLanguage is converted with toJson. A null metaArrays leaves arrayList null, so
            // sorted_metaarray is omitted.
            arrayList = new ArrayList(CollectionUtilsKt.collectionSizeOrDefault(list, 10));
            for (TargetLanguage targetLanguage : list) {
                arrayList.add(targetLanguage.toJson());
            }
        }
        JsonUtils.addIfNotNull(jsonObject, "sorted_metaarray", arrayList);
        JsonUtils.addIfNotNull(jsonObject, "apple_critical_alert_options", this.appleCriticalAlertOptions);
        // reply_to_channel and pin_message share this Boolean.TRUE and are written only when their
        // flags are true.
        Boolean enabled = Boolean.TRUE;
        JsonUtils.addIf(jsonObject, "reply_to_channel", (Object) enabled, () -> this.replyToChannel);
        JsonUtils.addIf(jsonObject, "pin_message", (Object) enabled, () -> this.pinMessage);
        List<UploadableFileUrlInfo> list2 = this.uploadableFiles;
        // No null guard is needed here because the constructor checked the list. Each entry
        // becomes JSON, and "files" is written only when at least one entry exists.
        ArrayList arrayList2 = new ArrayList(CollectionUtilsKt.collectionSizeOrDefault(list2, 10));
        for (UploadableFileUrlInfo uploadableFileUrlInfo : list2) {
            arrayList2.add(uploadableFileUrlInfo.toJson());
        }
        JsonUtils.addAllIfNotEmpty(jsonObject, "files", arrayList2);
        // The assembled object is handed to c_2.e2 to produce the RequestBody.
        return c_2.e2(jsonObject);
    }

    @Override
    public Sender currentUser() {
        // Returns the Sender whose userId went into the body, which is null when none was passed
        // in.
        return this.user;
    }
}
