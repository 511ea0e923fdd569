/*
 * Wraps a ScopedCallback so that runWith suspends callers until a WaitQueue gate is open, then
 * runs the block through the delegate. The open flag is read once under the lock and checked again
 * before the continuation is queued.
 */
package app.state

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class GatedFlow(
    private val delegate: ScopedCallback,
) : ScopedCallback {
    private val gate = WaitQueue()

    override suspend fun <T> runWith(block: suspend () -> T): T {
        val open = synchronized(gate.lock) { gate.open }
        // Wait until the gate is opened before handing over to the delegate.
        if (!open) suspendCancellableCoroutine<Unit> { cont ->
            val queued = synchronized(gate.lock) {
                if (!gate.open) {
                    gate.queue.add(cont)
                    true
                } else false
            }
            if (!queued) {
                cont.resume(Unit)
                return@suspendCancellableCoroutine
            }
            // When a waiter is cancelled, it removes its own continuation from the queue.
            cont.invokeOnCancellation {
                synchronized(gate.lock) {
                    gate.queue.remove(cont)
                }
            }
        }
        return delegate.runWith(block)
    }
}
