/*
 * Parses a received EXPR command and keeps its reason code.
 */
package app.command;

import app.command.model.CommandType;
import net.JsonUtils;

public final class ExpiredCommand extends ReceiveSBCommand {
    public final int reason;

    public ExpiredCommand(String str) {
        super(CommandType.EXPR, str, false);
        JsonUtils.getLongOrDefault(this.json, "expires_in", 0L);
        // When "reason" is absent, the default 400309 is stored.
        this.reason = JsonUtils.getIntOrDefault(400309, this.json, "reason");
    }
}
