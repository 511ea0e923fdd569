/*
 * Reads a mute state from a JSON object into immutable fields, with defaults for missing keys:
 * false for is_muted and -1 for start_at, end_at and remaining_duration. toString renders all five
 * fields.
 */
package app.broadcast;

import app.compose3.HashUtils;
import app.json.JsonObject2;
import net.JsonUtils;

public final class MutedInfo {
    public final boolean isMuted;
    public final String description;
    public final long startAt;
    public final long endAt;
    public final long remainingDuration;

    public MutedInfo(JsonObject2 obj) {
        fp.a_2.u(obj, "obj");

        this.isMuted = JsonUtils.getBoolean(obj, "is_muted", false);
        this.description = JsonUtils.getString(obj, "description");
        // -1 marks a missing value for this field and the two below, so check for it before using
        // any of them as a time or duration.
        this.startAt = JsonUtils.getLong(obj, "start_at", -1L);
        this.endAt = JsonUtils.getLong(obj, "end_at", -1L);
        this.remainingDuration = JsonUtils.getLong(obj, "remaining_duration", -1L);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MutedInfoResult(isMuted=");
        sb.append(this.isMuted);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", startAt=");
        sb.append(this.startAt);
        sb.append(", endAt=");
        sb.append(this.endAt);
        sb.append(", remainingDuration=");
        return HashUtils.appendAndBuild(sb, this.remainingDuration, ')');
    }
}
