/*
 * Models a user message that is either created locally as a pending send from create params, or
 * rebuilt from a JSON object and written back to one. The JSON constructor reads translations or
 * target languages, plugins as HeadingAdvertEvent entries, a poll built by PollFactory,
 * Gson-decoded create params and review info, and toJsonObject writes the same keys back out.
 * getTranslations lets target languages in the create params, then in scheduled user params,
 * override the stored map, and both toJsonObject and toString read translations through it.
 * updatePoll swaps in a new poll only when it belongs to this message and is not older than the
 * current one.
 */
package app.message;

import app.broadcast.ChannelManager;
import app.channel.BaseChannel;
import app.channel.MessageTypeFilter;
import app.core2.AppContext;
import app.kotlin.util.CollectionUtilsKt;
import app.kotlin.util.Intrinsics;
import app.log.Logger2;
import collections.EmptyList;
import collections.MapBuilder;
import collections.Unspecified;
import com.google.android.gms.internal.measurement.l3_2;
import com.sendbird.android.params.BaseMessageCreateParams;
import com.sendbird.android.params.ScheduledBaseMessageCreateParams;
import com.sendbird.android.params.ScheduledUserMessageCreateParams;
import com.sendbird.android.params.UserMessageCreateParams;
import emoji.OriginalMessageInfo;
import factory.PollFactory;
import json.JsonArray;
import json.JsonElement2;
import json.JsonNull;
import json.JsonObject2;
import json.JsonPrimitive;
import lifecycle.GsonHolder;
import net.JsonUtils;
import poll.Poll;
import poll.PollData;
import poll.PollOption;
import queue.MessageQueue;
import request.RequestIdGenerator;
import review.ReviewInfo;
import scheduled.ScheduledMessageHolder;
import sender.SenderFactory;
import text.StringBuilders;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class UserMessage extends BaseMessage2 {

    public final Map translations;
    public final List translationTargetLanguages;

    public final java.util.ArrayList plugins;
    public ReviewInfo reviewInfo;

    public Poll poll;

    public final UserMessageCreateParams params;

    // Creates a pending message that is about to be sent with the given params.
    public UserMessage(BaseChannel channel, ChannelManager channelManager, AppContext context, UserMessageCreateParams params) {
        // The request id comes from a shared counter that is incremented on each call, so every
        // pending message built here gets a new numeric id. The timestamp is the current
        // wall-clock time, and the sender is built from the current user and their role in the
        // channel.
        super(context, channelManager, channel, String.valueOf(RequestIdGenerator.counter.incrementAndGet()),
                System.currentTimeMillis(), SenderFactory.create(context.currentUser, channel.getCurrentUserRole()),
                SendingStatus.PENDING);
        // A pending message starts with the Unspecified translations, an empty language list, no
        // plugins and no poll. getTranslations still reports the params' target languages when
        // they are set.
        this.translations = Unspecified.INSTANCE;
        this.translationTargetLanguages = EmptyList.INSTANCE;
        this.plugins = null;
        this.poll = null;
        this.params = params;
    }

    public UserMessage(final AppContext context, ChannelManager channelManager, JsonObject2 obj) {
        super(context, channelManager, obj);

        Intrinsics.checkNotNullParameter(context, "context");

        Intrinsics.checkNotNullParameter(channelManager, "channelManager");

        Intrinsics.checkNotNullParameter(obj, "obj");

        // translations: taken as they are, else every target language mapped to an empty string
        Map translations;
        JsonObject2 translationObj = JsonUtils.getJsonObjectOrNull(obj, "translations");
        if (translationObj != null) {
            translations = JsonUtils.toStringMap(translationObj);

        } else {
            // Example: with no translations object but target_langs ["de","fr"], the map becomes
            // {de="", fr=""} in list order, since a LinkedHashMap keeps insertion order.
            Iterable it = JsonUtils.getStringListOrNull(obj, "target_langs");
            if (it != null) {
                final int capacity = l3_2.a0(CollectionUtilsKt.sizeOrDefault(it, 10));
                // The initial capacity is floored at 16, whatever value is computed from the list
                // size.
                Map targetMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                Iterator it2 = it.iterator();
                while (it2.hasNext()) {
                    Object next = it2.next();
                    targetMap.put(((String)next), "");
                }
                translations = targetMap;

            } else {
                // When neither translations nor target_langs is present, the field holds the
                // Unspecified map.
                translations = Unspecified.INSTANCE;
            }
        }
        this.translations = translations;

        // Here params is still null because it is assigned further down, so only scheduledInfo, if
        // the superclass set it, or the stored translations can supply these keys. The list copies
        // the map's keys in map order.
        Map map = getTranslations();

        ArrayList arrayList = new ArrayList(map.size());
        for (Object key : map.keySet()) {
            arrayList.add(key);
        }
        this.translationTargetLanguages = arrayList;

        // plugins
        ArrayList plugins = null;
        JsonArray pluginsArray = JsonUtils.getJsonArrayOrNull(obj, "plugins");
        if (pluginsArray != null) {

            plugins = new ArrayList(CollectionUtilsKt.sizeOrDefault(pluginsArray, 10));
            for (Object element : pluginsArray.elements) {
                Intrinsics.checkNotNullExpressionValue(element, "it");

                JsonObject2 pluginObj = ((JsonElement2)element).getAsJsonObject();

                // A plugin without vendor or type gets an empty string for it rather than null.
                String vendor = JsonUtils.getStringOrDefault(pluginObj, "vendor", "");
                String type = JsonUtils.getStringOrDefault(pluginObj, "type", "");
                LinkedHashMap detail;
                JsonObject2 detailObj = JsonUtils.getJsonObjectOrNull(pluginObj, "detail");
                if (detailObj != null) {
                    LinkedHashMap detailElements = JsonUtils.toElementMap(detailObj);

                    // primitives keep their string value, other elements are stored as JSON text
                    final int detailCapacity = l3_2.a0(detailElements.size());
                    final LinkedHashMap detailValues = new LinkedHashMap(detailCapacity);
                    Iterator detailIterator = detailElements.entrySet().iterator();
                    while (detailIterator.hasNext()) {
                        Map.Entry entry = (Map.Entry)detailIterator.next();
                        String key = (String)entry.getKey();
                        final JsonElement2 jsonElement = (JsonElement2)entry.getValue();
                        Object wrapper = null;
                        jsonElement.getClass();
                        // Example: a detail entry n=5 is stored as "5", while an entry holding a
                        // nested object is stored as that object's JSON text.
                        if (jsonElement instanceof JsonPrimitive)
                            wrapper = jsonElement.getAsString();
                        else
                            wrapper = jsonElement.toString();
                        detailValues.put(key, wrapper);
                    }


                    detail = MapBuilder.toMutableMap((Map)detailValues);

                } else {
                    // A plugin without detail gets an empty map rather than null, so toJsonObject
                    // always has a map to write.
                    detail = new LinkedHashMap();
                }
                plugins.add(new HeadingAdvertEvent(vendor, type, detail));
            }

        }
        // Stays null when the JSON has no plugins array; toJsonObject then leaves out the plugins
        // key.
        this.plugins = plugins;

        JsonObject2 pollObj = JsonUtils.getJsonObjectOrNull(obj, "poll");
        if (pollObj == null)
            this.poll = null;
        else
            this.poll = PollFactory.create(context, (MessageQueue)channelManager.lazyMessageQueue.getValue(), pollObj);

        UserMessageCreateParams params = null;
        JsonObject2 paramsObj = JsonUtils.getJsonObjectOrNull(obj, "params");
        if (paramsObj != null && paramsObj != null) {
            Class _UserMessageCreateParamsClass = UserMessageCreateParams.class;
            Object obj2 = GsonHolder.gson.fromJson(paramsObj, _UserMessageCreateParamsClass);

            // Gson decodes the params object into UserMessageCreateParams, and the result is cast
            // to that class before it is stored; without a params object the field stays null.
            params = (UserMessageCreateParams)com.bumptech.glide.c_2.i2(_UserMessageCreateParamsClass).cast(obj2);

        }
        this.params = params;

        JsonObject2 reviewObj = JsonUtils.getJsonObjectOrNull(obj, "review_info");
        // Without review_info the field keeps its default null, and toJsonObject then leaves out
        // the review_info key.
        if (reviewObj != null) {
            this.reviewInfo = new ReviewInfo(reviewObj);
        }

    }

    @Override
    public JsonObject2 toJsonObject() {
        JsonObject2 obj = super.toJsonObject();
        obj.addProperty("type", MessageTypeFilter.USER.getValue());
        // Writes the effective translations from getTranslations, so a message with create-param
        // target languages serialises those languages with empty values instead of the stored map.
        obj.add("translations", JsonUtils.mapToJsonObject(getTranslations()));

        ArrayList plugins = this.plugins;
        ArrayList _tarray = null;
        if (plugins != null) {
            _tarray = new ArrayList(CollectionUtilsKt.sizeOrDefault(plugins, 10));
            // Mirrors the constructor's plugin reading: each entry becomes an object with vendor,
            // type and a detail object built from its map.
            for (Object item : plugins) {
                ((HeadingAdvertEvent)item).getClass();

                JsonObject2 object2 = new JsonObject2();

                object2.addProperty("vendor", ((HeadingAdvertEvent)item).vendor);
                object2.addProperty("type", ((HeadingAdvertEvent)item).type);
                object2.add("detail", JsonUtils.mapToJsonObject(((HeadingAdvertEvent)item).detail));

                _tarray.add(object2);
            }

        }
        JsonUtils.addIfNotNull(obj, "plugins", _tarray);


        Poll _tpoll = this.poll;
        JsonObject2 _tpollobj = null;
        if (_tpoll != null) {
            // The poll is written field by field, including every option and the voted option ids;
            // data is passed as null when the poll has no data.
            _tpollobj = new JsonObject2();
            _tpollobj.addProperty("id", _tpoll.pollId);
            _tpollobj.addProperty("message_id", _tpoll.messageId);
            _tpollobj.addProperty("title", _tpoll.title);
            PollData _tpolldata = _tpoll.data;
            JsonObject2 _tpolldataobj = null;
            if (_tpolldata != null) {
                _tpolldataobj = new JsonObject2();
                _tpolldataobj.addProperty("text", _tpolldata.text);
            }
            _tpollobj.add("data", _tpolldataobj);

            _tpollobj.addProperty("voter_count", _tpoll.voterCount);


            JsonArray _toptions = null;
            List _tpolloptionarraylist = _tpoll.options;
            _toptions = new JsonArray();
            for (Object o : _tpolloptionarraylist) {
                ((PollOption)o).getClass();

                JsonObject2 _tpolloptionobj = null;
                _tpolloptionobj = new JsonObject2();
                _tpolloptionobj.addProperty("poll_id", ((PollOption)o).pollId);
                _tpolloptionobj.addProperty("id", ((PollOption)o).id);
                _tpolloptionobj.addProperty("text", ((PollOption)o).text);
                _tpolloptionobj.addProperty("vote_count", ((PollOption)o).voteCount);
                _tpolloptionobj.addProperty("created_by", ((PollOption)o).createdBy);
                _tpolloptionobj.addProperty("created_at", ((PollOption)o).createdAt);
                _tpolloptionobj.addProperty("updated_at", ((PollOption)o).updatedAt);
                _tpolloptionobj.addProperty("ts", ((PollOption)o).ts);


                _toptions.add(_tpolloptionobj);

            }
            _tpollobj.add("options", _toptions);


            _tpollobj.addProperty("created_by", _tpoll.createdBy);
            _tpollobj.addProperty("allow_user_suggestion", _tpoll.allowUserSuggestion);
            _tpollobj.addProperty("allow_multiple_votes", _tpoll.allowMultipleVotes);
            _tpollobj.addProperty("created_at", _tpoll.createdAt);
            _tpollobj.addProperty("updated_at", _tpoll.updatedAt);
            _tpollobj.addProperty("close_at", _tpoll.closeAt);

            _tpollobj.addProperty("status", _tpoll.status.getValue$sendbird_release());

            JsonArray _tarray2 = null;
            List _tpolloptionarraylist2 = _tpoll.votedPollOptionIds;
            _tarray2 = new JsonArray();
            // Each voted option id is written as a number taken from its long value.
            for (Object l : _tpolloptionarraylist2) {
                JsonElement2 _ti;

                Long _tl = null;
                _tl = ((Number)l).longValue();
                if (_tl == null)
                    _ti = JsonNull.INSTANCE;
                else
                    _ti = new JsonPrimitive((Number)_tl);

                _tarray2.elements.add(_ti);
            }
            _tpollobj.add("voted_option_ids", _tarray2);
        }
        // The poll key is left out when there is no poll.
        JsonUtils.addIfNotNull(obj, "poll", _tpollobj);

        UserMessageCreateParams _tparams = this.params;
        JsonElement2 _tparamsobj = null;
        if (_tparams != null) {
            _tparamsobj = GsonHolder.gson.toJsonTree((Object)_tparams);
        } else
        {
            _tparamsobj = null;
        }
        JsonUtils.addIfNotNull(obj, "params", _tparamsobj);


        ReviewInfo reviewInfo = this.reviewInfo;
        JsonObject2 reviewJson = null;
        if (reviewInfo != null) {
            JsonObject2 json = new JsonObject2();

            // The status is written as its string value, for example IN_REVIEW as InReview.
            // original_message_info, with ts and id, is added only when the review has an original
            // message.
            JsonUtils.addIfNotNull(json, "status", ((ReviewStatus)reviewInfo.status).getValue());

            OriginalMessageInfo originalMessageInfo = (OriginalMessageInfo)reviewInfo.originalMessageInfo;
            JsonObject2 obj2 = null;
            if (originalMessageInfo != null) {
                obj2 = new JsonObject2();

                obj2.addProperty("ts", originalMessageInfo.createdAt);
                obj2.addProperty("id", originalMessageInfo.messageId);

                JsonUtils.addIfNotNull(json, "original_message_info", obj2);
            }

            reviewJson = json;

        } else
        {
            reviewJson = null;
        }
        JsonUtils.addIfNotNull(obj, "review_info", reviewJson);

        return obj;
    }

    // Accepts the poll only if it belongs to this message and is not older than the current one.
    public final boolean updatePoll(Poll newPoll) {
        long messageId = this.messageId;
        long pollMessageId = newPoll.messageId;
        // A poll for another message is rejected and logged with both ids, and the current poll
        // stays.
        if (messageId != pollMessageId) {
            Logger2.log(StringBuilders.of("Poll is not changed because the messageId doesn't match. Poll.messageId: ",
                    pollMessageId, ", messageId: ").append(this.messageId).toString());
            return false;
        }
        long updatedAt = newPoll.updatedAt;
        Poll currentPoll = this.poll;
        // With no current poll the floor is -1, so any new poll with updatedAt of 0 or more is
        // accepted, and an equal updatedAt also replaces the poll. Example: current 100 and new
        // 100 is accepted; new 99 is rejected and logged.
        if (updatedAt < (currentPoll != null ? currentPoll.updatedAt : -1L)) {
            Logger2.log("Poll is not changed because the poll is outdated. " + newPoll);
            return false;
        }
        this.poll = newPoll;
        return true;
    }

    // Target languages from the create params (or the scheduled user params) win over the stored translations.
    public final Map getTranslations() {
        UserMessageCreateParams createParams = this.params;
        if (createParams != null) {
            List<String> targetLangs = createParams.getTranslationTargetLanguages();
            // Params whose target languages are null fall through to the scheduled params, not
            // straight to the stored map.
            if (targetLangs != null) {
                int capacity = l3_2.a0(CollectionUtilsKt.sizeOrDefault(targetLangs, 10));
                // Example: target languages [en, ko] give {en="", ko=""}, keyed in list order with
                // empty values and a capacity of at least 16.
                Map langMap = new LinkedHashMap(capacity >= 16 ? capacity : 16);
                for (String lang : targetLangs) {
                    langMap.put(lang, "");
                }
                return langMap;
            }
        }
        ScheduledMessageHolder holder = this.scheduledInfo;
        ScheduledUserMessageCreateParams scheduledUserParams = null;
        if (holder != null) {
            ScheduledBaseMessageCreateParams scheduledParams = holder.createParams;
            if (scheduledParams instanceof ScheduledUserMessageCreateParams) {
                scheduledUserParams = (ScheduledUserMessageCreateParams)scheduledParams;
            }
        }
        if (scheduledUserParams != null) {
            List<String> targetLangs = scheduledUserParams.getTranslationTargetLanguages();
            if (targetLangs != null) {
                int capacity = l3_2.a0(CollectionUtilsKt.sizeOrDefault(targetLangs, 10));
                Map langMap = new LinkedHashMap(capacity >= 16 ? capacity : 16);
                for (String lang : targetLangs) {
                    langMap.put(lang, "");
                }
                return langMap;
            }
        }
        // Without either override, the stored map itself is returned; for a pending message that
        // is Unspecified.
        return this.translations;
    }

    @Override
    public String toString() {
        StringBuilder items = new StringBuilder();
        items.append("UserMessage(");
        items.append("translations=").append(getTranslations()).append(", ");

        // Target languages follow the same order as getTranslations: create params first, then
        // scheduled user params, then the list captured at construction.
        UserMessageCreateParams userMessageCreateParams = this.params;
        List translationTargetLanguages = null;
        if (userMessageCreateParams != null) {
            translationTargetLanguages = userMessageCreateParams.getTranslationTargetLanguages();

        }
        if (translationTargetLanguages == null) {
            ScheduledMessageHolder scheduledMessageHolder = this.scheduledInfo;
            ScheduledBaseMessageCreateParams messageCreateParams;
            ScheduledUserMessageCreateParams sParams = null;
            if (scheduledMessageHolder != null) {
                messageCreateParams = scheduledMessageHolder.createParams;
                if (messageCreateParams instanceof ScheduledUserMessageCreateParams) {
                    sParams = (ScheduledUserMessageCreateParams)messageCreateParams;

                }
            }
            if (sParams != null) {
                translationTargetLanguages = sParams.getTranslationTargetLanguages();

            }
            if (translationTargetLanguages == null)
                translationTargetLanguages = this.translationTargetLanguages;
        }
        items.append("translationTargetLanguages=").append(translationTargetLanguages).append(", ");
        items.append("plugins=").append(this.plugins).append(", ");
        items.append("poll=").append(this.poll).append(", ");
        items.append("userMessageCreateParams=").append(this.params).append("), ");

        items.append("messageReviewHistory=").append(this.reviewInfo).append(", ");
        items.append("super:").append(super.toString());

        return items.toString();
    }

    @Override
    public BaseMessageCreateParams getCreateParams() {
        // A message whose origin reports it came from the server gets null; otherwise the params
        // it was created with, which are null for a message read from JSON without params.
        return this.origin.isFromServer$sendbird_release() == true ? null : this.params;
    }

    @Override
    public String getRequestId() {
        return this.requestId;
    }
}
