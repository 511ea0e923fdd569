/*
 * Creates a new Handler bound to the main looper on each call, so posted work runs on the main
 * thread.
 */
package peltedor.core

import android.os.Handler
import android.os.Looper

internal object MainHandlerProvider : () -> Handler {
    override operator fun invoke(): Handler = Handler(Looper.getMainLooper())
}
