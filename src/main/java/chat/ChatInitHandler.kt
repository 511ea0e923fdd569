package chat

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.InitResultHandler
import timber.log.Timber

/**
 * Result of the chat SDK's init. A failure is only logged: the SDK then runs without its local
 * cache.
 */
class ChatInitHandler : InitResultHandler {
    override fun onInitFailed(e: SendbirdException) {
        Timber.w(e, "Chat init failed (code ${e.code})")
    }

    override fun onInitSucceed() {
        Timber.d("Chat init succeeded")
    }
}
