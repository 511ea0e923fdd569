/*
 * Wraps the parsed payload object; ReceiveSBCommand creates one only when that payload has an
 * unread_cnt key.
 */
package app.command;

import nk.Command;
import wl.JsonObject2;

public final class ReceiveUnreadCountCommand implements Command {
    public final JsonObject2 json;

    public ReceiveUnreadCountCommand(JsonObject2 json) {
        this.json = json;
    }

    @Override
    public final String toString() {
        return "ReceiveUnreadCountCommand(json=" + json + ")";
    }
}
