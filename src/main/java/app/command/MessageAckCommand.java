/*
 * Builds the outgoing MACK command, which acknowledges one message by sending its channel URL and
 * message id.
 */
package app.command;

import app.command.model.CommandType;
import app.json.JsonObject2;
import app.kotlin.util.Intrinsics;

public final class MessageAckCommand extends SendSBCommand {
    public final String channelUrl;
    public final long messageId;

    public MessageAckCommand(String str, long j) {
        super(CommandType.MACK, null);
        Intrinsics.checkNotNullParameter(str, "channelUrl");
        this.channelUrl = str;
        this.messageId = j;
    }

    @Override // app.command.SendSBCommand
    public final JsonObject2 getBody() {
        JsonObject2 JsonObject22 = new JsonObject2();
        JsonObject22.addString("channel_url", this.channelUrl);
        // The id goes as a number under "msg_id", and toJson later adds "req_id" to this same
        // object.
        JsonObject22.addNumber("msg_id", this.messageId);
        return JsonObject22;
    }
}
