/*
 * Holds one open-channel entry of a member count update: the raw JSON object, channel URL,
 * timestamp and participant count. MemberCountCommand creates it only when all three parsed fields
 * are present.
 */
package app.command;

import app.json.JsonObject2;
import app.kotlin.util.Intrinsics;
import app.codec.SessionFormatter;
import app.compose3.HashUtils;
import com.google.android.gms.internal.measurement.g6_2;

public final class OpenChannelMemberCountData {
    public final String channelUrl;
    public final JsonObject2 obj;
    public final int participantCount;
    public final long ts;

    public OpenChannelMemberCountData(JsonObject2 jsonObject2, String str, long j, int i) {
        this.obj = jsonObject2;
        this.channelUrl = str;
        this.ts = j;
        this.participantCount = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenChannelMemberCountData)) {
            return false;
        }
        OpenChannelMemberCountData other = (OpenChannelMemberCountData) obj;
        if (!Intrinsics.areEqual(this.obj, other.obj)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelUrl, other.channelUrl)) {
            return false;
        }
        if (this.ts != other.ts) {
            return false;
        }
        return this.participantCount == other.participantCount;
    }

    @Override
    public final int hashCode() {
        // Chains the hashes of obj.value, the channel URL, ts and the participant count, feeding
        // each earlier result into the next step with 31.
        return Integer.hashCode(this.participantCount) + HashUtils.hashLong(this.ts, g6_2.g(this.channelUrl, this.obj.value.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        // Produces text such as OpenChannelMemberCountData(obj={...}, channelUrl=c1, ts=100,
        // participantCount=3).
        StringBuilder sb = new StringBuilder("OpenChannelMemberCountData(obj=");
        sb.append(this.obj);
        sb.append(", channelUrl=");
        sb.append(this.channelUrl);
        sb.append(", ts=");
        sb.append(this.ts);
        sb.append(", participantCount=");
        return SessionFormatter.appendIntAndEnd(sb, this.participantCount, ')');
    }
}
