/*
 * Maps each ChannelSortOrder ordinal to a case number from 1 to 4 for switch statements; any
 * constant not listed stays 0. The table is built once when the class loads.
 */
package app.channel.ops;

import query.ChannelSortOrder;

public abstract class ChannelOrderSwitchMap {

    public static final int[] $SwitchMap$query$ChannelSortOrder;

    static {
        int[] iArrV1 = new int[ChannelSortOrder.values().length];
        iArrV1[ChannelSortOrder.LATEST_LAST_MESSAGE.ordinal()] = 1;
        iArrV1[ChannelSortOrder.CHRONOLOGICAL.ordinal()] = 2;
        iArrV1[ChannelSortOrder.CHANNEL_NAME_ALPHABETICAL.ordinal()] = 3;
        iArrV1[ChannelSortOrder.METADATA_VALUE_ALPHABETICAL.ordinal()] = 4;
        $SwitchMap$query$ChannelSortOrder = iArrV1;
    }
}
