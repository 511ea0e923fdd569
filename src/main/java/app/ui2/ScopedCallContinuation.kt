/*
 * Runs block(argument) while a RegionListListener for the current Job is attached to scopeRef and
 * scopeRef.job is held locked. Afterwards ref is cleared if it still holds that listener, and only
 * then is the lock released, even when block throws.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class ScopedCallContinuation(
    private val scopeHolder: RegionDownloadTask,
    private val scopeRef: MetadataDecoder,
    private val block: suspend (Any?) -> Any?,
    private val argument: Any?,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // The !! throws if the calling coroutine context carries no Job.
        val item = RegionListListener(scopeHolder, scope.coroutineContext[Job]!!)
        scopeRef.attach(item)
        val previous = scopeRef.job
        previous.lock(null)
        try {
            try {
                return block(argument)
            } finally {
                // Clear the current holder only if it is still this item.
                while (!scopeRef.ref.compareAndSet(item, null) && scopeRef.ref.get() === item) {
                }
            }
        } finally {
            previous.unlock(null)
        }
    }
}
