package app.channel;

public enum SuperChannelFilter {
    ALL("all"),
    SUPER_CHANNEL_ONLY("super"),
    BROADCAST_CHANNEL_ONLY("broadcast_only"),
    EXCLUSIVE_CHANNEL_ONLY("exclusive_only"),
    NONSUPER_CHANNEL_ONLY("nonsuper");
    
    public static final SendInvitationAction Companion = new SendInvitationAction();
    private final String value;

    SuperChannelFilter(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
