/*
 * Lists the message type filters, each paired with the string code that getValue() returns.
 */
package app.channel;

public enum MessageTypeFilter {
    ALL(""),
    USER("MESG"),
    FILE("FILE"),
    ADMIN("ADMM");

    public static final MessageTypeFilterCompanion Companion = new MessageTypeFilterCompanion();
    private final String value;

    MessageTypeFilter(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
