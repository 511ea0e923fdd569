/*
 * Reads three delivery flags from a message JSON object and keeps them as final booleans, with
 * value-based equals, hashCode and toString. Each flag is read with a default of true, so a key
 * missing from the JSON turns that flag on.
 */
package app.message;

import json.JsonObject2;
import net.JsonUtils;

public final class MessageEvents {
    public final boolean sendPushNotification;
    public final boolean updateUnreadCount;
    public final boolean updateLastMessage;

    public MessageEvents(JsonObject2 json) {
        boolean sendPushNotification = JsonUtils.getBooleanOrDefault(json, "send_push_notification", true);
        boolean updateUnreadCount = JsonUtils.getBooleanOrDefault(json, "update_unread_count", true);
        boolean updateLastMessage = JsonUtils.getBooleanOrDefault(json, "update_last_message", true);

        this.sendPushNotification = sendPushNotification;
        this.updateUnreadCount = updateUnreadCount;
        this.updateLastMessage = updateLastMessage;
    }

    @Override
    public String toString() {
        return "MessageEvents(sendPushNotification=" + this.sendPushNotification + ", updateUnreadCount=" + this.updateUnreadCount + ", updateLastMessage=" + this.updateLastMessage + ")";
    }

    @Override
    public int hashCode() {
        // Packs the flags like base-31 digits: all true gives (1*31+1)*31+1 = 993, all false gives
        // 0, and each of the eight combinations gets its own value.
        int result = (sendPushNotification ? 1 : 0) * 31;
        result = (result + (updateUnreadCount ? 1 : 0)) * 31;
        result = result + (updateLastMessage ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MessageEvents)) {
            return false;
        }
        MessageEvents items = (MessageEvents)other;

        // Compares the same three flags that hashCode uses, so equal objects always hash alike.
        if (this.sendPushNotification != items.sendPushNotification) {
            return false;
        }
        if (this.updateUnreadCount != items.updateUnreadCount) {
            return false;
        }
        return this.updateLastMessage == items.updateLastMessage;
    }
}
