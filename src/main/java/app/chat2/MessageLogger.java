/*
 * Timber tree that rejects a null message and otherwise does nothing with a log call.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class MessageLogger extends Timber.Tree {
    @Override
    protected final void log(int priority, String tag, String message, Throwable t) {
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
