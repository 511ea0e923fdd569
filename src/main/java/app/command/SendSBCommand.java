/*
 * Base for outgoing commands. The constructor fixes the command type, whether a session key is
 * needed, and the request id. Subclasses supply getBody, and toJson adds "req_id" to that body,
 * logs it at dev level and serializes it with Gson. getExecutor and isCancelOnSocketDisconnection
 * default to null and false.
 */
package app.command;

import app.command.model.Command;
import app.command.model.CommandType;
import app.json.JsonObject2;
import app.kotlin.util.Intrinsics;
import app.log.Logger2;
import app.calendar2.TaskRunner;
import lifecycle.GsonHolder;

public abstract class SendSBCommand implements Command {
    public final CommandType commandType;
    public final boolean isSessionKeyRequired;
    public final String requestId;

    public SendSBCommand(CommandType commandType, String str) {
        Intrinsics.checkNotNullParameter(commandType, "commandType");
        this.commandType = commandType;
        boolean z = true;
        // Only LOGI turns the session key requirement off; every other type needs one.
        switch (commandType) {
            case LOGI:
                z = false;
                break;
        }
        this.isSessionKeyRequired = z;
        // A given id is kept. Without one, types needing an ack and EROR take the next counter
        // value, for example "42" after 41; all other types get the empty string.
        if (str == null) {
            if (!commandType.isAckRequired() && commandType != CommandType.EROR) {
                str = "";
            } else {
                str = String.valueOf(TaskRunner.idCounter.incrementAndGet());
            }
        }
        this.requestId = str;
    }

    public abstract JsonObject2 getBody();

    public Executor2 getExecutor() {
        return null;
    }

    public boolean isCancelOnSocketDisconnection() {
        return false;
    }

    public final String toJson() {
        JsonObject2 body = getBody();
        body.addString("req_id", this.requestId);
        // The login body carries the session token, so it stays out of the log
        Logger2.dev("toJson: " + (this.commandType == CommandType.LOGI ? this.commandType : body));
        String gson = GsonHolder.gson.toJson(body);
        Intrinsics.checkNotNullExpressionValue(gson, "GsonHolder.gson.toJson(this)");
        return gson;
    }

    @Override
    public final String toString() {
        // Building this string calls getBody twice and toJson once, so it also writes the dev log
        // line.
        return "SendSBCommand(commandType=" + this.commandType + ", body=" + getBody() + ", cancelOnSocketDisconnection=" + isCancelOnSocketDisconnection() + ", isSessionKeyRequired=" + this.isSessionKeyRequired + ", requestId='" + this.requestId + "', payload='" + toJson() + "')";
    }
}
