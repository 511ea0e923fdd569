package app.chat3

import app.chat2.ChatProvider
import app.init.ChatInitializer
import app.log.Logger2

/**
 * Coroutine that registers the Sendbird handler and connects
 */
class HandlerRegistrationCoroutine(
    private val holder: SignupAction,
    private val identifier: String
) {
    suspend fun registerHandler() {
        val sendbirdHandler = holder.channel
        Logger2.info("id: com.galnotro.sendbird, handler: $sendbirdHandler")
        // The session handler is added before connecting, so it is already in place for events
        // raised during the connect call.
        ChatInitializer.getChatMain(true).sessionHandler.addSessionHandler(false, "com.galnotro.sendbird", sendbirdHandler)
        ChatProvider.SECONDARY_INSTANCE.connectSendbird(identifier)
    }
}
