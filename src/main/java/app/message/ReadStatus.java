/*
 * Lists three read states, each carrying its own uppercase name as the string that getValue
 * returns.
 */
package app.message;

public enum ReadStatus {
    NONE("NONE"),
    SENT("SENT"),
    READ("READ");

    public static final CommandResult Companion;

    private final String value;
    private ReadStatus(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    static {
        Companion = new CommandResult();

    }
}
