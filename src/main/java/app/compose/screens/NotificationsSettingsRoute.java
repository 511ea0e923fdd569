/*
 * Singleton route to the notification settings screen, with the fixed path
 * "notifications_settings". It has no arguments, so all instances are equal.
 */
package app.compose.screens;

public final class NotificationsSettingsRoute extends Route {
    
    public static final NotificationsSettingsRoute INSTANCE = new NotificationsSettingsRoute("notifications_settings");
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NotificationsSettingsRoute)) {
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * A constant hash keeps hashing consistent with equals, which ignores instance identity.
     */
    @Override
    public int hashCode() {
        return -189672681;
    }
    
    @Override
    public String toString() {
        return "NotificationsSettings";
    }
    
    public NotificationsSettingsRoute(String path) {
        super(path);
    }
}
