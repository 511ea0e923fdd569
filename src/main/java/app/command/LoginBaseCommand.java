/*
 * Base for received commands fixed to type LOGI, with the flag passed as false.
 */
package app.command;

import app.command.model.CommandType;

public abstract class LoginBaseCommand extends ReceiveSBCommand {
    public LoginBaseCommand(String str) {
        super(CommandType.LOGI, str, false);
    }
}
