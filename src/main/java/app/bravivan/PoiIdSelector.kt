/*
 * Returns each item's feature id as its list key, casting the item to Poi.
 */
package app.bravivan

import com.brabevel.core.geojson.Feature
import com.brabevel.core.poi.models.Poi

object PoiIdSelector : (Int, Any) -> Any? {
    override fun invoke(index: Int, aPoi: Any): Any? {
        val feature: Feature = aPoi as Poi
        return feature.id
    }
}
