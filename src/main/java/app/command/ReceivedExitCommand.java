/*
 * Received EXIT command that is always marked as not from the fallback API; the base constructor
 * parses the payload into json and reads req_id.
 */
package app.command;

import net.JsonUtils;
import nk.CommandType;

public final class ReceivedExitCommand extends ReceiveSBCommand {
    public ReceivedExitCommand(String payload) {
       super(CommandType.EXIT, payload, false);
       JsonUtils.getStringOrDefault(this.json, "channel_url", "");
       JsonUtils.getIntOrNull(this.json, "participant_count");
       JsonUtils.getLongOrDefault(this.json, "edge_ts", 0L);
       JsonUtils.getStringOrDefault(this.json, "subchannel_id", "");
    }
}
