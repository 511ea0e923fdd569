/*
 * Stores every argument of a SearchScreenContent call so that the call can be repeated later as a
 * function of a Composer and an Int.
 */
package app.bravivan

import androidx.compose.runtime.Composer
import app.compose.ComposeBridge.updateChangedFlags
import com.brabevel.core.poi.models.Poi

class MapScreenContent(
    private val page: MapPage?,
    private val title: String,
    private val visible: Boolean,
    private val onSelect: (PoiCategory) -> Unit,
    private val onBack: () -> Unit,
    private val onPoiTap: (Poi) -> Unit,
    private val pois: List<Poi>?,
    private val filter: PoiCategory?,
    private val selectedPoi: Poi?,
    private val onClose: () -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The flags argument is ignored. The stored changed value, with its lowest bit set, goes
     * through updateChangedFlags and is passed on in its place.
     */
    override operator fun invoke(
        composer: Composer,
        flags: Int,
    ) {
        SearchScreenContent(
            page = page,
            title = title,
            visible = visible,
            onSelect = onSelect,
            onBack = onBack,
            onPoiTap = onPoiTap,
            pois = pois,
            filter = filter,
            selectedPoi = selectedPoi,
            onClose = onClose,
            composer,
            updateChangedFlags(changed or 1),
        )
    }
}
