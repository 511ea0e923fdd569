/*
 * Turns search UI events into map widget actions: highlighting and focusing POIs, starting
 * navigation, showing the POI detail card and forwarding search text. Each handler reaches the map
 * widget through a weak reference and does nothing once that reference is cleared. Camera moves
 * are posted to the widget's UI-thread executor, while highlighting and listener callbacks run on
 * the calling thread. Before showing a detail card, the handler triggers tracking mode, compares
 * the POI level with the user's current level and sends the selected level to level-selector
 * listeners; only then does it show the card and center the map.
 */
package com.brabevel.core.map.handlers

import com.brabevel.core.analytics.model.PTRPoiEventOrigin
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.PTRSearchAction
import com.brabevel.core.map.models.PTRSearchLayoutState
import com.brabevel.core.map.models.PoiDetailsModel
import com.brabevel.core.map.models.error.ErrorCategory
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.models.events_listeners.LevelSelectorEventListener
import com.brabevel.core.map.models.events_listeners.SearchEventsListener
import com.brabevel.core.map.viewmodels.level_selector.LevelViewModel
import com.brabevel.core.map.viewmodels.search.SearchItemViewModel
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.poi.models.PoiCategory
import java.lang.ref.WeakReference

open class SearchEventsHandler(mapWidgetFragment: PTRMapWidgetFragment): SearchEventsListener {
    /**
     * Held weakly so this handler does not keep the fragment reachable, which means every use has
     * to handle get() returning null.
     */
    private val mapWidgetRef = WeakReference(mapWidgetFragment)

    private fun tiltMapOnPoi(mapWidget: PTRMapWidgetFragment, poiDetailsModel: PoiDetailsModel) {
        mapWidget.focusMapOnPoiWithTiltedMap(poiDetailsModel.poi)
    }

    private fun hideSearch(mapWidgetFragment: PTRMapWidgetFragment) {
        val searchFragment = mapWidgetFragment.searchFragment
        searchFragment?.hide()
    }

    private fun centerMapOnPoi(mapWidget: PTRMapWidgetFragment, poiDetailsModel: PoiDetailsModel) {
        mapWidget.focusMapOnPoi(poiDetailsModel, true)
    }

    private fun centerMapOnPoiHighlighted(mapWidget: PTRMapWidgetFragment, poiDetailsModel: PoiDetailsModel) {
        mapWidget.focusMapOnPoi(poiDetailsModel, true)
    }

    private fun centerMapOnPoiDetails(mapWidget: PTRMapWidgetFragment, poiDetails: PoiDetailsModel) {
        mapWidget.focusMapOnPoi(poiDetails, true)
    }

    /**
     * Clears all highlights first so that only this POI stays marked, then posts the tilted focus
     * to the UI thread. Nothing happens if the widget has been released.
     */
    private fun highlightPoiOnMap(model: PoiDetailsModel) {
        // hide previously selected POI
        mapWidgetRef.get()?.let { mapWidget ->

            mapWidget.mapFragment?.unhighlightAllPois()
            // highlight selected POI
            mapWidget.mapFragment?.highlightPoi(model.poi)

            mapWidget.executor.runOnUiThread { tiltMapOnPoi(mapWidget, model) }
        }

    }

    /**
     * Only logs a warning, so no map action happens on this path.
     */
    override fun onSearchEventForPoi(action: PTRSearchAction, poiDetailsModel: PoiDetailsModel) {
        Plog.w("This method will be removed in the next major update. Please start using [onSearchEventForPoiWithOrigin]")
    }

    override fun onSearchEventForPoiWithOrigin(
        action: PTRSearchAction,
        poiDetailsModel: PoiDetailsModel,
        origin: PTRPoiEventOrigin
    ) {
        // Read once so that every branch uses the same snapshot; a null result makes each branch
        // skip its work.
        val mapWidgetFragment = mapWidgetRef.get()

        when (action) {
            // dispatch related action
            PTRSearchAction.FocusOnPoi -> {
                mapWidgetFragment?.let { mapWidget ->
                    mapWidget.mapFragment?.unhighlightAllPois()
                    mapWidget.mapFragment?.highlightPoi(poiDetailsModel.poi)

                    mapWidget.executor.runOnUiThread { centerMapOnPoi(mapWidget, poiDetailsModel) }
                }

            }
            // Unlike FocusOnPoi, this path reads the weak reference again inside highlightPoiOnMap
            // and focuses with a tilted map.
            PTRSearchAction.FocusOnPoiTilted -> {
                highlightPoiOnMap(poiDetailsModel)
            }
            PTRSearchAction.NavigateToPoi -> {
                mapWidgetFragment?.let { mapWidget ->
                    mapWidget.searchFragment?.let {
                        it.isTakeMeThereTapped = true
                    }
                    // Navigation starts on the widget reached through the map fragment's own
                    // reference, not on the outer mapWidget. If any link in that chain is null,
                    // navigation silently does not start, even though the search fragment flag
                    // above is already set.
                    mapWidget.mapFragment?.mapWidget?.get()?.let { mapWidgetFragment ->
                        mapWidgetFragment.startNavigation(poiDetailsModel.poi, null)
                    }
                }
            }
            PTRSearchAction.ShowPoiDetail -> {
                mapWidgetFragment?.let {
                    // avoid selecting wrong level when map page is already displaying different Level (!)
                    val mapWidgetBinding = it.mapWidgetBinding
                    // Without the binding there is no level selector view, so the whole action is
                    // abandoned before search is hidden or the card is shown.
                    if (mapWidgetBinding == null) {
                        Plog.e(ErrorCategory.InternalError, ErrorCause.MapViewBindingNull)
                        return
                    }
                    // hide search
                    it.executor.runOnUiThread { hideSearch(it) }
                    // Trigger tracking mode
                    it.mapFragment?.trackingModeWorker?.onCompassTapped()

                    // perform level check
                    val poiLevel = poiDetailsModel.poi.location.level
                    val positionLevel = it.mapFragment?.locationWorker?.currentLocation?.level
                    // True when both levels are equal, including when both are null. For example,
                    // a POI on level 2 with the user on level 2 gives true; with the user on level
                    // 3 it gives false.
                    val onBlueDotSamePoiLevel = poiLevel == positionLevel

                    // Each advertised listener is checked in turn. A POI with no level returns
                    // from this lambda, so no level selection is sent, but the detail card below
                    // is still shown.
                    it.advertise { listener ->
                        val poiLevelSelected = poiDetailsModel.poi.location.level ?: return@advertise

                        if (listener is LevelSelectorEventListener) {
                            val levelSelectorView = mapWidgetBinding.levelSelectorView
                            listener.onLevelSelected(levelSelectorView, LevelViewModel(level = poiLevelSelected, isUserLevel = onBlueDotSamePoiLevel, isSelected = true))
                        }
                    }
                    // The card is shown synchronously, while centering the map is queued on the UI
                    // thread, so the card appears before the camera moves.
                    it.showPoiDetailsView(poiDetailsModel, false, origin)
                    // focus the map on the POI
                    it.executor.runOnUiThread { centerMapOnPoiDetails(it, poiDetailsModel) }
                }
            }
            // ignore
            else -> { }
        }
    }

    override fun onSearchEventSearchReady(site: Site) {
        // ignore
    }

    override fun onSearchEventLayoutStateChange(layoutState: PTRSearchLayoutState) {
        // Layout changes and category picks only mark that user interaction happened; the layout
        // state and the category themselves are not used.
        mapWidgetRef.get()?.userInteractionOccurred = true
    }

    override fun onSearchEventPoiCategorySelected(selectedCategory: PoiCategory) {
        mapWidgetRef.get()?.userInteractionOccurred = true
    }

    override fun onSearchInput(searchInput: String) {
        // The text is dropped if the widget or its search fragment is gone.
        mapWidgetRef.get()?.searchFragment?.searchForText(searchInput)
    }

    /**
     * Resolves the tapped row to full POI details, then follows the ShowPoiDetail sequence, except
     * that search is not hidden and the origin is always Search. If the details cannot be
     * resolved, nothing happens.
     */
    override fun onSearchRowEvent(poiViewModel: SearchItemViewModel.PoiViewModel) {
        mapWidgetRef.get()?.let { mapWidget ->
            val mapWidgetBinding = mapWidget.mapWidgetBinding
            if (mapWidgetBinding == null) {
                Plog.e(ErrorCategory.InternalError, ErrorCause.MapViewBindingNull)
                return
            }

            mapWidget.mapFragment?.mapDataWorker?.getPoiDetails(poiViewModel.poi)?.let { poiDetailsModel ->
                // avoid selecting wrong level when map page is already displaying different Level (!)
                // Trigger tracking mode
                mapWidget.mapFragment?.trackingModeWorker?.onCompassTapped()

                // perform level check
                val poiLevel = poiDetailsModel.poi.location.level
                val positionLevel = mapWidget.mapFragment?.locationWorker?.currentLocation?.level
                val onBlueDotSamePoiLevel = poiLevel == positionLevel

                // set selected level
                mapWidgetRef.get()?.let {
                    // The weak reference is read again here, so a widget released during this call
                    // skips only the level selection, not the card or the centering.
                    it.advertise {

                        val poiLevelSelected = poiDetailsModel.poi.location.level ?: return@advertise

                        // Here it is the advertised listener, which shadows the outer widget.
                        if (it is LevelSelectorEventListener) {
                            val levelSelectorView = mapWidgetBinding.levelSelectorView
                            it.onLevelSelected(levelSelectorView,
                                LevelViewModel(level = poiLevelSelected, isUserLevel = onBlueDotSamePoiLevel, isSelected = true))
                        }
                    }
                }

                // show POI detail card
                mapWidget.showPoiDetailsView(poiDetailsModel, false, PTRPoiEventOrigin.Search)
                // focus the map on the POI
                mapWidget.executor.runOnUiThread { centerMapOnPoiHighlighted(mapWidget, poiDetailsModel) }
            }
        }
    }

}
