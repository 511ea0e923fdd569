/*
 * Sends each scan chunk to one of two c_2 handlers, according to k1 and the chunk's flags.
 */
package app.pipeline

import com.bumptech.glide.c_2
import app.ui.lambdas.RegionDownloadTask
import p1.ScanState

class PagerStateSync(
    private val owner: PagerOwner,
    private val viewBounds: ViewBounds,
    private val scope: RegionDownloadTask,
) : suspend (ScanState) -> Unit {
    override suspend operator fun invoke(state: ScanState) {
        val chunks = c_2.y0(state)
        when {
            // The mask 0b0010_0001 tests bits 0 and 5. When k1 holds but no mask bit is set, or
            // some change is handled, nothing runs.
            c_2.k1(chunks) && (chunks.flags and 0b0010_0001) != 0 && chunks.changes.none { it.isHandled() } ->
                c_2.A0(state, owner, viewBounds, chunks)
            !c_2.k1(chunks) ->
                c_2.B0(state, scope, chunks)
        }
    }
}
