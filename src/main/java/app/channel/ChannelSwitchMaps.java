package app.channel;

import app.query.ChannelListOrder;

public abstract class ChannelSwitchMaps {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] mapping = new int[StatusFilter.values().length];
        mapping[StatusFilter.UNHIDDEN.ordinal()] = 1;
        mapping[StatusFilter.HIDDEN_ALLOW_AUTO_UNHIDE.ordinal()] = 2;
        mapping[StatusFilter.HIDDEN_PREVENT_AUTO_UNHIDE.ordinal()] = 3;
        $EnumSwitchMapping$0 = mapping;
        int[] orderMapping = new int[ChannelListOrder.values().length];
        orderMapping[ChannelListOrder.CHRONOLOGICAL.ordinal()] = 1;
        orderMapping[ChannelListOrder.LATEST_LAST_MESSAGE.ordinal()] = 2;
        orderMapping[ChannelListOrder.CHANNEL_NAME_ALPHABETICAL.ordinal()] = 3;
        orderMapping[ChannelListOrder.METADATA_VALUE_ALPHABETICAL.ordinal()] = 4;
        $EnumSwitchMapping$1 = orderMapping;
    }
}
