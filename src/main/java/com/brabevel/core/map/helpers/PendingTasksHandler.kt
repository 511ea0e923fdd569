package com.brabevel.core.map.helpers

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * You can use this class to run pending regular tasks (like adding layers to the map). It will enqueue the task if the initialized condition is false.
 * Otherwise, it will invoke the task immediately.
 *
 * You can use AtomicReferences and Atomic properties for thread-safety.
 *
 * NOTE: You shouldn't use this class to run coroutine operations unless the operation is not suspendable.
 */
public class PendingTasksHandler {

    private val pendingOperations: ConcurrentLinkedQueue<() -> Any?> = ConcurrentLinkedQueue()
    private val initialized = AtomicBoolean(false)
    private val cancelled = AtomicBoolean(false)

    /**
     * After calling this method, no more pending operation will be run even if [runPendingOperations] method is called.
     * handle() calls won't throw an exception because of concurrency but the operation will never run.
     */
    public fun cancelOperations() {
        cancelled.set(true)
        pendingOperations.clear()
    }

    /**
     * Runs the given operation immediately or enqueues it depending on the initialized condition.
     */
    public fun <T> handle(op: () -> T): T? =
        if (cancelled.get()) null // ignore all operations
        else if (initialized.get()) op()
        else {
            // The results of queued ops are discarded. The caller gets null here, just as it does
            // after cancellation.
            pendingOperations.offer(op)
            if (initialized.get()) drainPendingOperations()
            null
        }

    private fun drainPendingOperations() {
        while (pendingOperations.isNotEmpty() && !cancelled.get()) {
            pendingOperations.poll()?.invoke()
        }
    }

    /**
     * Runs pending operations and calls "onFinished" callback after all operations are done.
     *
     * No op is invoked if all pending operations are cancelled
     */
    public fun runPendingOperations(onFinished: (() -> Unit)? = null) {
        // Cancellation is checked before each poll. An op that was already polled still runs to
        // completion.
        while (pendingOperations.isNotEmpty() && !cancelled.get()) {
            pendingOperations.poll()?.invoke()
        }
        // This flag is set even after cancellation. That is harmless because handle checks
        // cancelled first and returns null.
        initialized.set(true)
        drainPendingOperations()
        onFinished?.invoke()
    }
}
