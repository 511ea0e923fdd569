/*
 * Builds the outgoing command for a channel action. The int passed at construction picks READ when
 * it is 1 and ENTR for any other value, and getBody sends the channel URL.
 */
package app.command;

import app.command.model.CommandType;
import app.json.JsonObject2;
import app.kotlin.util.Intrinsics;

public final class ChannelActionCommand extends SendSBCommand {
    public final String channelUrl;
    public final int type;

    public ChannelActionCommand(String str, int i) {
        // Example: new ChannelActionCommand("c1", 1) becomes READ with body {"channel_url":"c1"},
        // while passing 0 or 5 gives ENTR with the same body.
        super(i != 1 ? CommandType.ENTR : CommandType.READ, null);
        Intrinsics.checkNotNullParameter(str, "channelUrl");
        this.type = i;
        this.channelUrl = str;
    }

    @Override // app.command.SendSBCommand
    public final JsonObject2 getBody() {
        int i = this.type;
        String str = this.channelUrl;
        switch (i) {
            case 0:
                JsonObject2 JsonObject22 = new JsonObject2();
                JsonObject22.addString("channel_url", str);
                return JsonObject22;
            default:
                JsonObject2 JsonObject23 = new JsonObject2();
                JsonObject23.addString("channel_url", str);
                return JsonObject23;
        }
    }
}
