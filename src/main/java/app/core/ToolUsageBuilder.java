package app.core;

import com.google.protobuf.GeneratedMessageLite;

public final class ToolUsageBuilder extends GeneratedMessageLite.Builder {
    public ToolUsageBuilder(GeneratedMessageLite message) {
        super(message);
    }
}
