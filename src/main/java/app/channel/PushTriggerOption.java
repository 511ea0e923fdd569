package app.channel;

public enum PushTriggerOption {
    ALL("all"),
    OFF("off"),
    MENTION_ONLY("mention_only"),
    DEFAULT("default");
    
    public static final BackgroundSwitchMapHolder Companion = new BackgroundSwitchMapHolder();
    private final String value;

    PushTriggerOption(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
