package app.core;

import com.google.protobuf.GeneratedMessageLite;

public final class OpportunityPrefsBuilder extends GeneratedMessageLite.Builder {
    public OpportunityPrefsBuilder(GeneratedMessageLite message) {
        super(message);
    }

    /**
     * The message being built, copied first if it was already handed out: what the message's static
     * setters write to (the library keeps copyOnWrite and instance protected).
     */
    public final GeneratedMessageLite edit() {
        copyOnWrite();
        return instance;
    }
}
