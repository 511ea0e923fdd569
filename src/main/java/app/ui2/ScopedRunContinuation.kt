/*
 * Follows the same sequence for a block that takes no argument. It attaches a RegionListListener
 * for the current Job, locks scopeRef.job and runs block, then clears ref if it still holds the
 * listener and unlocks last.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class ScopedRunContinuation(
    private val scopeHolder: RegionDownloadTask,
    private val scopeRef: MetadataDecoder,
    private val block: suspend () -> Any?,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // The !! throws if the calling coroutine context carries no Job.
        val item = RegionListListener(scopeHolder, scope.coroutineContext[Job]!!)
        scopeRef.attach(item)
        val previous = scopeRef.job
        previous.lock(null)
        try {
            try {
                return block()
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
