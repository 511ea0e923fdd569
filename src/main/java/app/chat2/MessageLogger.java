package app.chat2;

import app.kotlin.util.Intrinsics;
import app.logging.BaseLogger;

public final class MessageLogger extends BaseLogger {
    @Override
    public final void log(String message) {
        // Rejects a null message and otherwise discards it. Nothing is written.
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
