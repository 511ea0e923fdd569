/*
 * Received DELM command whose message id comes from the payload's msg_id field, and which is
 * always marked as not from the fallback API.
 */
package app.command;

import net.JsonUtils;
import nk.CommandType;

public final class ReceivedDeleteMessageCommand extends ReceiveSBCommand  {
    /**
     * This initializer runs after the super constructor has parsed the payload into json, so the
     * lookup sees the parsed fields.
     */
    public final Long messageId = JsonUtils.getLongOrNull(this.json, "msg_id");

    public ReceivedDeleteMessageCommand(String payload) {
        super(CommandType.DELM, payload, false);
    }

    @Override
    public final String toString() {
        Long l = this.messageId;

        return "ReceivedDeleteMessageCommand(messageId=" + l + ") " + super.toString();
    }
}
