package app.cache.query;

import app.channel.ChannelType;
import app.codec.SessionFormatter;

import com.google.android.gms.internal.measurement.l3_2;

/**
 * Data to determine whether a gap exists or not.
 *
 * @property channelUrl A channelUrl for identifier.
 * @property channelType A channelType for identifier.
 * @property prevStartTs The previous range start timestamp value.
 * @property prevEndTs The previous range end timestamp value.
 * @property prevCount The previous messages count.
 * @property nextStartTs The next range start timestamp value.
 * @property nextEndTs The next range end timestamp value.
 * @property nextCount The next messages count.
 */
public final class GapCheckParams {
    /**
     * All fields are final and set once in the constructor.
     */
    public final String channelUrl;
    public final long prevStartTs;
    public final int nextCount;
    public final long nextEndTs;
    public final long prevEndTs;
    public final int prevCount;
    public final ChannelType channelType;
    public final long nextStartTs;

    public GapCheckParams(String channelUrl, ChannelType channelType, long prevStartTs, long prevEndTs, int prevCount, long nextStartTs, long nextEndTs, int nextCount) {
        fp.a_2.u(channelUrl, "channelUrl");
        fp.a_2.u(channelType, "channelType");
        this.channelUrl = channelUrl;
        this.channelType = channelType;
        this.prevStartTs = prevStartTs;
        this.prevEndTs = prevEndTs;
        this.prevCount = prevCount;
        this.nextStartTs = nextStartTs;
        this.nextEndTs = nextEndTs;
        this.nextCount = nextCount;
    }

    /**
     * channelType is not compared, so two params with the same channelUrl, ranges and counts are
     * equal whatever their channel type. hashCode leaves it out too, which keeps the two
     * consistent.
     */
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof GapCheckParams)) return false;
        GapCheckParams params = (GapCheckParams) obj;
        if (!fp.a_2.k(channelUrl, params.channelUrl)) return false;
        if (prevStartTs != params.prevStartTs) return false;
        if (prevEndTs != params.prevEndTs) return false;
        if (prevCount != params.prevCount) return false;
        if (nextStartTs != params.nextStartTs) return false;
        if (nextEndTs != params.nextEndTs) return false;
        return nextCount == params.nextCount;
    }

    public final int hashCode() {
        // Uses the same seven fields as equals. Adding a field to one of them means adding it to
        // the other.
        return l3_2.Q(channelUrl, prevStartTs, prevEndTs, prevCount, nextStartTs, nextEndTs, nextCount);
    }

    /**
     * channelType is printed even though equality ignores it, so two equal instances can print
     * differently.
     */
    public final String toString() {
        StringBuilder builder = new StringBuilder("GapCheckParams(channelUrl=");
        builder.append(channelUrl);
        builder.append(", channelType=");
        builder.append(channelType);
        builder.append(", prevStartTs=");
        builder.append(prevStartTs);
        builder.append(", prevEndTs=");
        builder.append(prevEndTs);
        builder.append(", prevCount=");
        builder.append(prevCount);
        builder.append(", nextStartTs=");
        builder.append(nextStartTs);
        builder.append(", nextEndTs=");
        builder.append(nextEndTs);
        builder.append(", nextCount=");
        return SessionFormatter.appendLast(builder, nextCount, ')');
    }
}
