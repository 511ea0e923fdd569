package app.chat3

import app.chat2.ChatProvider
import com.sendbird.android.SendbirdChat
import timber.log.Timber as Logger2

/**
 * Coroutine that registers the Sendbird handler and connects
 */
class HandlerRegistrationCoroutine(
    private val holder: ChatViewModel2,
    private val identifier: String
) {
    suspend fun registerHandler() {
        val sendbirdHandler = holder.actions
        Logger2.i("id: com.galnotro.sendbird, handler: $sendbirdHandler")
        // The connection handler is added before connecting, so it is already in place for events
        // raised during the connect call.
        SendbirdChat.addConnectionHandler("com.galnotro.sendbird", sendbirdHandler)
        ChatProvider.SECONDARY_INSTANCE.connectSendbird(identifier)
    }
}
