/*
 * Abstract base that passes the type, the JSON string and the flag straight to ReceiveSBCommand.
 */
package app.command;

import app.command.model.CommandType;

public abstract class ReceivedStateCommand extends ReceiveSBCommand {
    public ReceivedStateCommand(CommandType commandType, String str, boolean z) {
        super(commandType, str, z);
    }
}
