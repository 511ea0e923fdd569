/*
 * Lists the four push settings, ALL through OFF, each paired with the string that getValue()
 * returns.
 */
package app.channel;

public enum PushOption {
    ALL("all"),
    UNREAD_MESSAGE_COUNT_ONLY("unread_message_count_only"),
    UNREAD_MENTION_COUNT_ONLY("unread_mention_count_only"),
    OFF("off");

    public static final PushOptionCompanion Companion = new PushOptionCompanion();
    private final String value;

    PushOption(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
