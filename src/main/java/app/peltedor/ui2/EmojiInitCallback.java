/*
 * Logs the result of EmojiCompat initialization. A failure goes to PeltedorLogger as a prefixed
 * error with the throwable's localized message, and success goes to the Android debug log.
 */
package app.peltedor.ui2;

import android.util.Log;

import app.kotlin.util.Intrinsics;
import app.peltedor.log.PeltedorLogger;

import emoji.EmojiCompatCallback;

public final class EmojiInitCallback extends EmojiCompatCallback {
    @Override
    public final void onInitFailed(Throwable throwable) {
        String message;
        // A null throwable yields a null message, which is still passed to withPrefix with the
        // failure prefix.
        if (throwable == null) {
            message = null;
        } else {
            message = throwable.getLocalizedMessage();
        }
        PeltedorLogger.error(Intrinsics.withPrefix(message, "EmojiCompat initialization failed:"));
    }

    @Override
    public final void onInitialized() {
        // The tag carries the "[Peltedor] " prefix so these lines group with the other Peltedor
        // logs.
        Log.d(Intrinsics.withPrefix("", "[Peltedor] "), "EmojiCompat initialized");
    }
}
