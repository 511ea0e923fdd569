/*
 * Lists the two mention targets, users and channel, each carrying the lowercase string that
 * getValue returns.
 */
package app.message;

public enum MentionType {
    USERS("users"),
    CHANNEL("channel");

    public static final EnumValueLookup Companion;

    private final String value;
    private MentionType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    static {
        Companion = new EnumValueLookup();
    }

}
