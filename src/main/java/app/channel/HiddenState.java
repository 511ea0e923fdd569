/*
 * Lists three hidden states of a channel, each paired with the snake_case string that getValue()
 * returns.
 */
package app.channel;

public enum HiddenState {
    UNHIDDEN("unhidden"),
    HIDDEN_ALLOW_AUTO_UNHIDE("hidden_allow_auto_unhide"),
    HIDDEN_PREVENT_AUTO_UNHIDE("hidden_prevent_auto_unhide");

    public static final HiddenStateCompanion Companion = new HiddenStateCompanion();
    private final String value;

    HiddenState(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
