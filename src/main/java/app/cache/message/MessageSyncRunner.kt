/*
 * Queues back-sync requests for one channel and runs them on a work executor. enqueue adds
 * requests, and run waits for the submitted PollEventTask (mode 9) to finish. If that task throws,
 * run broadcasts a BroadcastFailureAction to the lifecycle broadcaster and rethrows. dispose
 * clears the queue, cancels the running sync and passes both executors to teardown.
 */
package app.cache.message

import app.broadcast.ChannelManager
import app.calendar2.ExecutorFactory
import app.channel.ChannelType
import app.core2.AppContext
import app.log.Logger2
import app.sync.BackSyncRequest
import app.sync.ErrorInfo
import app.sync.MessageSync
import app.task.PollEventTask
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import lifecycle.RunnerPool

internal class MessageSyncRunner(
    val context: AppContext,
    val channelManager: ChannelManager,
    val channelUrl: String,
    val channelType: ChannelType,
    val messageSyncLifeCycleBroadcaster: RunnerPool
) {

    val syncState = AtomicReference("")

    private val workExecutor: ExecutorService =
        ExecutorFactory.newExecutor("msw-we")

    private val closeExecutor: ExecutorService =
        ExecutorFactory.newExecutor("msw-clse")

    /**
     * Unbounded queue of pending requests; run returns at once when it is empty.
     */
    private val messageSyncParamsQueue: LinkedBlockingDeque<BackSyncRequest> =
        LinkedBlockingDeque<BackSyncRequest>()

    /**
     * The sync in progress, if any; dispose cancels it.
     */
    var runningMessageSync: MessageSync? = null

    var syncCallback: ErrorInfo? = null

    override fun toString(): String {
        return "MessageSyncRunner(channelUrl='$channelUrl', messageSyncParamsQueue=$messageSyncParamsQueue, runningMessageSync=$runningMessageSync)"
    }

    fun enqueue(messageSyncParams: BackSyncRequest) {
        val toString = messageSyncParams.toString()
        val messageSyncParamsQueue1 = messageSyncParamsQueue
        // The logged count is the size before this request is added.
        Logger2.debug("add($toString). current count: ${messageSyncParamsQueue1.size}")
        messageSyncParamsQueue1.add(messageSyncParams)
    }

    fun dispose() {
        Logger2.debug("dispose(). runningMessageSync=${runningMessageSync}")
        messageSyncParamsQueue.clear()
        runningMessageSync?.cancel()
        com.bumptech.glide.c_2.S1(workExecutor)
        com.bumptech.glide.c_2.S1(closeExecutor)
    }

    fun run() {
        val ref = messageSyncParamsQueue
        Logger2.dev("run($channelUrl). sync count: ${ref.size}")
        if (ref.isEmpty()) {
            return
        }
        val ec = workExecutor
        if (!com.bumptech.glide.c_2.f1(ec)) {
            return
        }
        // Both references are handed to the task. On failure, the catch block reads the request it
        // recorded and stores the exception next to it.
        val ref2 = Ref.ObjectRef<Exception>()
        val cachedMessageSyncParams = Ref.ObjectRef<BackSyncRequest>()
        try {
            val submit = com.bumptech.glide.c_2.T1(ec, PollEventTask(this, cachedMessageSyncParams, ref2, 9))
            // With a null future there is nothing to wait for, and the method carries on to the
            // done log.
            if (submit != null) {
                submit.get()
            }
        } catch (e: Exception) {
            val ref3 = cachedMessageSyncParams.element
            // The failure is broadcast only when the task had recorded a request. The exception is
            // rethrown either way.
            if (ref3 != null) {
                ref2.element = e
                val callback = BroadcastFailureAction(this, ref3, ref2, 1)
                messageSyncLifeCycleBroadcaster.broadcast(callback)
            }
            throw e
        }
        Logger2.debug("MessageSyncRunner run($channelUrl) done.")
    }
}
