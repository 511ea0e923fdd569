package app.pipeline

import app.ui.lambdas.GpsLocationProviderClient
import app.ui.lambdas.RegionDownloadTask
import p1.ScanScope
import app.peltedor.cache.PeltedorCache

/**
 * Runs a GpsLocationProviderClient, built from the scan state and this scope, inside
 * PeltedorCache.runScoped.
 */
class ParticipantProfile(private val scope: RegionDownloadTask) : suspend (ScanScope) -> Unit {
    override suspend operator fun invoke(state: ScanScope) {
        PeltedorCache.runScoped(GpsLocationProviderClient(state, scope, null))
    }
}
