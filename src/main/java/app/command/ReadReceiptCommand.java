/*
 * Parses a received MRCT command by handing its JSON to a ReceiptParser, exposed through the
 * parser field.
 */
package app.command;

import app.command.model.CommandType;
import app.receipt.ReceiptParser;

public final class ReadReceiptCommand extends ReceiveSBCommand {
    public final ReceiptParser parser;

    public ReadReceiptCommand(String str) {
        super(CommandType.MRCT, str, false);
        this.parser = new ReceiptParser(this.json);
    }
}
