package app.core

import app.init.ChatInitializer
import app.init.PushTokenRegistrationTask
import com.bumptech.glide.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class GcmTokenRegistrar(
    private val token: String,
    private val retryCount: Int,
    private val next: suspend () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Waits three seconds, then submits a registration of [token] with the retry count raised by one.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(3_000L)
        // Each resubmission carries retryCount + 1, so a call built with 0 submits 1. The next
        // step is passed along unchanged.
        val connectCallback = SendbirdConnectCallback(retryCount + 1, token, next)
        c_2.V1(
            ChatInitializer.eventExecutor,
            PushTokenRegistrationTask(token, connectCallback),
        )
    }
}
