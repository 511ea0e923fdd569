package app.core;

/**
 * Adds nothing to its base class and only hands parent to the superclass constructor.
 */
public final class EventPrefsBuilder extends com.google.protobuf.GeneratedMessageLite.Builder {
    public EventPrefsBuilder(com.google.protobuf.GeneratedMessageLite parent) {
        super(parent);
    }

    /**
     * The message being built, copied first if it was already handed out: what the message's static
     * setters write to (the library keeps copyOnWrite and instance protected).
     */
    public final com.google.protobuf.GeneratedMessageLite edit() {
        copyOnWrite();
        return instance;
    }
}
