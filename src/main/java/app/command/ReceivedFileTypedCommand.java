/*
 * Picks one of three command types from msgType and passes it, with the payload, to
 * ReceivedUpdateMessageCommand.
 */
package app.command;

import nk.CommandType;

public final class ReceivedFileTypedCommand extends ReceivedUpdateMessageCommand {

    public ReceivedFileTypedCommand(String payload, int msgType) {

        // For example, 1 gives FEDI, 2 gives MEDI, and any other value, such as 0 or 3, gives
        // AEDI.
        super(msgType == 1 ? CommandType.FEDI : msgType == 2 ? CommandType.MEDI : CommandType.AEDI, payload);
    }
}
