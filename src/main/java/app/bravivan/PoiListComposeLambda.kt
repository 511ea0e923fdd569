/*
 * Draws a summary for a POI list: kind 0 shows SearchResultsCount for the items, and other kinds
 * pass them to l3_2.F.
 */
package app.bravivan

import androidx.compose.runtime.Composable
import com.brabevel.core.poi.models.Poi
import com.google.android.gms.internal.measurement.l3_2

class PoiListComposeLambda(
    private val items: List<Poi>,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> SearchResultsCount(items)
            else -> l3_2.F(items)
        }
    }
}
