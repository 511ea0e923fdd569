/*
 * Holds one group-channel entry of a member count update: the raw JSON object, its channel URL and
 * its timestamp. MemberCountCommand builds one for each entry that has both "channel_url" and
 * "ts".
 */
package app.command;

import app.json.JsonObject2;
import app.kotlin.util.Intrinsics;
import app.compose3.HashUtils;
import com.google.android.gms.internal.measurement.g6_2;

public final class GroupChannelMemberCountData {
    public final String channelUrl;
    public final JsonObject2 obj;
    public final long ts;

    public GroupChannelMemberCountData(JsonObject2 jsonObject2, String str, long j) {
        this.obj = jsonObject2;
        this.channelUrl = str;
        this.ts = j;
    }

    /**
     * Two instances match only when the JSON object, the channel URL and the timestamp all compare
     * equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupChannelMemberCountData)) {
            return false;
        }
        GroupChannelMemberCountData other = (GroupChannelMemberCountData) obj;
        if (!Intrinsics.areEqual(this.obj, other.obj)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelUrl, other.channelUrl)) {
            return false;
        }
        return this.ts == other.ts;
    }

    @Override
    public final int hashCode() {
        // Combines obj.value's hash times 31 with the channel URL through g6_2.g, then adds the
        // hash of ts.
        return Long.hashCode(this.ts) + g6_2.g(this.channelUrl, this.obj.value.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        // Produces text such as GroupChannelMemberCountData(obj={...}, channelUrl=c1, ts=100).
        StringBuilder sb = new StringBuilder("GroupChannelMemberCountData(obj=");
        sb.append(this.obj);
        sb.append(", channelUrl=");
        sb.append(this.channelUrl);
        sb.append(", ts=");
        return HashUtils.appendLongAndEnd(sb, this.ts, ')');
    }
}
