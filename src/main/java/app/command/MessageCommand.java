/*
 * Holds the fields shared by outgoing message commands and writes them into a JSON body through
 * buildBody; subclasses call it first in getBody, then add their own keys. The type and request id
 * go to SendSBCommand, and every other constructor argument is stored as given. Optional parts are
 * added only when set: mention ids for USERS mentions, the language array when the list is
 * non-empty, and the alert options when non-null.
 */
package app.command;

import app.command.model.CommandType;
import app.json.JsonObject2;
import app.kotlin.util.CollectionUtilsKt;
import app.message.AppleCriticalAlertOptions;
import app.message.MentionInfo;
import app.message.MentionType;
import app.message.TargetLanguage;
import com.google.android.gms.internal.measurement.l3_2;
import net.JsonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class MessageCommand extends SendSBCommand {
    public final AppleCriticalAlertOptions appleCriticalAlertOptions;
    public final String channelUrl;
    public final String customType;
    public final String data;
    public final MentionType mentionType;
    public final List mentionedUserIds;
    public final long parentMessageId;
    public final boolean pinMessage;
    public final MentionInfo pushOption;
    public final boolean replyToChannel;
    public final List targetLanguages;

    /**
     * Argument order: request id, parent message id, channel URL, data, custom type, mention type,
     * mentioned user ids, push option, target languages, alert options, reply-to-channel, pin.
     */
    public MessageCommand(CommandType commandType, String str, long j, String str2, String str3, String str4, MentionType mentionType, List list, MentionInfo mentionInfo, List list2, AppleCriticalAlertOptions appleCriticalAlertOptions, boolean z, boolean z2) {
        super(commandType, str);
        this.parentMessageId = j;
        this.channelUrl = str2;
        this.data = str3;
        this.customType = str4;
        this.mentionType = mentionType;
        this.mentionedUserIds = list;
        this.pushOption = mentionInfo;
        this.targetLanguages = list2;
        this.appleCriticalAlertOptions = appleCriticalAlertOptions;
        this.replyToChannel = z;
        this.pinMessage = z2;
    }

    /**
     * Builds a fresh object on every call, so repeated calls never share state.
     */
    public final JsonObject2 buildBody() {
        JsonObject2 json = new JsonObject2();
        // parent_message_id and the three flags below pass through putIfNeeded, each with a
        // LocationUpdateEvent holding this command and its own index from 0 to 3.
        JsonUtils.putIfNeeded(json, "parent_message_id", this.parentMessageId, new LocationUpdateEvent(this, 0));
        json.addString("channel_url", this.channelUrl);
        json.addString("data", this.data);
        json.addString("custom_type", this.customType);
        MentionType mentionType = this.mentionType;
        // The key is always passed on: it holds the mention type's value, or null when no type is
        // set.
        JsonUtils.putNullable(json, "mention_type", mentionType != null ? mentionType.getValue() : null);
        if (mentionType != null) {
            switch (mentionType) {
                // Only USERS adds the user id list; any other type leaves it out.
                case USERS:
                    JsonUtils.putList(json, "mentioned_user_ids", (Collection<?>) this.mentionedUserIds);
                    break;
            }
        }
        List list = this.targetLanguages;
        // For languages [x, y], the key "metaarray" gets the array that l3_2.j0 builds from
        // [x.getValue(), y.getValue()]. A null or empty list adds nothing.
        if (list != null && !list.isEmpty()) {
            Iterable iterable = list;
            Collection jsonArray = new ArrayList(CollectionUtilsKt.sizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                jsonArray.add(((TargetLanguage) it.next()).getValue());
            }
            json.add("metaarray", l3_2.j0(jsonArray));
        }
        JsonUtils.putIfNeeded(json, "push_option", "suppress", new LocationUpdateEvent(this, 1));
        List list2 = this.targetLanguages;
        if (list2 != null && !list2.isEmpty()) {
            Iterable iterable2 = list2;
            Collection jsonArray2 = new ArrayList(CollectionUtilsKt.sizeOrDefault(iterable2, 10));
            Iterator it2 = iterable2.iterator();
            while (it2.hasNext()) {
                jsonArray2.add(((TargetLanguage) it2.next()).getValue());
            }
            json.add("metaarray", l3_2.j0(jsonArray2));
        }
        AppleCriticalAlertOptions appleCriticalAlertOptions = this.appleCriticalAlertOptions;
        if (appleCriticalAlertOptions != null) {
            // The options object is serialized through its own toJson.
            json.add("apple_critical_alert_options", appleCriticalAlertOptions.toJson());
        }
        JsonUtils.putIfNeeded(json, "reply_to_channel", this.replyToChannel, new LocationUpdateEvent(this, 2));
        JsonUtils.putIfNeeded(json, "pin_message", this.pinMessage, new LocationUpdateEvent(this, 3));
        return json;
    }
}
