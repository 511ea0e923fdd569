package app.channel;

public abstract class ChannelTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ChannelType.values().length];
        mapping[ChannelType.GROUP.ordinal()] = 1;
        mapping[ChannelType.FEED.ordinal()] = 2;
        $EnumSwitchMapping$0 = mapping;
    }
}
