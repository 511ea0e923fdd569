/*
 * Builds the request that creates a group channel, in one of two shapes chosen by mode: a
 * multipart form carrying a cover file, or a JSON body carrying a cover URL. The constructors set
 * mode and give source and url opposite roles. For a file, source holds the file and url holds the
 * group channels endpoint; for a cover URL, source holds the endpoint and url holds the cover URL.
 * buildBody and getUrl read those fields according to mode, so mode must keep the value the
 * constructor set. Both body shapes gather member ids the same way, optionally adding the current
 * user, and leave out any setting whose parameter is null.
 */
package app.channel.request;

import api.GroupChannelRequest;
import app.async.CommonUtils;
import app.chat.QueryType;
import checks.ParamChecks;
import collections.CollectionUtils;
import collections.EmptyListHolder;
import collections.Unspecified;
import app.http2.GroupChannelEndpoint;
import app.http.RequestBody;
import app.init.ChatInitializer;
import json.JsonObject2;
import net.JsonUtils;
import app.cache.query.GroupChannelCreateParams;

import com.bumptech.glide.c_2;
import com.google.android.gms.internal.measurement.l3_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import user.Sender;

public final class CreateGroupChannelRequest implements GroupChannelRequest {
    /**
     * Holds the cover File in mode 0 and the endpoint URL string in mode 1; buildBody and getUrl
     * cast it according to mode.
     */
    public final Object source;
    /**
     * When true, the current user's id is appended to the member list before duplicates are
     * removed.
     */
    public final boolean includeSelf;
    public final GroupChannelCreateParams params;
    public final Sender user;
    // 0: cover file sent as multipart form, 1: cover URL sent in a JSON body
    public int mode;
    /**
     * Endpoint URL in mode 0, cover URL in mode 1.
     */
    public final String url;

    @Override
    public final RequestBody buildBody() {
        RequestBody requestBody;
        // Starts as the shared empty list and doubles as the member-id accumulator; it is only
        // added to after being replaced by a new list in the includeSelf path, so the shared list
        // itself is never appended to.
        List emptyList = EmptyListHolder.EMPTY;
        List operatorUserIdsFromCompat;
        switch (this.mode) {
            case 0: {
                HashMap hashMap = new HashMap();
                // The result may be null, which the branches below treat as no ids given.
                List userIdsFromCompat = JsonUtils.resolveList(this.params.userIdsHandler, emptyList, PoiTapRunnable.FORM_USER_IDS);
                if (this.includeSelf) {
                    if (userIdsFromCompat != null) {
                        // Converted to a mutable list so the current user's id can be appended;
                        // when no ids were resolved, a fresh list is used instead.
                        emptyList = CollectionUtils.toMutableList((Collection) userIdsFromCompat);
                    } else {
                        emptyList = new ArrayList();
                    }
                    // With no signed-in user, or a user without an id, nothing is appended and
                    // only the given ids are sent.
                    final Sender currentUserOrNull = ChatInitializer.currentUserOrNull();
                    if (currentUserOrNull != null) {
                        String userId = currentUserOrNull.userId;
                        if (userId != null) {
                            emptyList.add(userId);
                        }
                    }
                } else if (userIdsFromCompat != null) {
                    emptyList = userIdsFromCompat;
                }
                // Removes repeats: for example, ids a and b plus current user a give a, b, a
                // before this call, and one a and one b after it.
                List list = CollectionUtils.distinct((Iterable) emptyList);
                // Operators get no fallback list, so a null result stays null and operator_ids is
                // then left out of the form.
                operatorUserIdsFromCompat = JsonUtils.resolveList(this.params.operatorUserIdsHandler, null, PoiTapRunnable.FORM_OPERATOR_IDS);
                if (operatorUserIdsFromCompat != null) {
                    operatorUserIdsFromCompat = CollectionUtils.distinct((Iterable) operatorUserIdsFromCompat);
                } else {
                    operatorUserIdsFromCompat = null;
                }

                // Joins the member ids into one form value; if l3_2.o0 returns null, a
                // comma-separated join of the same list is used instead.
                String joinedUserIds = l3_2.o0((Collection) list);
                if (joinedUserIds == null) {
                    joinedUserIds = CollectionUtils.joinToString((Iterable) list, ",", null, null, null, 62);
                }
                hashMap.put("user_ids", joinedUserIds);

                // operator_ids is added only when the operator list resolved to non-null.
                CommonUtils.putIfNotNull(hashMap, "operator_ids", (operatorUserIdsFromCompat != null) ? l3_2.o0((Collection) operatorUserIdsFromCompat) : null);

                // Form fields are strings, so each Boolean goes through toString and is sent as
                // true or false; a null parameter leaves its field out.
                CommonUtils.putIfNotNull(hashMap, "is_super", (this.params.isSuper != null) ? this.params.isSuper.toString() : null);
                CommonUtils.putIfNotNull(hashMap, "is_broadcast", (this.params.isBroadcast != null) ? this.params.isBroadcast.toString() : null);
                CommonUtils.putIfNotNull(hashMap, "is_exclusive", (this.params.isExclusive != null) ? this.params.isExclusive.toString() : null);
                CommonUtils.putIfNotNull(hashMap, "is_public", (this.params.isPublic != null) ? this.params.isPublic.toString() : null);
                CommonUtils.putIfNotNull(hashMap, "is_ephemeral", (this.params.isEphemeral != null) ? this.params.isEphemeral.toString() : null);
                CommonUtils.putIfNotNull(hashMap, "is_distinct", (this.params.isDistinct != null) ? this.params.isDistinct.toString() : null);
                CommonUtils.putIfNotNull(hashMap, "is_discoverable", (this.params.isDiscoverable != null) ? this.params.isDiscoverable.toString() : null);
                CommonUtils.putIfNotNull(hashMap, "channel_url", this.params.channelUrl);
                CommonUtils.putIfNotNull(hashMap, "name", this.params.name);
                CommonUtils.putIfNotNull(hashMap, "data", this.params.data);
                CommonUtils.putIfNotNull(hashMap, "custom_type", this.params.customType);
                CommonUtils.putIfNotNull(hashMap, "access_code", this.params.accessCode);
                CommonUtils.putIfNotNull(hashMap, "strict", (this.params.strict != null) ? this.params.strict.toString() : null);
                // For example, a survival time of 600 is sent as the text 600.
                CommonUtils.putIfNotNull(hashMap, "message_survival_seconds", (this.params.messageSurvivalSeconds != null) ? this.params.messageSurvivalSeconds.toString() : null);
                // The cast holds because the File constructors store the cover file in source; the
                // form fields and the file are combined into the body here.
                requestBody = CommonUtils.loadCoverFile((File) this.source, hashMap);
                break;
            }
            default: {
                JsonObject2 jsonBody = new JsonObject2();
                // Same member-id gathering as the form branch, but with the JSON-specific key
                // passed to resolveList.
                List userIdsFromCompat = JsonUtils.resolveList(this.params.userIdsHandler, emptyList, PoiTapRunnable.JSON_USER_IDS);
                if (this.includeSelf) {
                    emptyList = userIdsFromCompat != null ? CollectionUtils.toMutableList((Collection) userIdsFromCompat) : new ArrayList();
                    final Sender currentUserOrNull = ChatInitializer.currentUserOrNull();
                    if (currentUserOrNull != null) {
                        String id = currentUserOrNull.userId;
                        if (id != null) {
                            emptyList.add(id);
                        }
                    }
                } else if (userIdsFromCompat != null) {
                    emptyList = userIdsFromCompat;
                }
                List list = CollectionUtils.distinct((Iterable) emptyList);
                operatorUserIdsFromCompat = JsonUtils.resolveList(this.params.operatorUserIdsHandler, null, PoiTapRunnable.JSON_OPERATOR_IDS);
                if (operatorUserIdsFromCompat != null) {
                    operatorUserIdsFromCompat = CollectionUtils.distinct((Iterable) operatorUserIdsFromCompat);
                } else {
                    operatorUserIdsFromCompat = null;
                }

                // user_ids is always written, even when the list is empty; in this shape the other
                // values keep their own types instead of being turned into strings.
                jsonBody.add("user_ids", l3_2.j0((Collection) list));
                // The deduplicated operator list is added as a list, not joined into one string.
                JsonUtils.addIfNotNull(jsonBody, "operator_ids", operatorUserIdsFromCompat);
                JsonUtils.addIfNotNull(jsonBody, "is_super", this.params.isSuper);
                JsonUtils.addIfNotNull(jsonBody, "is_broadcast", this.params.isBroadcast);
                JsonUtils.addIfNotNull(jsonBody, "is_exclusive", this.params.isExclusive);
                JsonUtils.addIfNotNull(jsonBody, "is_public", this.params.isPublic);
                JsonUtils.addIfNotNull(jsonBody, "is_ephemeral", this.params.isEphemeral);
                JsonUtils.addIfNotNull(jsonBody, "is_distinct", this.params.isDistinct);
                JsonUtils.addIfNotNull(jsonBody, "is_discoverable", this.params.isDiscoverable);
                JsonUtils.addIfNotNull(jsonBody, "channel_url", this.params.channelUrl);
                JsonUtils.addIfNotNull(jsonBody, "name", this.params.name);
                // Only this shape sends a cover URL; the form shape uploads the file instead.
                JsonUtils.addIfNotNull(jsonBody, "cover_url", this.url);
                JsonUtils.addIfNotNull(jsonBody, "data", this.params.data);
                JsonUtils.addIfNotNull(jsonBody, "custom_type", this.params.customType);
                JsonUtils.addIfNotNull(jsonBody, "access_code", this.params.accessCode);
                JsonUtils.addIfNotNull(jsonBody, "strict", this.params.strict);
                JsonUtils.addIfNotNull(jsonBody, "message_survival_seconds", this.params.messageSurvivalSeconds);
                // The finished JSON object is passed to c_2.e2 to produce the body.
                requestBody = c_2.e2(jsonBody);
                break;
            }
        }
        return requestBody;
    }

    @Override
    public final QueryType getPriority() {
        // Both modes give the same answer here and in the flag getters below; only buildBody and
        // getUrl differ by mode.
        switch (this.mode) {
            case 0:
                return QueryType.DEFAULT;
            default:
                return QueryType.DEFAULT;
        }
    }

    @Override
    public final Map getQueryParams() {
        return Unspecified.EMPTY;
    }

    @Override
    public final String getUrl() {
        // Returns whichever field the constructor filled with the group channels endpoint, so both
        // modes post to the same endpoint.
        switch (this.mode) {
            case 0:
                return this.url;
            default:
                return (String) this.source;
        }
    }

    @Override
    public final boolean isBodyAllowed() {
        switch (this.mode) {
            case 0:
                return true;
            default:
                return true;
        }
    }

    @Override
    public final boolean isCacheable() {
        switch (this.mode) {
            case 0:
                return true;
            default:
                return true;
        }
    }

    @Override
    public final boolean isJsonResponse() {
        switch (this.mode) {
            case 0:
                return true;
            default:
                return true;
        }
    }

    @Override
    public final boolean isRetryable() {
        switch (this.mode) {
            case 0:
                return true;
            default:
                return true;
        }
    }

    @Override
    public final boolean isSessionRequired() {
        switch (this.mode) {
            case 0:
                return true;
            default:
                return true;
        }
    }

    @Override
    public final Sender getUser() {
        switch (this.mode) {
            case 0:
                return this.user;
            default:
                return this.user;
        }
    }

    /**
     * Defaults includeSelf to true; the delegated constructor has already set mode to 1.
     */
    public CreateGroupChannelRequest(GroupChannelCreateParams params, String coverUrl, Sender user) {
        this(params, coverUrl, user, true);
        this.mode = 1;
    }

    /**
     * No null check on coverUrl, because a null value just leaves cover_url out of the JSON.
     */
    public CreateGroupChannelRequest(GroupChannelCreateParams params, String coverUrl, Sender user, boolean includeSelf) {
        this.mode = 1;
        this.params = params;
        this.url = coverUrl;
        this.user = user;
        this.includeSelf = includeSelf;
        this.source = GroupChannelEndpoint.GROUPCHANNELS.publicUrl();
    }

    /**
     * Defaults includeSelf to true; mode is already 0 from the delegated constructor.
     */
    public CreateGroupChannelRequest(GroupChannelCreateParams params, File coverFile, Sender user) {
        this(params, coverFile, user, true);
        this.mode = 0;
    }

    public CreateGroupChannelRequest(GroupChannelCreateParams params, File coverFile, Sender user, boolean includeSelf) {
        this.mode = 0;
        // A cover file is required in this mode because buildBody casts source to File and uploads
        // it.
        ParamChecks.checkParameterNotNull(coverFile, "coverFile");
        this.params = params;
        this.source = coverFile;
        this.user = user;
        this.includeSelf = includeSelf;
        this.url = GroupChannelEndpoint.GROUPCHANNELS.publicUrl();
    }
}
