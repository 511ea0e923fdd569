/*
 * Stores the file message and exception together as one Pair, then releases the latch. The store
 * comes first so that a thread waiting on the latch can read the result once it wakes.
 */
package app.channel

import app.message.FileMessage2
import com.sendbird.android.exception.SendbirdException
import kotlin.jvm.internal.Ref
import java.util.concurrent.CountDownLatch

internal class ChannelResultLatch(
    private val result: Ref.ObjectRef<Pair<*, *>>,
    private val lock: CountDownLatch
) {
    fun onComplete(fileMessage: FileMessage2?, sendbirdException: SendbirdException?) {
        result.element = Pair(fileMessage, sendbirdException)
        lock.countDown()
    }
}
