/*
 * A received command that exposes the "updated" object of its JSON as a map.
 */
package app.command;

import app.command.model.CommandType;
import app.json.JsonObject2;
import net.JsonUtils;

import java.util.LinkedHashMap;

public final class ReceivedChannelUpdateCommand extends ReceiveSBCommand {
    public ReceivedChannelUpdateCommand(CommandType commandType, String str, boolean z) {
        super(commandType, str, z);
    }

    public final LinkedHashMap getUpdated() {
        // Parses again on each call. Without "updated", it converts an empty object, which gives
        // an empty map.
        return JsonUtils.toLinkedHashMap(JsonUtils.getJsonObjectOrDefault(this.json, "updated", new JsonObject2()));
    }
}
