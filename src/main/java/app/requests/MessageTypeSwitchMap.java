/*
 * Maps each MessageTypeFilter ordinal to a switch case number; only ALL gets 1, and every other
 * filter stays 0.
 */
package app.requests;

import app.channel.MessageTypeFilter;

public abstract class MessageTypeSwitchMap {
    public static final int[] $SwitchMap$app$channel$MessageTypeFilter;

    static {
        int[] switchMap = new int[MessageTypeFilter.values().length];
        switchMap[MessageTypeFilter.ALL.ordinal()] = 1;
        $SwitchMap$app$channel$MessageTypeFilter = switchMap;
    }
}
