/*
 * Picks a command type from an int message type in three constructors and hands it, with the
 * payload, to ReceivedStateCommand.
 */
package app.command;

import nk.CommandType;

public final class ReceivedMessageCommand extends ReceivedStateCommand {

    public ReceivedMessageCommand(String payload, int msgType) {
        // 1 selects BRDM and every other value selects ADMM; the fallback flag is always false.
        super(msgType != 1 ? CommandType.ADMM : CommandType.BRDM, payload, false);
    }

    public ReceivedMessageCommand(String payload, int msgType, int defaultsMask) {
        // 3 stays 3 and anything else becomes 2, so the chained constructor gives MESG for 3 and
        // FILE otherwise.
        this(payload,msgType==3 ? 3:2,false);
    }

    public ReceivedMessageCommand(String payload, int msgType, boolean fromFallbackApi) {
        super(msgType==3 ? CommandType.MESG : CommandType.FILE , payload, fromFallbackApi);
    }
}
