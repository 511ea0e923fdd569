package app.bravivan

import com.brabevel.core.management.Pointr
import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.Level
import com.brabevel.core.map.models.events_listeners.MapEventsListener
import com.brabevel.core.map.views.PTRMapFragment
import com.brabevel.core.poi.models.Poi
import com.galnotro.forumevents.ui.sections.maps.BraviVanFragment

/**
 * Forwards map events from the Pointr map to the shared view model.
 */
class BraviVanEventsListener(private val fragment: BraviVanFragment) : MapEventsListener {

    /**
     * Stores the new level only when its index differs from the current one.
     */
    override fun mapDidChangeLevel(mapFragment: PTRMapFragment, level: Level, fromGesture: Boolean) {
        // Levels are compared by index, not by object, so the same level arriving again does not
        // rewrite the state.
        super.mapDidChangeLevel(mapFragment, level, fromGesture)
        val viewModel = getViewModel()
        if (viewModel.mapSwitchState.value?.index != level.index) {
            viewModel.mapSwitchState.value = level
        }
    }

    /**
     * Moves off the initial loading page to the categories once the map has loaded.
     */
    override fun mapDidEndLoading(mapFragment: PTRMapFragment) {
        super.mapDidEndLoading(mapFragment)
        val viewModel = getViewModel()
        // Only the two start states move on to categories. Any other page, such as POI details, is
        // kept when loading ends again.
        if (viewModel.pointrLoadState.value == null || viewModel.pointrLoadState.value == MapPage.POINTR_LOADING_AT_START) {
            viewModel.pointrLoadState.value = MapPage.CATEGORIES
        }
    }

    /**
     * A single-level building holding exactly one POI opens that POI's details;
     * otherwise the map shows the building.
     */
    override fun mapDidReceiveTapOnBuilding(mapFragment: PTRMapFragment, building: Building) {
        if (building.levels.size == 1) {
            val level = building.levels.first()
            val viewModel = getViewModel()
            // If anything throws, Pointr is not running, or siteId is null, the list is empty and
            // the tap falls through to showBuilding.
            val pois: List<Poi?> = try {
                val pointr = Pointr.getPointr()
                if (pointr?.state == Pointr.State.RUNNING && viewModel.siteId != null) {
                    pointr?.poiManager?.getPois(level)?.poiList ?: ArrayList()
                } else {
                    ArrayList()
                }
            } catch (e: Throwable) {
                ArrayList()
            }
            // Exactly one entry is needed. Zero or several POIs show the building instead. A
            // single null entry returns without showing anything.
            if (pois.size == 1) {
                pois.first()?.let { poi ->
                    getViewModel().selectedPoi.value = poi
                    getViewModel().pointrLoadState.value = MapPage.POI_DETAILS
                    getViewModel().trackPoiView(poi)
                }
                return
            }
        }
        fragment.mapWidget?.showBuilding(building)
    }

    /**
     * Records the tapped POI as the selected one and shows its details.
     */
    override fun mapDidReceiveTapOnPoi(mapFragment: PTRMapFragment, poi: Poi) {
        // These are the same three steps as the single-POI building tap: select the POI, switch
        // the page, then track the view.
        super.mapDidReceiveTapOnPoi(mapFragment, poi)
        getViewModel().selectedPoi.value = poi
        getViewModel().pointrLoadState.value = MapPage.POI_DETAILS
        getViewModel().trackPoiView(poi)
    }
}
