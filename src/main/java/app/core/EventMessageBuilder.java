package app.core;

/**
 * Adds nothing to its base class and only hands parent to the superclass constructor.
 */
public final class EventMessageBuilder extends com.google.protobuf.b0_2 {
    public EventMessageBuilder(com.google.protobuf.d0_2 parent) {
        super(parent);
    }
}
