/*
 * Builds four lookup tables once, during class initialization. Each table is indexed by an enum
 * constant's ordinal and holds a case number that counts from 1 in the order the constants are
 * listed below. The tables cover ChannelType, ChannelUpsertType, ChannelEventCategory and
 * UserEventCategory. Every array is sized from its enum's values(), so an unlisted constant reads
 * as 0 and no ordinal can fall outside its array.
 */
package app.broadcast;

import app.channel.ChannelType;
import app.channel.ops.ChannelUpsertType;
import app.user.UserEventCategory;

public abstract class ChannelEnumSwitchMaps {
    public static final int[] $SwitchMap$app$channel$ChannelType;
    public static final int[] $SwitchMap$app$channel$ops$ChannelUpsertType;
    public static final int[] $SwitchMap$app$broadcast$ChannelEventCategory;
    public static final int[] $SwitchMap$app$user$UserEventCategory;

    static {
        // The numbers follow this listing, not the ordinals; for example, FEED reads 3 wherever it
        // sits in ChannelType.
        int[] channelTypes = new int[ChannelType.values().length];
        channelTypes[ChannelType.OPEN.ordinal()] = 1;
        channelTypes[ChannelType.GROUP.ordinal()] = 2;
        channelTypes[ChannelType.FEED.ordinal()] = 3;
        $SwitchMap$app$channel$ChannelType = channelTypes;
        // DB, MEMORY and MEMORY_AND_DB read 1, 2 and 3 in that order.
        int[] upsertTypes = new int[ChannelUpsertType.values().length];
        upsertTypes[ChannelUpsertType.DB.ordinal()] = 1;
        upsertTypes[ChannelUpsertType.MEMORY.ordinal()] = 2;
        upsertTypes[ChannelUpsertType.MEMORY_AND_DB.ordinal()] = 3;
        $SwitchMap$app$channel$ops$ChannelUpsertType = upsertTypes;
        // Twenty-one event categories are numbered 1 through 21 in listed order; for example,
        // CHANNEL_JOIN reads 3 and CHANNEL_OPERATOR_CHANGED reads 21.
        int[] eventCategories = new int[ChannelEventCategory.values().length];
        eventCategories[ChannelEventCategory.CHANNEL_INVITE.ordinal()] = 1;
        eventCategories[ChannelEventCategory.CHANNEL_DECLINE_INVITE.ordinal()] = 2;
        eventCategories[ChannelEventCategory.CHANNEL_JOIN.ordinal()] = 3;
        eventCategories[ChannelEventCategory.CHANNEL_LEAVE.ordinal()] = 4;
        eventCategories[ChannelEventCategory.TYPING_START.ordinal()] = 5;
        eventCategories[ChannelEventCategory.TYPING_END.ordinal()] = 6;
        eventCategories[ChannelEventCategory.CHANNEL_ENTER.ordinal()] = 7;
        eventCategories[ChannelEventCategory.CHANNEL_EXIT.ordinal()] = 8;
        eventCategories[ChannelEventCategory.USER_CHANNEL_MUTE.ordinal()] = 9;
        eventCategories[ChannelEventCategory.USER_CHANNEL_UNMUTE.ordinal()] = 10;
        eventCategories[ChannelEventCategory.USER_CHANNEL_BAN.ordinal()] = 11;
        eventCategories[ChannelEventCategory.USER_CHANNEL_UNBAN.ordinal()] = 12;
        eventCategories[ChannelEventCategory.CHANNEL_FREEZE.ordinal()] = 13;
        eventCategories[ChannelEventCategory.CHANNEL_UNFREEZE.ordinal()] = 14;
        eventCategories[ChannelEventCategory.CHANNEL_PROP_CHANGED.ordinal()] = 15;
        eventCategories[ChannelEventCategory.CHANNEL_META_DATA_CHANGED.ordinal()] = 16;
        eventCategories[ChannelEventCategory.CHANNEL_META_COUNTERS_CHANGED.ordinal()] = 17;
        eventCategories[ChannelEventCategory.CHANNEL_PINNED_MESSAGE_UPDATED.ordinal()] = 18;
        eventCategories[ChannelEventCategory.CHANNEL_HIDDEN.ordinal()] = 19;
        eventCategories[ChannelEventCategory.CHANNEL_UNHIDDEN.ordinal()] = 20;
        eventCategories[ChannelEventCategory.CHANNEL_OPERATOR_CHANGED.ordinal()] = 21;
        $SwitchMap$app$broadcast$ChannelEventCategory = eventCategories;
        // Only USER_BLOCK and USER_UNBLOCK are numbered, as 1 and 2; any other UserEventCategory
        // constant reads 0.
        int[] userEventCategories = new int[UserEventCategory.values().length];
        userEventCategories[UserEventCategory.USER_BLOCK.ordinal()] = 1;
        userEventCategories[UserEventCategory.USER_UNBLOCK.ordinal()] = 2;
        $SwitchMap$app$user$UserEventCategory = userEventCategories;
    }
}
