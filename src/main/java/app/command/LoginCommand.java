/*
 * Builds the outgoing LOGI command. The body carries the token and the expiring-session flag, and
 * isCancelOnSocketDisconnection always returns true.
 */
package app.command;

import app.command.model.CommandType;
import app.json.JsonObject2;

public final class LoginCommand extends SendSBCommand {
    public final boolean cancelOnDisconnection = true;
    public final boolean expiringSession;
    public final String token;

    public LoginCommand(String str, boolean z) {
        // With LOGI, the base class marks the session key as not required.
        super(CommandType.LOGI, null);
        this.token = str;
        this.expiringSession = z;
    }

    @Override // app.command.SendSBCommand
    public final JsonObject2 getBody() {
        JsonObject2 JsonObject22 = new JsonObject2();
        JsonObject22.addString("token", this.token);
        // The flag is sent as a number: true becomes 1 and false becomes 0.
        JsonObject22.addNumber("expiring_session", this.expiringSession ? 1 : 0);
        return JsonObject22;
    }

    @Override // app.command.SendSBCommand
    public final boolean isCancelOnSocketDisconnection() {
        return this.cancelOnDisconnection;
    }
}
