/*
 * Supplies a new Handler bound to the main thread's looper on each call.
 */
package app.drawable2

import android.os.Handler
import android.os.Looper

class MainHandlerFactory : () -> Handler {

    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
