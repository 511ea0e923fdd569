/*
 * Builds the outgoing PING command, whose body holds only "active": 1 when constructed with true
 * and 0 otherwise.
 */
package app.command;

import app.command.model.CommandType;
import app.json.JsonObject2;

public final class PingCommand extends SendSBCommand {
    public final boolean active;

    public PingCommand(boolean z) {
        // Passing null lets the base class derive the request id.
        super(CommandType.PING, null);
        this.active = z;
    }

    @Override // app.command.SendSBCommand
    public final JsonObject2 getBody() {
        JsonObject2 JsonObject22 = new JsonObject2();
        JsonObject22.addNumber("active", this.active ? 1 : 0);
        return JsonObject22;
    }
}
