/*
 * Creates a new Handler bound to the main thread's Looper on each call.
 */
package app.peltedor.ui

import android.os.Handler
import android.os.Looper

object MainHandlerProviderD : () -> Any? {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
