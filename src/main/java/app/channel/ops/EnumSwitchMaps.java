/*
 * Builds two tables once, at class initialization, that map ChannelType and ChannelUpsertType
 * ordinals to small case numbers.
 */
package app.channel.ops;

import app.channel.ChannelType;

/** Ordinal lookup tables for switches over ChannelType and ChannelUpsertType. */
public abstract class EnumSwitchMaps {
   public static final int[] channelTypeSwitchMap;
   public static final int[] channelUpsertTypeSwitchMap;

   static {
      // Each array is sized to its enum's constant count; any constant not assigned below keeps 0,
      // which differs from the case numbers 1 to 3 used here.
      int[] typeMap = new int[ChannelType.values().length];
      typeMap[ChannelType.GROUP.ordinal()] = 1;
      typeMap[ChannelType.OPEN.ordinal()] = 2;
      typeMap[ChannelType.FEED.ordinal()] = 3;
      channelTypeSwitchMap = typeMap;
      int[] upsertTypeMap = new int[ChannelUpsertType.values().length];
      upsertTypeMap[ChannelUpsertType.MEMORY.ordinal()] = 1;
      upsertTypeMap[ChannelUpsertType.DB.ordinal()] = 2;
      upsertTypeMap[ChannelUpsertType.MEMORY_AND_DB.ordinal()] = 3;
      channelUpsertTypeSwitchMap = upsertTypeMap;
   }
}
