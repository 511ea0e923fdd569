/*
 * Lets a thread block on a CountDownLatch until a channel operation finishes. onComplete saves the
 * exception, which may be null, into the shared ref before counting down, so the waiter can read
 * it after release.
 */
package app.channel

import com.sendbird.android.exception.SendbirdException
import kotlin.jvm.internal.Ref
import java.util.concurrent.CountDownLatch
import handler.ChannelEventListener

internal class ExceptionLatchCallback(
    private val result: Ref.ObjectRef<SendbirdException?>,
    private val lock: CountDownLatch
) : ChannelEventListener {
    override fun onComplete(sendbirdException: SendbirdException?) {
        result.element = sendbirdException
        lock.countDown()
    }
}
