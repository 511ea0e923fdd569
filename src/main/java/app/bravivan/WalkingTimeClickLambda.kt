package app.bravivan

import com.brabevel.core.poi.models.Poi

/** A walking-time chip's click (written from its calls in IndoorMapScreenKt): hands the chip's POI to onClick. */
class WalkingTimeClickLambda(private val onClick: (Any?) -> Unit, private val poi: Poi, private val kind: Int) : () -> Unit {
    override fun invoke() {
        onClick(poi)
    }
}
