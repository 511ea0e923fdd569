package app.core;

/**
 * Adds nothing to its base class and only hands parent to the superclass constructor.
 */
public final class EventMessageBuilder extends com.google.protobuf.GeneratedMessageLite.Builder {
    public EventMessageBuilder(com.google.protobuf.GeneratedMessageLite parent) {
        super(parent);
    }
}
