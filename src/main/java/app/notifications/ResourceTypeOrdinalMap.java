/*
 * Switch table used by NotificationItem that maps Notification.ResourceType ordinals to case
 * numbers: Session 1, User 2, Event 3, Transfer 4, Bilateral 5, and 0 for anything else. Each
 * entry sits in its own try block, so a constant missing at runtime leaves 0 rather than failing
 * class initialization. For example, an Event notification reads 3, so it gets a rounded avatar
 * and uses the sender's image.
 */
package app.notifications;

import com.galnotro.models_library.Notification;

public abstract class ResourceTypeOrdinalMap {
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
            ordinals[Notification.ResourceType.Event.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Notification.ResourceType.Transfer.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Notification.ResourceType.Bilateral.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$galnotro$models_library$Notification$ResourceType = ordinals;
    }
}
