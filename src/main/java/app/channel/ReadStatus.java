/*
 * Holds an immutable record of when a reader read a channel, with the channel's url and type.
 * equals requires the exact ReadStatus class and compares channelUrl, timestamp and reader, while
 * hashCode hashes the same three values. channelType is left out of both, so two statuses that
 * differ only in channel type are equal. toString shows all four fields.
 */
package app.channel;

import com.google.android.gms.internal.measurement.l3_2;

import app.codec.SessionFormatter;
import app.kotlin.util.Intrinsics;
import user.Sender;

public final class ReadStatus {
    public final long timestamp;
    public final String channelUrl;
    public final String channelType;
    public final Sender reader;

    public ReadStatus(Sender reader, long timestamp, String channelUrl, String channelType) {
        this.timestamp = timestamp;
        this.channelUrl = channelUrl;
        this.channelType = channelType;
        this.reader = reader;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = false;
        // getClass is compared exactly, so no subclass instance ever equals a ReadStatus.
        if(o != null && Intrinsics.areEqual(o.getClass(), ReadStatus.class)) {
            ReadStatus other = (ReadStatus)o;
            if(Intrinsics.areEqual(this.channelUrl, other.channelUrl) && this.timestamp == other.timestamp && Intrinsics.areEqual(this.reader, other.reader)) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        Object[] values = new Object[3];
        Long boxedTimestamp = this.timestamp;
        Sender reader = this.reader;
        values[0] = this.channelUrl;
        values[1] = boxedTimestamp;
        values[2] = reader;
        // Uses the same three fields as equals; leaving channelType out keeps equal objects
        // hashing alike.
        return l3_2.Q(values);
    }

    @Override
    public final String toString() {
        return SessionFormatter.finish(new StringBuilder("ReadStatus{reader=").append(this.reader).append(", timestamp=").append(this.timestamp)
            .append(", channelUrl='").append(this.channelUrl).append("', channelType='"), this.channelType, "'}");
    }
}
