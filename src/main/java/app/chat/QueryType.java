/*
 * Three query modes, each carrying the lowercase string that getValue$sendbird_release returns.
 */
package app.chat;

public enum QueryType {
    DEFAULT("default"),
    LONG("long"),
    BACK_SYNC("back_sync");

    private final String value;

    QueryType(String value) {
        this.value = value;
    }

    public final String getValue$sendbird_release() {
        return this.value;
    }
}
