/*
 * Maps the three message kinds to the short codes returned by getValue; for example, USER_MESSAGE
 * yields MESG.
 */
package app.cache.message;

public enum MessageType {
    ADMIN_MESSAGE("ADMM"),
    USER_MESSAGE("MESG"),
    FILE_MESSAGE("FILE");

    public static final MessageTypeCompanion Companion = new MessageTypeCompanion();
    private final String value;

    MessageType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
