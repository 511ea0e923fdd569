package app.core;

/**
 * eventId and resourceId may be null, either passed in or dropped by the mask.
 */
public final class DeepLinkDestination {
    public final NotificationType type;
    public DeepLinkDestination(NotificationType type, String eventId, String resourceId) {
        this.type = type;
        this.eventId = eventId;
        this.resourceId = resourceId;
    }

    // Bits 2 and 4 of the mask leave eventId and resourceId unset.
    public DeepLinkDestination(NotificationType type, String eventId, String resourceId, int mask) {
        // Other mask bits are ignored. For example, mask 6 drops both, and mask 2 keeps the
        // resourceId.
        this(type, (mask & 2) != 0 ? null : eventId, (mask & 4) != 0 ? null : resourceId);
    }

    public final String eventId;
    public final String resourceId;
}
