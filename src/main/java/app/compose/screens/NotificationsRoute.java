/*
 * Singleton route to the notifications list, with the fixed path "notifications". Every instance
 * equals every other, so the hash is constant.
 */
package app.compose.screens;

public final class NotificationsRoute extends Route {
    
    public static final NotificationsRoute INSTANCE = new NotificationsRoute("notifications");
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NotificationsRoute)) {
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * A fixed value, because equality depends on no field.
     */
    @Override
    public int hashCode() {
        return -1831942444;
    }
    
    @Override
    public String toString() {
        return "Notifications";
    }
    
    public NotificationsRoute(String path) {
        super(path);
    }
}
