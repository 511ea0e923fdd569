package app.core;

/**
 * name and description may be null, either passed in or dropped by the mask.
 */
public final class OptionalPair {
    public final NotificationType type;
    public OptionalPair(NotificationType type, String name, String description) {
        this.type = type;
        this.name = name;
        this.description = description;
    }

    // Bits 2 and 4 of the mask leave name and description unset.
    public OptionalPair(NotificationType type, String name, String description, int mask) {
        // Other mask bits are ignored. For example, mask 6 drops both, and mask 2 keeps the
        // description.
        this(type, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? null : description);
    }

    public final String name;
    public final String description;
}
