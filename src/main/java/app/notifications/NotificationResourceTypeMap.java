/*
 * Switch table that maps Notification.ResourceType ordinals to case numbers: Session 1, User 2,
 * Bilateral 3, and any other constant 0. Each entry sits in its own try block, so a constant
 * missing at runtime leaves its slot at 0 instead of failing class initialization.
 */
package app.notifications;

import com.galnotro.models_library.Notification;

public abstract class NotificationResourceTypeMap {
    public static final int[] $SwitchMap$com$galnotro$models_library$Notification$ResourceType;

    static {
        int[] ordinals = new int[Notification.ResourceType.values().length];
        try {
            ordinals[Notification.ResourceType.Session.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Notification.ResourceType.User.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Notification.ResourceType.Bilateral.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$galnotro$models_library$Notification$ResourceType = ordinals;
    }
}
