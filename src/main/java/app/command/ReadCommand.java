/*
 * Parses a received READ command into a ReadStatus that records who read a channel and when.
 * readBy is left null when the data is incomplete.
 */
package app.command;

import app.channel.ChannelType;
import app.channel.ReadStatus;
import app.command.model.CommandType;
import app.core2.AppContext;
import app.kotlin.util.Intrinsics;
import app.sender.Sender;
import app.json.JsonObject2;
import net.JsonUtils;

public final class ReadCommand extends ReceiveSBCommand {
    public final ReadStatus readBy;

    public ReadCommand(AppContext context, String str) {
        super(CommandType.READ, str, false);
        Intrinsics.checkNotNullParameter(context, "context");
        JsonObject2 obj = this.json;
        Intrinsics.checkNotNullParameter(obj, "obj");
        // Stays null unless both a "user" object and a numeric "ts" are present.
        ReadStatus readStatus = null;
        JsonObject2 jsonObjectOrNull = JsonUtils.getJsonObjectOrNull(obj, "user");
        if (jsonObjectOrNull != null) {
            Sender sender = new Sender(context, jsonObjectOrNull);
            Long longOrNull = JsonUtils.getLongOrNull(obj, "ts");
            if (longOrNull != null) {
                long longValue = longOrNull.longValue();
                // A missing channel_url becomes the empty string and a missing channel_type
                // becomes the GROUP type's value, so only user and ts are required.
                String stringOrDefault = JsonUtils.getStringOrDefault(obj, "channel_url", "");
                String stringOrDefault2 = JsonUtils.getStringOrDefault(obj, "channel_type", ChannelType.GROUP.getValue());
                readStatus = new ReadStatus(sender, longValue, stringOrDefault, stringOrDefault2);
            }
        }
        this.readBy = readStatus;
    }
}
