/*
 * Lists the channel kinds, each with the lowercase string that getValue() returns and that
 * OpenChannel.toJson writes as channel_type.
 */
package app.channel;

public enum ChannelType {
    OPEN("open"),
    GROUP("group"),
    FEED("feed");

    public static final ChannelTypeCompanion Companion = new ChannelTypeCompanion();
    private final String value;

    ChannelType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
