package app.core

import app.chat3.InviteCallback
import com.sendbird.android.SendbirdChat
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Registers this device's push token with the chat for the signed-in user (replacing the user's
 * other tokens), then sends whether that worked and ends.
 */
class NameFlowProducer(
    private val token: String,
    private val completion: Continuation<Unit>?,
) : suspend (ProducerScope<Boolean>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Boolean>) {
        SendbirdChat.registerPushToken(token, true, InviteCallback(1, { registered: Boolean ->
            scope.trySend(registered)
            scope.close()
        }))
        scope.awaitClose()
    }
}
