/*
 * Builds two fixed lookup tables when the class is first initialized. Each table maps the ordinal
 * of a listed ChangeType or ChannelSortOrder constant to a case number that counts up from 1, so
 * the numbers do not change however the enums order their constants.
 */
package app.broadcast;

import app.channel.sync.ChangeType;
import app.query.ChannelSortOrder;

public abstract class ChangeOrderSwitchMaps {
    public static final int[] $SwitchMap$app$channel$sync$ChangeType;
    public static final int[] $SwitchMap$app$query$ChannelSortOrder;

    static {
        // The array is sized from values(), so any constant not listed here keeps 0 instead of
        // failing; for example, a fifth ChangeType would read 0.
        int[] changeTypes = new int[ChangeType.values().length];
        changeTypes[ChangeType.ADD.ordinal()] = 1;
        changeTypes[ChangeType.DELETE.ordinal()] = 2;
        changeTypes[ChangeType.UPDATE.ordinal()] = 3;
        changeTypes[ChangeType.NONE.ordinal()] = 4;
        $SwitchMap$app$channel$sync$ChangeType = changeTypes;
        int[] sortOrders = new int[ChannelSortOrder.values().length];
        sortOrders[ChannelSortOrder.LATEST_LAST_MESSAGE.ordinal()] = 1;
        sortOrders[ChannelSortOrder.CHRONOLOGICAL.ordinal()] = 2;
        sortOrders[ChannelSortOrder.CHANNEL_NAME_ALPHABETICAL.ordinal()] = 3;
        sortOrders[ChannelSortOrder.METADATA_VALUE_ALPHABETICAL.ordinal()] = 4;
        $SwitchMap$app$query$ChannelSortOrder = sortOrders;
    }
}
