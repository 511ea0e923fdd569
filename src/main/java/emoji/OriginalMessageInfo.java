/*
 * Holds two long values whose meaning depends on type. Type 7 reads "ts" and "id" from JSON,
 * defaulting to 0, and only that type has a custom toString; type 5 starts with 60 and
 * FetchHandler.DEFAULT_INTERVAL; every other single-argument type starts both at Long.MIN_VALUE +
 * 1.
 */
package emoji;

import app.compose3.HashUtils;

import net.JsonUtils;

import json.JsonObject2;

import remoteconfig.FetchHandler;

public final class OriginalMessageInfo {
    public long createdAt;
    public long messageId;
    public final int type;

    /**
     * The second argument is ignored; both values start at 0.
     */
    public OriginalMessageInfo(int type, int i) {
        this.type = type;
        this.createdAt = 0L;
        this.messageId = 0L;
    }

    public OriginalMessageInfo(JsonObject2 jsonObject) {
        this.type = 7;
        this.createdAt = JsonUtils.getLong(jsonObject, "ts", 0L);
        this.messageId = JsonUtils.getLong(jsonObject, "id", 0L);
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 7:
                StringBuilder builder = new StringBuilder("OriginalMessageInfo(createdAt=");
                builder.append(this.createdAt);
                builder.append(", messageId=");
                return HashUtils.appendAndClose(builder, this.messageId, ')');
            default:
                return super.toString();
        }
    }

    public OriginalMessageInfo(int type) {
        this.type = type;
        if (type != 5) {
            this.createdAt = -9223372036854775807L;
            this.messageId = -9223372036854775807L;
            return;
        }
        this.createdAt = 60L;
        this.messageId = FetchHandler.DEFAULT_INTERVAL;
    }
}
