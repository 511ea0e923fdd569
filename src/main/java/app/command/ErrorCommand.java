/*
 * Turns a received EROR command into a SendbirdException, taking its code from "code" and its text
 * from "message".
 */
package app.command;

import app.command.model.CommandType;
import com.sendbird.android.exception.SendbirdException;
import net.JsonUtils;

public final class ErrorCommand extends ReceiveSBCommand {
    public final SendbirdException exception;

    public ErrorCommand(String str) {
        super(CommandType.EROR, str, false);
        // A missing code becomes 0 and a missing message becomes the empty string, so the
        // exception is always built.
        int intOrDefault = JsonUtils.getIntOrDefault(0, this.json, "code");
        String stringOrDefault = JsonUtils.getStringOrDefault(this.json, "message", "");
        this.exception = new SendbirdException(stringOrDefault, intOrDefault);
    }
}
