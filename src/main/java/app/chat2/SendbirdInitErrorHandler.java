/*
 * Logs a warning for a failed Sendbird initialization, choosing the text by the exception's error
 * code.
 */
package app.chat2;

import com.sendbird.android.exception.SendbirdException;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class SendbirdInitErrorHandler {
    public static void logInitFailure(SendbirdException sendbirdException) {
        Intrinsics.checkNotNullParameter(sendbirdException, "e");
        // Code 800103 covers bad init parameters such as an empty app id. Code 800701 covers an
        // SQLCipher cache config without the SQLCipher dependency. Any other code notes that the
        // SDK keeps working without local caching.
        switch (sendbirdException.getCode()) {
            case 800103:
                Timber.w("Called when initialize failed for some reason such as empth APP_ID. Retry SendbirdChat.init() again with correct InitParams.");
                break;
            case 800701:
                Timber.w("Called when initialize failed when InitParams.LocalCacheConfig.SqlcipherConfig is set but SqlCipher dependency is not set. Please add the dependency and try SendbirdChat.init again.");
                break;
            default:
                Timber.w("Called when initialize failed. SDK will still operate properly as if useLocalCaching is set to false.");
                break;
        }
    }
}
