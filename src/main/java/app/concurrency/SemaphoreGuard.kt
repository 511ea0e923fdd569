/*
 * Runs one dispatched action while holding a permit from the given semaphore, and hands the permit
 * back after the action finishes or throws.
 */
package app.concurrency

import app.http.ResponseBody
import app.lambda2.DispatchLambda
import app.requests.RequestContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

class SemaphoreGuard(
    val scope: ResponseBody,
    val resource: RequestContext,
    val semaphore: Semaphore,
    val maxPermits: Int
) : Limiter {
    override suspend fun runWithPermit(): MarkerLayerRemover {
        semaphore.acquire()
        try {
            return withContext(EmptyCoroutineContext) {
                DispatchLambda(10, this@SemaphoreGuard).invoke()
            } as MarkerLayerRemover
        } finally {
            // This runs in finally, so an exception from the action or a failed cast still returns
            // the permit.
            semaphore.release()
        }
    }
}
