/*
 * Makes a user-message completion available to a blocked thread. onComplete stores the message and
 * exception as one Pair in the shared ref, then counts the latch down to release the waiter.
 */
package app.channel

import app.message.UserMessage
import com.sendbird.android.exception.SendbirdException
import kotlin.jvm.internal.Ref
import java.util.concurrent.CountDownLatch
import handler.GroupChannelHandler

internal class ResultLatchCallback(
    private val result: Ref.ObjectRef<Pair<*, *>>,
    private val lock: CountDownLatch
) : GroupChannelHandler {
    override fun onComplete(userMessage: UserMessage?, e: SendbirdException?) {
        result.element = Pair(userMessage, e)
        lock.countDown()
    }
}
