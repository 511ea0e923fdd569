/*
 * Parses a received SYEV command into a ChannelState built from the JSON and the app context.
 */
package app.command;

import app.broadcast.ChannelEventType;
import app.broadcast.ChannelState;
import app.command.model.CommandType;
import app.core2.AppContext;
import app.kotlin.util.Intrinsics;

public final class ReceivedChannelStateCommand extends ReceiveSBCommand {
    public final ChannelState channel;

    public ReceivedChannelStateCommand(AppContext context, String json) {
        super(CommandType.SYEV, json, false);
        Intrinsics.checkNotNullParameter(context, "context");
        this.channel = new ChannelState(context, this.json);
    }

    @Override
    public final boolean isMessageCommand() {
        return this.channel.type != ChannelEventType.CHANNEL_DELETED;
    }
}
