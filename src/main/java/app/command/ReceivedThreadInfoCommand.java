/*
 * Parses a received MTHD command into a ThreadInfoEvent built from the JSON and the app context.
 */
package app.command;

import app.command.model.CommandType;
import app.core2.AppContext;
import app.kotlin.util.Intrinsics;
import storage.disk.ThreadInfoEvent;

public final class ReceivedThreadInfoCommand extends ReceiveSBCommand {
    public final ThreadInfoEvent threadInfoUpdateEvent;

    public ReceivedThreadInfoCommand(AppContext context, String json) {
        super(CommandType.MTHD, json, false);
        Intrinsics.checkNotNullParameter(context, "context");
        this.threadInfoUpdateEvent = new ThreadInfoEvent(context, this.json);
    }

    @Override
    public final String toString() {
        // Puts the event's text first, then the base class's own description after a space.
        return "ReceivedThreadInfoCommand(threadInfoUpdateEvent=" + this.threadInfoUpdateEvent + ") " + super.toString();
    }
}
