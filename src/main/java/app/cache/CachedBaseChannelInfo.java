/*
 * Immutable value that pairs a channel with a count of its cached messages. Equality, hashing and
 * the string form are all built from those two fields. Only a group channel can be passed in,
 * though the field is typed as the base channel.
 */
package app.cache;

import app.channel.BaseChannel;
import app.channel.GroupChannel;
import checks.ParamChecks;

public final class CachedBaseChannelInfo {
    public final BaseChannel channel;
    public final int cachedMessageCount;

    public CachedBaseChannelInfo(GroupChannel channel, int cachedMessageCount) {
        ParamChecks.checkParameterNotNull(channel, "channel");
        this.channel = channel;
        this.cachedMessageCount = cachedMessageCount;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CachedBaseChannelInfo)) return false;

        CachedBaseChannelInfo that = (CachedBaseChannelInfo) o;
        if (!ParamChecks.areEqual(channel, that.channel)) return false;
        return cachedMessageCount == that.cachedMessageCount;
    }

    @Override
    public final int hashCode() {
        // Starts from the channel's own hash and folds in the count with the usual 31 multiplier,
        // matching the two fields that equals compares.
        int result = channel.hashCode();
        result = 31 * result + Integer.hashCode(cachedMessageCount);
        return result;
    }

    @Override
    public final String toString() {
        // Prints the channel's URL rather than the whole channel object.
        return "CachedBaseChannelInfo(channel=" + channel.getUrl() + ", cachedMessageCount=" + cachedMessageCount + ')';
    }
}
