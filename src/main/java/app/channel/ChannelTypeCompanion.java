/*
 * Maps a stored string to a ChannelType by scanning values() in declaration order; a string that
 * matches none yields GROUP, so the result is never null.
 */
package app.channel;

import text.StringUtils;

public final class ChannelTypeCompanion {
    public static ChannelType fromValue(String value) {
        ChannelType[] types = ChannelType.values();
        int length = types.length;
        int i = 0;
        while (true) {
            ChannelType type;
            if (i < length) {
                type = types[i];
                if (!StringUtils.equalsNullSafe(type.getValue(), value)) {
                    i++;
                    continue;
                }
            }
            else {
                type = null;
            }
            return type == null ? ChannelType.GROUP : type;
        }
    }
}
