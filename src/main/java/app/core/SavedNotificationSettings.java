/*
 * Immutable pair of notification flags with value-based equals, hashCode and toString.
 */
package app.core;

public final class SavedNotificationSettings {
    public final boolean areGlobalNotificationsEnabled;
    public final boolean isSendbirdPushMessagingEnabled;

    public SavedNotificationSettings(boolean areGlobalNotificationsEnabled, boolean isSendbirdPushMessagingEnabled) {
        this.areGlobalNotificationsEnabled = areGlobalNotificationsEnabled;
        this.isSendbirdPushMessagingEnabled = isSendbirdPushMessagingEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SavedNotificationSettings)) {
            return false;
        }
        SavedNotificationSettings other = (SavedNotificationSettings) obj;
        // Two instances are equal only when both flags match; the type check also returns false
        // for null.
        if (this.areGlobalNotificationsEnabled != other.areGlobalNotificationsEnabled) {
            return false;
        }
        if (this.isSendbirdPushMessagingEnabled != other.isSendbirdPushMessagingEnabled) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Global flag × 31 plus Sendbird flag, with true counted as 1: (false,false)=0,
        // (false,true)=1, (true,false)=31, (true,true)=32, so all four combinations hash
        // differently.
        return ((this.areGlobalNotificationsEnabled ? 1 : 0) * 31) + (this.isSendbirdPushMessagingEnabled ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "SavedNotificationSettings(areGlobalNotificationsEnabled=" + this.areGlobalNotificationsEnabled
                + ", isSendbirdPushMessagingEnabled=" + this.isSendbirdPushMessagingEnabled + ")";
    }
}
