/*
 * A received command whose type and flag come from the caller, with no extra parsing.
 */
package app.command;

import app.command.model.CommandType;

public final class GenericCommand extends ReceiveSBCommand {
    public GenericCommand(CommandType commandType, String str, boolean z) {
        super(commandType, str, z);
    }
}
