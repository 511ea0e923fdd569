package app.cache.query;

import app.compose3.HashUtils;

import java.util.List;

/**
 * Params for requesting the group channel changelogs.
 *
 * @property customTypes The custom types of the {@link GroupChannel} where the changelogs belong, it takes multiple strings.
 * @property includeEmpty Whether includes empty {@link GroupChannel} or not.
 * @property includeFrozen Whether includes frozen {@link GroupChannel} or not.
 * @property includeChatNotification Whether includes notification or not.
 */
public final class GroupChannelChangeLogsParams {
    public final List customTypes;
    /**
     * The flags are mutable and take part in equals and hashCode. Changing one while the instance
     * sits in a hash-based collection leaves it under a stale hash.
     */
    public boolean includeEmpty;
    public boolean includeFrozen;
    public boolean includeChatNotification;

    public GroupChannelChangeLogsParams(List customTypes, boolean includeEmpty, boolean includeFrozen, boolean includeChatNotification) {
        this.customTypes = customTypes;
        this.includeEmpty = includeEmpty;
        this.includeFrozen = includeFrozen;
        this.includeChatNotification = includeChatNotification;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof GroupChannelChangeLogsParams)) return false;
        GroupChannelChangeLogsParams params = (GroupChannelChangeLogsParams) obj;
        if (!fp.a_2.k(customTypes, params.customTypes)) return false;
        if (includeEmpty != params.includeEmpty) return false;
        if (includeFrozen != params.includeFrozen) return false;
        return includeChatNotification == params.includeChatNotification;
    }

    /**
     * Combines the fields with a 31 multiplier. A null customTypes counts as 0 and each flag as 0
     * or 1. With null customTypes and all three flags true: ((0*31+1)*31+1)*31+1 = 993.
     */
    public final int hashCode() {
        int result;

        if (customTypes == null) result = 0;
        else result = customTypes.hashCode();
        result = result * 31;
        int incEmpty = includeEmpty ? 1 : 0;
        result = (result + incEmpty) * 31;
        int incFrozen = includeFrozen ? 1 : 0;
        result = (result + incFrozen) * 31;
        int incChat = includeChatNotification ? 1 : 0;
        return result + incChat;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("GroupChannelChangeLogsParams(customTypes=");
        builder.append(customTypes);
        builder.append(", includeEmpty=");
        builder.append(includeEmpty);
        builder.append(", includeFrozen=");
        builder.append(includeFrozen);
        builder.append(", includeChatNotification=");
        return HashUtils.appendLast(builder, includeChatNotification, ')');
    }
}
