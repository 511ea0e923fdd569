/*
 * Two sort orders, each carrying the string that getValue returns ("score" or "ts"), together with
 * a companion object.
 */
package chat.channel.options;

import chat.channel.options.a_2;

public enum SortKey {
    SCORE("score"),
    TIMESTAMP("ts");

    public static final a_2 Companion = new a_2();

    private final String value;
    SortKey(String str) {
        this.value = str;
    }

    public final String getValue() {
        return value;
    }
}
