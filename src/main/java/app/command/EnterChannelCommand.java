/*
 * Wraps a received ENTR command. The one-argument constructor fixes the type and reads channel
 * fields from the JSON, while the three-argument one lets the caller pick the type and flag.
 */
package app.command;

import app.command.model.CommandType;
import net.JsonUtils;

public final class EnterChannelCommand extends ReceiveSBCommand {
    public EnterChannelCommand(String str) {
        super(CommandType.ENTR, str, false);
        JsonUtils.getStringOrDefault(this.json, "channel_url", "");
        JsonUtils.getIntOrNull(this.json, "participant_count");
        JsonUtils.getLongOrDefault(this.json, "enter_ts", 0L);
        JsonUtils.getLongOrDefault(this.json, "edge_ts", 0L);
        JsonUtils.getStringOrDefault(this.json, "subchannel_id", "");
    }

    public EnterChannelCommand(CommandType commandType, String str, boolean z) {
        super(commandType, str, z);
    }
}
