/*
 * Parses a received PEDI command, keeping its "poll" object, or null when the key is absent.
 */
package app.command;

import app.command.model.CommandType;
import app.json.JsonObject2;
import net.JsonUtils;

public final class PollUpdateCommand extends ReceiveSBCommand {
    public final JsonObject2 poll;

    public PollUpdateCommand(String str) {
        super(CommandType.PEDI, str, false);
        this.poll = JsonUtils.getJsonObjectOrNull(this.json, "poll");
    }
}
