package app.core

import com.sendbird.android.SendbirdChat
import com.sendbird.android.handler.PushTokenRegistrationStatus
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Registers the push token [name] with the chat SDK and sends whether the registration succeeded.
 */
class NameFlowProducer(
    private val name: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (ProducerScope<Boolean>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Boolean>) {
        SendbirdChat.registerPushToken(name, true) { status, e ->
            scope.trySend(e == null && status == PushTokenRegistrationStatus.SUCCESS)
            scope.channel.close()
        }
        scope.awaitClose()
    }
}
