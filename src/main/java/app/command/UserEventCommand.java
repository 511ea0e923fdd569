/*
 * Parses a received USEV command by building a BlockState from the JSON and the app context, kept
 * in the handler field.
 */
package app.command;

import app.command.model.CommandType;
import app.core2.AppContext;
import app.kotlin.util.Intrinsics;
import social.BlockState;

public final class UserEventCommand extends ReceiveSBCommand {
    public final BlockState handler;

    public UserEventCommand(AppContext context, String str) {
        super(CommandType.USEV, str, false);
        Intrinsics.checkNotNullParameter(context, "context");
        this.handler = new BlockState(context, this.json);
    }
}
