package app.bravivan

import androidx.compose.runtime.Composable
import com.brabevel.core.poi.models.Poi

class PoiBinderLambda(
    private val poi: Poi,
    private val callback: (Poi) -> Unit,
    private val kind: Int,
) {
    /**
     * Kind 0 renders the walking time label; every other kind renders the event dates list.
     */
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> WalkingTimeLabel(poi, callback)
            else -> EventDatesList(poi, callback)
        }
    }
}
