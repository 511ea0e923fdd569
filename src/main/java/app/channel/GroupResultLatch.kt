/*
 * Turns a file-message completion into a value that a blocked thread can read. onComplete writes
 * the message and exception as one Pair into the shared ref, then counts the latch down.
 */
package app.channel

import app.message.FileMessage
import com.sendbird.android.exception.SendbirdException
import kotlin.jvm.internal.Ref
import java.util.concurrent.CountDownLatch
import handler.ChannelHandler

internal class GroupResultLatch(
    private val result: Ref.ObjectRef<Pair<*, *>>,
    private val lock: CountDownLatch
) : ChannelHandler {
    override fun onComplete(fileMessage: FileMessage?, sendbirdException: SendbirdException?) {
        result.element = Pair(fileMessage, sendbirdException)
        lock.countDown()
    }
}
