/*
 * Gets the view node for a scan state, wraps its config in ViewBounds, and passes the state to
 * n_2.f with a PagerStateSync built from the owner, those bounds and the scope.
 */
package app.pipeline

import app.ui.lambdas.RegionDownloadTask
import kotlin.jvm.internal.n_2
import p1.ScanObject
import p1.ScanScope
import u1.ViewNodes

class MagnifierCollector(
    private val owner: PagerOwner,
    private val scope: RegionDownloadTask,
) : suspend (ScanScope) -> Unit {
    override suspend operator fun invoke(state: ScanScope) {
        val viewholderRootView = ViewNodes.nodeOf(state as ScanObject)
        val holder = ViewBounds(viewholderRootView.config)
        n_2.f(state, PagerStateSync(owner, holder, scope))
    }
}
