package app.core;

import com.google.protobuf.GeneratedMessageLite;

public final class MeetingRequestsPrefsBuilder extends GeneratedMessageLite.Builder {
    public MeetingRequestsPrefsBuilder(GeneratedMessageLite message) {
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
