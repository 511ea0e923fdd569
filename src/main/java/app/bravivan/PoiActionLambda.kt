/*
 * Binds a POI to a callback as a no-argument action, and every kind passes the POI unchanged.
 */
package app.bravivan

import com.brabevel.core.poi.models.Poi

class PoiActionLambda(
    private val callback: (Poi) -> Unit,
    private val poi: Poi,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> callback(poi)
            else -> callback(poi)
        }
    }
}
