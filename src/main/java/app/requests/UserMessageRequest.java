/*
 * Builds the HTTP request that posts a text message to a channel's messages endpoint. Unlike the
 * file-message request, the JSON body is assembled once in the constructor from a
 * UserMessageCreateParams and kept in jsonBody. requestBody only wraps that stored object. The
 * same Sender provides user_id and is returned by currentUser.
 */
package app.requests;

import api.GroupChannelRequest;
import app.channel.MessageTypeFilter;
import collections.Unspecified;
import com.bumptech.glide.c_2;
import com.google.android.gms.internal.measurement.l3_2;
import com.sendbird.android.params.UserMessageCreateParams;
import app.http2.GroupChannelEndpoint;
import net.JsonUtils;
import app.http.RequestBody;
import json.JsonObject;
import app.message.MentionInfo;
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

public final class UserMessageRequest implements GroupChannelRequest {
    public final UserMessageCreateParams params;
    public final String url;
    public final Sender user;
    public final JsonObject jsonBody;

    /**
     * params2 is not null-checked, yet it is dereferenced while the body is built, so a null value
     * throws NullPointerException here.
     */
    public UserMessageRequest(boolean openChannel, String channelUrl, String requestId, UserMessageCreateParams params2, Sender user2) {
        Collection collection;
        String str = channelUrl;
        UserMessageCreateParams userMessageCreateParams = params2;
        Intrinsics.checkNotNullParameter(str, "channelUrl");
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        // params is assigned before the body is built because the addIf conditions below read
        // this.params instead of the local variable.
        this.params = userMessageCreateParams;
        this.user = user2;
        // Endpoint choice and channel URL formatting match the file-message request.
        String endpoint = openChannel ? GroupChannelEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES.publicUrl() : GroupChannelEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES.publicUrl();
        Object[] args = {l3_2.n0(str)};
        this.url = StringUtils.format(args, 1, endpoint, "format(this, *args)");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("message_type", MessageTypeFilter.USER.getValue());
        JsonUtils.addIfNotNull(jsonObject, "user_id", user2 != null ? user2.userId : null);
        JsonUtils.addIfNotEmpty(jsonObject, "req_id", requestId);
        // addIf only writes the value when the condition holds
        JsonUtils.addIf(jsonObject, "parent_message_id", (Object) Long.valueOf(userMessageCreateParams.getParentMessageId()), () -> this.params.getParentMessageId() > 0);
        // The message text is written without a condition, unlike most other fields.
        jsonObject.addProperty("message", userMessageCreateParams.getMessage());
        JsonUtils.addIfNotNull(jsonObject, "data", userMessageCreateParams.getData());
        JsonUtils.addIfNotNull(jsonObject, "custom_type", userMessageCreateParams.getCustomType());
        // getMentionType() is dereferenced with no null check, so params must supply a mention
        // type or NullPointerException is thrown.
        JsonUtils.addIfNotNull(jsonObject, "mention_type", userMessageCreateParams.getMentionType().getValue());
        JsonUtils.addIfNotNull(jsonObject, "mentioned_message_template", userMessageCreateParams.getMentionedMessageTemplate());
        // Only USERS sends mentioned_user_ids, and only when the list is non-empty.
        switch (userMessageCreateParams.getMentionType()) {
            case USERS:
                JsonUtils.addAllIfNotEmpty(jsonObject, "mentioned_user_ids", (Collection) userMessageCreateParams.getMentionedUserIds());
                break;
            default:
                break;
        }
        JsonUtils.addIf(jsonObject, "push_option", "suppress", () -> this.params.getPushNotificationDeliveryOption() == MentionInfo.SUPPRESS);
        // Each TargetLanguage is converted with toJson into a list sized by
        // collectionSizeOrDefault, which falls back to 10. Null metaArrays leaves collection null,
        // so sorted_metaarray is omitted.
        List<TargetLanguage> metaArrays = userMessageCreateParams.getMetaArrays();
        if (metaArrays != null) {
            collection = new ArrayList(CollectionUtilsKt.collectionSizeOrDefault(metaArrays, 10));
            for (TargetLanguage targetLanguage : metaArrays) {
                collection.add(targetLanguage.toJson());
            }
        } else {
            collection = null;
        }
        JsonUtils.addIfNotNull(jsonObject, "sorted_metaarray", collection);
        // target_langs and, below, poll_id are fields the file-message body does not carry; both
        // are skipped when null.
        JsonUtils.addIfNotNull(jsonObject, "target_langs", userMessageCreateParams.getTranslationTargetLanguages());
        JsonUtils.addIfNotNull(jsonObject, "apple_critical_alert_options", userMessageCreateParams.getAppleCriticalAlertOptions());
        Boolean enabled = Boolean.TRUE;
        // reply_to_channel and pin_message are sent only as true, when their getters return true.
        JsonUtils.addIf(jsonObject, "reply_to_channel", (Object) enabled, () -> this.params.getReplyToChannel());
        JsonUtils.addIfNotNull(jsonObject, "poll_id", userMessageCreateParams.getPollId());
        JsonUtils.addIf(jsonObject, "pin_message", (Object) enabled, () -> this.params.isPinnedMessage());
        // Because the body is stored here, each requestBody call wraps this same JsonObject
        // through c_2.e2.
        this.jsonBody = jsonObject;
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
        return c_2.e2(this.jsonBody);
    }

    @Override
    public Sender currentUser() {
        // Returns the Sender whose userId went into the body, or null if none was given.
        return this.user;
    }
}
