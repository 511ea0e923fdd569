/*
 * Base for received message updates that keeps the previous mention settings from "old_values".
 * The constructor reads that object once and derives the old mention type and the mentioned user
 * ids from it. Each stays null when the object or its key is missing.
 */
package app.command;

import app.command.model.CommandType;
import app.message.EnumValueLookup;
import app.message.MentionType;
import app.json.JsonObject2;
import net.JsonUtils;

import java.util.List;

public abstract class ReceivedUpdateMessageCommand extends ReceiveSBCommand {
    public final MentionType oldMentionType;
    public final List oldMentionedUserIds;
    public final JsonObject2 oldValues;

    public ReceivedUpdateMessageCommand(CommandType commandType, String str) {
        super(commandType, str, false);
        String optString;
        JsonObject2 jsonObject2 = JsonUtils.getJsonObjectOrNull(this.json, "old_values");
        this.oldValues = jsonObject2;
        MentionType mentionType = null;
        if (jsonObject2 != null && (optString = JsonUtils.getString(jsonObject2, "mention_type")) != null) {
            MentionType.Companion.getClass();
            // A "mention_type" string is mapped to its enum through EnumValueLookup.fromValue.
            mentionType = EnumValueLookup.fromValue(optString);
        }
        this.oldMentionType = mentionType;
        this.oldMentionedUserIds = jsonObject2 != null ? JsonUtils.getList(jsonObject2, "mentioned_user_ids") : null;
    }

    @Override
    public final String toString() {
        // Lists the old values, the mention type and the user ids, then appends the base
        // description.
        return "ReceivedUpdateMessageCommand(oldValues=" + this.oldValues + ", oldMentionType=" + this.oldMentionType + ", oldMentionedUserIds=" + this.oldMentionedUserIds + ") " + super.toString();
    }
}
