/*
 * Adapts a POI and its callback into a composable content function: kind 0 renders
 * WalkingTimeLabel, and any other kind renders EventDatesList.
 */
package app.bravivan

import androidx.compose.runtime.Composer
import app.compose.ComposeBridge.updateChangedFlags
import app.bravivan.IndoorMapScreenKt.EventDatesList
import app.bravivan.IndoorMapScreenKt.WalkingTimeLabel
import com.brabevel.core.poi.models.Poi

class PoiBinderLambda(
    private val poi: Poi,
    private val callback: (Poi) -> Unit,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            // The incoming flags are ignored, and the stored changed value, with bit 1 set, goes
            // through updateChangedFlags.
            0 -> WalkingTimeLabel(poi, callback, composer, updateChangedFlags(changed or 1))
            else -> EventDatesList(poi, callback, composer, updateChangedFlags(changed or 1))
        }
    }
}
