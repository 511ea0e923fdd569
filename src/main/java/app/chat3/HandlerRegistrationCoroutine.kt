package app.chat3

import app.chat2.ChatProvider
import com.sendbird.android.SendbirdChat
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Coroutine that registers the Sendbird handler and connects
 */
class HandlerRegistrationCoroutine(
    private val holder: ChatViewModel2,
    private val identifier: String,
    private val completion: Continuation<Unit>? = null,
) : suspend (CoroutineScope) -> Unit {
    // Launched as a coroutine block (SetUserIdJob).
    override suspend fun invoke(scope: CoroutineScope) = registerHandler()

    suspend fun registerHandler() {
        val sendbirdHandler = holder.actions
        Timber.i("id: com.galnotro.sendbird, handler: $sendbirdHandler")
        // The connection handler is added before connecting, so it is already in place for events
        // raised during the connect call.
        SendbirdChat.addConnectionHandler("com.galnotro.sendbird", sendbirdHandler)
        ChatProvider.SECONDARY_INSTANCE.connectSendbird(identifier)
    }
}
