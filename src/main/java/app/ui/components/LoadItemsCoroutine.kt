/*
 * Suspends while ComputeLayoutAction runs in rp.i0_2.a, then resumes in the caller's context.
 * Exceptions from the block propagate to the caller.
 */
package app.ui.components

import kotlinx.coroutines.withContext

suspend fun LoadItemsCoroutine(
    count: List<*>,
    threshold: Int,
    params: Int,
    previews: Int,
    action: Int,
    process: Int,
    filePath: kotlin.Int,
    args: m0.g1_2<*>
) {
    withContext(rp.i0_2.a) {
        ComputeLayoutAction(count, threshold, params, previews, action, process, filePath, args)
    }
}
