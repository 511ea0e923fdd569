package app.bravivan

import com.brabevel.core.poi.models.Poi

/**
 * The POI card's walking-time click (written from its call in IndoorMapScreenKt.PoiCard): asks for
 * the route to the card's POI; the map fragment's roomPois observer starts the path session to it.
 */
class PoiWalkingTimeClickLambda(private val poi: Poi, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(chosen: Any?) {
        IndoorMapScreenKt.getBraviVanViewModel().roomPois.value = poi
    }
}
