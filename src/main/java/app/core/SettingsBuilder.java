package app.core;

import com.google.protobuf.GeneratedMessageLite;

public final class SettingsBuilder extends GeneratedMessageLite.Builder {
    public SettingsBuilder(GeneratedMessageLite message) {
        super(message);
    }
}
