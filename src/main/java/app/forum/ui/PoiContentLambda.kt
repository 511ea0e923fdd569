package app.forum.ui

import androidx.compose.runtime.Composer
import app.bravivan.IndoorMapScreenKt
import app.bravivan.PoiCategory
import app.compose.ComposeBridge
import com.brabevel.core.poi.models.Poi

/**
 * The restart block of the map screen's POI card (written from its call in
 * app.bravivan.IndoorMapScreenKt.PoiCard): runs PoiCard again with the captured arguments, the
 * captured flags with bit 0 set and the captured defaults.
 */
class PoiContentLambda(
    private val poi: Poi?,
    private val category: PoiCategory?,
    private val showImage: Boolean,
    private val hideWalkingTime: Boolean,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        IndoorMapScreenKt.PoiCard(poi, category, showImage, hideWalkingTime, composer, ComposeBridge.updateChangedFlags(changed or 1), defaults)
    }
}
