/*
 * Drives the PTR layers and GeoJSON sources of a MapboxMap by their fixed ids, and turns map taps
 * into notifications for the fragment's map events worker. It writes features into the transition,
 * selected and quick-access sources, switches layer visibility, and sets filters and opacity
 * expressions. The map and fragment are held weakly, so each method first resolves them and
 * returns, usually after logging, when they or the needed style, layer or source are missing.
 * poiStates records the display state set by highlightPoi, updatePoiFeature and resetPoiStates.
 * currentLevel must be set through setCurrentLevel before taps can resolve POIs.
 * showQuickAccessPois hides the other PTR symbol layers, highlightQuickAccessSelection narrows the
 * selected layer, and hideQuickAccess makes the PTR layers visible again.
 */
package com.brabevel

import com.brabevel.core.featuretype.FeatureClassType
import android.util.ArrayMap
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.google.gson.JsonObject
import com.brabevel.core.geometry.GeoPoint
import com.brabevel.core.management.Pointr
import com.brabevel.core.management.models.Level
import com.brabevel.core.map.models.isBuildingOutline
import com.brabevel.core.map.models.isCar
import com.brabevel.core.map.models.isQuickAccess
import com.brabevel.core.map.models.isSiteOutline
import com.brabevel.core.map.models.isCustomLayer
import com.brabevel.core.map.models.isMarkMyCarLayer
import com.brabevel.core.map.models.isPTRLayer
import com.brabevel.core.map.models.PoiDisplayState
import com.brabevel.core.map.models.error.ErrorCategory
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.views.PTRMapFragment
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.pathfinding.model.PathDirection
import com.brabevel.core.poi.models.Poi
import com.brabevel.core.positioning.model.CalculatedLocation
import com.brabevel.core.positioning.model.PositioningTypes
import com.brabevel.core.util.internal.localizedPoiNameAttributeKey
import java.lang.ref.WeakReference
import java.text.NumberFormat
import java.util.UUID

internal class MapLayerController(mapboxMap: MapboxMap, mapFragment: PTRMapFragment) {

    /**
     * Weak, so this controller does not keep the map alive; once it is collected every method here
     * does nothing.
     */
    private val mapboxMapRef = WeakReference(mapboxMap)
    /**
     * Keyed by Poi, so Poi equality decides which entries are the same. Entries are only added
     * here, never removed; resetPoiStates sets them all back to NORMAL.
     */
    val poiStates = ArrayMap<Poi, PoiDisplayState>()
    /**
     * Stays null until setCurrentLevel is called; while null, handleMapTap cannot look up tapped
     * POIs and reports taps without site, building or level.
     */
    private var currentLevel: Level? = null
    private val fragmentRef = WeakReference(mapFragment)


    /**
     * Builds one point feature with a random UUID id and the lvl, bid, sid and message properties,
     * then makes the transitions symbol layer visible and puts the point in its source.
     */
    fun showTransitionPortal(pathDirection: PathDirection) {
        val textToBeDisplayed = pathDirection.message
        val point = Feature.fromGeometry(
            Point.fromLngLat(
                pathDirection.location.lon,
                pathDirection.location.lat
            ), JsonObject(), UUID.randomUUID().toString()
        )
        // A missing level, building or site is written as PositioningTypes.INVALID_INTEGER, so
        // these properties are always numeric.
        point.addNumberProperty(
            "lvl", pathDirection.location.level?.index ?: PositioningTypes.INVALID_INTEGER
        )
        point.addNumberProperty(
            "bid",
            pathDirection.location.building?.internalIdentifier ?: PositioningTypes.INVALID_INTEGER
        )
        point.addNumberProperty(
            "sid",
            pathDirection.location.site?.internalIdentifier ?: PositioningTypes.INVALID_INTEGER
        )
        point.addStringProperty("message", textToBeDisplayed)

        val mapboxMap = mapboxMapRef.get()
        val mapStyle = mapboxMap?.style
        if (mapStyle == null) {
            Plog.w("Could not get style for interbuilding portal")
            return
        }

        val fillLayer = mapStyle.getLayerAs<SymbolLayer>("symbol_transitions_ptr")
        if (fillLayer == null) {
            Plog.w("Could not get layer: symbol_transitions_ptr")
            return
        }
        fillLayer.setProperties(PropertyFactory.visibility("visible"))

        val source = mapStyle.getSourceAs<GeoJsonSource>("source_transitions_ptr")
        if (source == null) {
            Plog.w(
                ErrorCategory.MaplibreFailure,
                ErrorCause.NoSourceTransitions
            )
            return
        }

        // Replaces the whole collection, so only the latest portal stays on the map.
        source.setGeoJson(FeatureCollection.fromFeature(point))

    }

    /**
     * Marks the POI NORMAL and rewrites the selected source without the features whose fid is this
     * POI's id.
     */
    internal fun updatePoiFeature(poi: Poi) {
        poiStates[poi] = PoiDisplayState.NORMAL
        // Get hold of our geo json source
        val selectedSource = getSelectedSource() ?: return
        // A null filter returns the source's features without filtering them.
        val features = selectedSource.querySourceFeatures(null).toMutableList()
        // sortedWith is stable, so the features whose fid equals poi.id move to the front and all
        // others keep their relative order. The source is then rewritten in that order, without the
        // features of this POI.
        val filteredFeatures = features.sortedWith(Comparator<Feature> { o1, o2 ->
            val f1Id = o1.getStringProperty("fid")
            val f2Id = o2.getStringProperty("fid")
            if (poi.id == f1Id) {
                return@Comparator -1
            } else if (poi.id == f2Id) {
                return@Comparator 1
            } else return@Comparator 0
        })

        // Example: fids A, B, A with poi.id A sort to A, A, B, and only B is written back.
        selectedSource.setGeoJson(
            FeatureCollection.fromFeatures(
                filteredFeatures.filter { it.getStringProperty("fid") != poi.id }
            )
        )
    }


    /**
     * The only place currentLevel is set; call it on each level change so later taps use the right
     * site.
     */
    fun setCurrentLevel(level: Level) {
        currentLevel = level
    }

    /**
     * Looks up the map objects under the tapped position and notifies the
     * fragment's map events worker about the first one that can be selected,
     * or about the tapped location if there is none.
     */
    fun handleMapTap(latLng: LatLng) {
        // Converts the tap to a screen point, because rendered features are queried in screen
        // coordinates.
        val boxMap = mapboxMapRef.get() ?: return
        val screenPoint = boxMap.projection.toScreenLocation(latLng)

        //Getting all visible PTR symbol layers
        val ptrLayerIds = ArrayList<String>()
        // Only PTR symbol layers that are not hidden are queried.
        boxMap.style?.layers?.forEach { layer ->
            if (layer.isPTRLayer && layer.visibility.value != "none" && layer is SymbolLayer) {
                ptrLayerIds.add(layer.id)
            }
        }

        // Also query the matching fill layers
        listOf(*ptrLayerIds.toTypedArray()).forEach { ptrLayerIds.add(it.replace("symbol_", "fill_")) }

        // Features come back for every listed layer at that point, and their order decides which
        // one is handled first.
        val iterable = boxMap.queryRenderedFeatures(screenPoint, *ptrLayerIds.toTypedArray())

        val mapFragment = fragmentRef.get()
        if (mapFragment == null) {
            return
        }

        // Inside this block a bare return leaves handleMapTap, so no location is reported;
        // return@forEach moves on to the next feature.
        run featuresLoop@{
            iterable.forEach { feature ->
                val fid = feature.getProperty("fid")?.asString ?: return@forEach
                // a marker annotation has been tapped
                val annotation = mapFragment.annotations[fid]
                // Marker annotations are checked first, so they win over any other kind of feature
                // with the same fid.
                if (annotation != null) {
                    mapFragment.mapEventsWorker?.notifyMarkerTapped(annotation)
                    return
                }

                // A feature without a typeCode is skipped before the car, custom drawing or
                // outline checks run.
                val typeCode = feature.getProperty("typeCode")?.asString ?: return@forEach
                // A car feature ends the tap even when Pointr has no myCarFeature, in which case
                // nothing is notified.
                if (feature.isCar()) {
                    val myCarFeature = Pointr.getPointr()?.myCarFeature
                    if (myCarFeature != null) {
                        mapFragment.mapEventsWorker?.notifyFeatureSelected(myCarFeature)
                    }
                    return
                }

                // Custom drawings are matched by fid and take priority over outlines and POIs.
                val selectedFeature = mapFragment.customDrawingsWorker?.findFeatureById(fid)
                if (selectedFeature != null) {
                    mapFragment.mapEventsWorker?.notifyFeatureTapped(selectedFeature)
                    return
                }


                when {
                    // The bid is stored as text, so it is parsed; a value that is not an integer
                    // skips this feature.
                    feature.isBuildingOutline() -> {
                        val buildingId = feature.getProperty("bid")?.asString?.toIntOrNull()
                            ?: return@forEach
                        val building = Pointr.getPointr()?.siteManager?.getBuilding(buildingId)
                        if (building != null) {
                            mapFragment.mapEventsWorker?.notifyBuildingSelected(building)
                        }
                        return
                    }
                    feature.isSiteOutline() -> {
                        val siteId = feature.getProperty("sid")?.asString?.toIntOrNull()
                            ?: return@forEach
                        val site = Pointr.getPointr()?.siteManager?.getSite(siteId)
                        if (site != null) {
                            mapFragment.mapEventsWorker?.notifySiteSelected(site)
                        }
                        return
                    }
                    // Reads sid as a number, the POI id from eid and the 1-based index from name,
                    // parsed with toIntOrNull. This branch has no return, so after
                    // notifyPoiAtIndex the same feature still goes on to the POI check below.
                    feature.isQuickAccess() -> {
                        val siteId = feature.getProperty("sid")?.asInt ?: return@forEach
                        val poiId = feature.getProperty("eid")?.asString ?: return@forEach
                        val index =
                            feature.getProperty("name")?.asString?.toIntOrNull() ?: return@forEach
                        val site = Pointr.getPointr()?.siteManager?.getSite(siteId)
                        if (site != null) {
                            val poi =
                                Pointr.getPointr()?.poiManager?.getPoiByIdentifier(site, poiId)
                                    ?: return@forEach
                            mapFragment.mapEventsWorker?.notifyPoiAtIndex(poi, index)
                        }
                    }
                    else -> {}
                }

                // check if POI
                val featureTypeCoordinator = Pointr.getPointr()?.featureTypeCoordinator
                // Asks the native feature type coordinator whether the typeCode belongs to the POI
                // class; false when Pointr or the coordinator is unavailable.
                val isPoi =
                    featureTypeCoordinator?.isOfClass0(
                        featureTypeCoordinator.nativeRef,
                        typeCode,
                        FeatureClassType.Poi.value
                    ) ?: false
                if (isPoi) {
                    // POI detected
                    val currentSite = currentLevel?.building?.site ?: return@forEach

                    // don't allow selection of POIs outside an active filter
                    val tappedPoi =
                        Pointr.getPointr()?.poiManager?.getPoiByIdentifier(currentSite, fid)
                            ?: return@forEach
                    // A null or empty filter set allows every POI; otherwise only ids in the set
                    // can be selected.
                    if (!mapFragment.filteredPoiSet.isNullOrEmpty() &&
                        mapFragment.filteredPoiSet?.contains(tappedPoi.id) != true
                    ) {
                        return@forEach // skip notification and continue with the possible features
                    }

                    mapFragment.mapEventsWorker?.notifyPoiSelected(tappedPoi)
                    return
                }
            }
        }

        // nothing selectable was tapped, report the location
        val locationTapped = CalculatedLocation(
            latLng.latitude,
            latLng.longitude,
            currentLevel?.building?.site,
            currentLevel?.building,
            currentLevel
        )

        mapFragment.mapEventsWorker?.notifyLocationTapped(locationTapped)
    }


    /**
     * All three lookups happen before any visibility changes, so a missing layer leaves the map as
     * it was; a missing source is found only after the layers have already been switched.
     */
    internal fun hideQuickAccess() {
        val boxMap = mapboxMapRef.get()
        val boxStyle = boxMap?.style
        if (boxStyle == null) {
            Plog.e(ErrorCategory.MaplibreFailure, ErrorCause.NoMaplibreStyle)
            return
        }
        val quickAccessLayer = boxStyle.getLayerAs<SymbolLayer>("symbol_quick-access_ptr")
        if (quickAccessLayer == null) {
            Plog.e(ErrorCategory.MaplibreFailure, ErrorCause.NoQuickAccessLayer)
            return
        }

        val quickAccessLayerSelected =
            boxStyle.getLayerAs<SymbolLayer>("symbol_quick-access-selected_ptr")
        if (quickAccessLayerSelected == null) {
            Plog.e(ErrorCategory.MaplibreFailure, ErrorCause.NoQuickAccessLayer)
            return
        }

        for (layer in boxStyle.layers) {
            // Case-sensitive prefix match: layers whose id starts with path_default_ptr keep their
            // current visibility.
            if (layer.isPTRLayer && !layer.id.startsWith("path_default_ptr", false)) {
                layer.setProperties(PropertyFactory.visibility("visible"))
            }
        }

        // Runs after the loop, so the quick-access layers end up hidden even if the loop made them
        // visible.
        quickAccessLayer.setProperties(PropertyFactory.visibility("none"))
        quickAccessLayerSelected.setProperties(PropertyFactory.visibility("none"))

        val source = boxStyle.getSourceAs<GeoJsonSource>("source_quick-access_ptr")
        if (source == null) {
            Plog.e(ErrorCategory.MaplibreFailure, ErrorCause.NoQuickAccessSource)
            return
        }

        // Empties the source, so the numbered markers do not come back the next time the layers
        // are shown.
        source.setGeoJson(FeatureCollection.fromFeatures(emptyList()))
    }

    /**
     * Looks up the selected source by id in the style's source list; the cast throws
     * ClassCastException if a source with that id is not a GeoJsonSource.
     */
    private fun getSelectedSource(): GeoJsonSource? {
        val mapboxMap = mapboxMapRef.get() ?: return null
        val mapStyle = mapboxMap.style
        if (mapStyle == null) {
            Plog.e(ErrorCategory.MaplibreFailure, ErrorCause.NoMaplibreStyle)
            return null
        }
        val selectedSource =
            mapStyle.sources.find { it.id == "source_selected_ptr" }
        if (selectedSource == null) {
            Plog.e(ErrorCategory.MaplibreFailure, ErrorCause.NoSourceSelected)
            return null
        }
        return selectedSource as GeoJsonSource
    }

    /**
     * Filters the selected quick-access layer to features whose eid equals poi.id, the same
     * property handleMapTap reads as the POI id.
     */
    internal fun highlightQuickAccessSelection(poi: Poi) {
        val boxMap = mapboxMapRef.get()
        val boxStyle = boxMap?.style
        if (boxStyle == null) {
            Plog.e(ErrorCategory.MaplibreFailure, ErrorCause.NoMaplibreStyle)
            return
        }
        val quickAccessLayerSelected =
            boxStyle.getLayerAs<SymbolLayer>("symbol_quick-access-selected_ptr")
        if (quickAccessLayerSelected == null) {
            Plog.e(ErrorCategory.MaplibreFailure, ErrorCause.NoQuickAccessLayer)
            return
        }
        quickAccessLayerSelected.setFilter(
            Expression.eq(
                Expression.get("eid"),
                Expression.literal(poi.id)
            )
        )
    }

    /**
     * The argument is only logged. The layer is hidden but its source keeps its feature, which the
     * next showTransitionPortal replaces.
     */
    fun hideTransitionPortal(pathDirection: PathDirection?) {

        Plog.v("Will hide: $pathDirection")

        val mapboxMap = mapboxMapRef.get()
        val mapStyle = mapboxMap?.style
        if (mapStyle == null) {
            Plog.w("Could not get style for interbuilding portal")
            return
        }

        val fillLayer = mapStyle.getLayerAs<SymbolLayer>("symbol_transitions_ptr")
        if (fillLayer == null) {
            Plog.w("Could not get layer: symbol_transitions_ptr")
            return
        }
        fillLayer.setProperties(PropertyFactory.visibility("none"))
    }


    /**
     * A POI without a level is neither recorded nor drawn. Its state is set to HIGHLIGHTED before
     * the style checks, so it stays recorded even when drawing fails.
     */
    internal fun highlightPoi(poi: Poi) {
        val lvl = poi.location.level ?: run {
            Plog.w("POI without level!!! Cannot highlight")
            return
        }

        // Save the POI in highlighted state
        poiStates[poi] = PoiDisplayState.HIGHLIGHTED

        // Prepare feature
        val sourceLevel = lvl.index
        // Missing building or site ids become 0 here, unlike the INVALID_INTEGER used for
        // transition portals.
        val sourceBid = lvl.building?.internalIdentifier ?: 0
        val sourceSid: Int = lvl.building?.site?.internalIdentifier ?: 0


        val point = Feature.fromGeometry(
            Point.fromLngLat(
                poi.location.lon, poi.location.lat
            ), JsonObject(), UUID.randomUUID().toString()
        )
        point.addStringProperty("fid", poi.id)
        point.addNumberProperty("sid", sourceSid)
        point.addNumberProperty("bid", sourceBid)
        point.addNumberProperty("lvl", sourceLevel)
        point.addStringProperty("name", poi.name)
        val key = localizedPoiNameAttributeKey
        // Falls back to poi.name when the attribute is absent or is not a String.
        val localizedName = poi.attributes[key] as? String ?: poi.name
        point.addStringProperty(key, localizedName)

        // Get hold of our geo json source
        val boxMap = mapboxMapRef.get()
        val boxStyle = boxMap?.style
        if (boxStyle == null) {
            Plog.e(ErrorCategory.MaplibreFailure, ErrorCause.NoMaplibreStyle)
            return
        }
        val selectedSource = boxStyle.getSourceAs<GeoJsonSource>("source_selected_ptr")
        if (selectedSource == null) {
            Plog.e(ErrorCategory.MaplibreFailure, ErrorCause.NoSourceSelected)
            return
        }

        // Replaces the selected source, so only this POI is drawn even if poiStates still marks
        // others as HIGHLIGHTED.
        selectedSource.setGeoJson(FeatureCollection.fromFeature(point))
    }

    /**
     * An empty list returns before anything changes. All three lookups must succeed before the
     * source or any layer is touched.
     */
    internal fun showQuickAccessPois(
        selectedPoi: Poi,
        poiList: List<Poi>,
        indexFormatter: NumberFormat?
    ) {
        if (poiList.isNullOrEmpty()) {
            return
        }

        val boxMap = mapboxMapRef.get()
        val boxStyle = boxMap?.style
        if (boxStyle == null) {
            Plog.e(ErrorCategory.MaplibreFailure, ErrorCause.NoMaplibreStyle)
            return
        }

        val source = boxStyle.getSourceAs<GeoJsonSource>("source_quick-access_ptr")
        if (source == null) {
            Plog.e(ErrorCategory.MaplibreFailure, ErrorCause.NoQuickAccessSource)
            return
        }

        val quickAccessLayer = boxStyle.getLayerAs<SymbolLayer>("symbol_quick-access_ptr")
        if (quickAccessLayer == null) {
            Plog.e(ErrorCategory.MaplibreFailure, ErrorCause.NoQuickAccessLayer)
            return
        }

        val quickAccessLayerSelected =
            boxStyle.getLayerAs<SymbolLayer>("symbol_quick-access-selected_ptr")
        if (quickAccessLayerSelected == null) {
            Plog.e(ErrorCategory.MaplibreFailure, ErrorCause.NoQuickAccessLayer)
            return
        }

        // Each POI is labelled with its 1-based position, formatted by indexFormatter when one is
        // given. For three POIs with the second selected, the names are 1, 2 and 3, and only the
        // second gets the selected layer's id.
        val p = poiList.mapIndexed { index, poi ->
            val source = if (selectedPoi.id == poi.id) {
                quickAccessLayerSelected
            } else {
                quickAccessLayer
            }
            com.brabevel.core.geojson.Feature(
                "quick-access", poi.id,
                GeoPoint(
                    poi.location.lat, poi.location.lon
                ), poi.location,
                mapOf("name" to (indexFormatter?.format(index + 1) ?: (index + 1).toString()))
            ).apply {
                layerInternalIdentifier = source.id
            }
        }
        source.setGeoJson(FeatureCollection.fromFeatures(p.map { it.mapboxFeature }))

        // Hides every PTR symbol layer except the mark-my-car layer, then re-shows the two
        // quick-access layers afterwards, because the loop may have hidden them.
        boxStyle.layers.forEach { layer ->
            if (layer.isPTRLayer && layer is SymbolLayer && !layer.isMarkMyCarLayer) {
                layer.setProperties(PropertyFactory.visibility("none"))
            }
        }
        quickAccessLayer.setProperties(PropertyFactory.visibility("visible"))
        quickAccessLayerSelected.setProperties(PropertyFactory.visibility("visible"))
    }

    /**
     * Sets icon and text opacity on the PTR symbol layers that are not custom layers. A null or
     * empty list makes everything fully opaque. Otherwise a feature whose fid is in the list gets
     * opacity 1, one that matches none gets 0, and anything else falls back to 1. For example,
     * with fids A and B, feature A is opaque and feature C is invisible.
     */
    fun applyFidOpacity(fids: List<String>?) {
        val style = mapboxMapRef.get()?.style ?: return
        val ptrLayers = style.layers ?: return

        val (iconOpacity, textOpacity) = if (fids.isNullOrEmpty()) {
            Pair(
                PropertyFactory.iconOpacity(Expression.literal(1f)),
                PropertyFactory.textOpacity(Expression.literal(1f))
            )
        } else {
            val includeExpressions = fids.map { fid ->
                Expression.eq(Expression.get("fid"), Expression.literal(fid))
            }.toTypedArray()

            val excludeExpressions = fids.map { fid ->
                Expression.neq(Expression.get("fid"), Expression.literal(fid))
            }.toTypedArray()

            val iconOpacityExpression = Expression.switchCase(
                Expression.any(*includeExpressions),
                Expression.literal(1f),
                Expression.all(*excludeExpressions),
                Expression.literal(0f), //while there are filtered POIs then the other POIs don't matter
                Expression.literal(1f)
            )

            val textOpacityExpression = Expression.switchCase(
                Expression.any(*includeExpressions),
                Expression.literal(1f),
                Expression.all(*excludeExpressions),
                Expression.literal(0f), //while there are filtered POIs then the other POIs don't matter
                Expression.literal(1f)
            )
            Pair(PropertyFactory.iconOpacity(iconOpacityExpression), PropertyFactory.textOpacity(textOpacityExpression))
        }

        ptrLayers.forEach { layer ->
            if (layer.isPTRLayer && layer is SymbolLayer && !layer.isCustomLayer) {
                layer.setProperties(iconOpacity, textOpacity)
            }
        }
    }

    /**
     * Only changes the values of existing keys, so every known POI stays in the map as NORMAL. The
     * selected source is then emptied, removing any highlight drawn by highlightPoi.
     */
    fun resetPoiStates() {
        poiStates.keys.forEach { poi ->
            poiStates[poi] = PoiDisplayState.NORMAL
        }
        val source = getSelectedSource() ?: return
        source.setGeoJson(FeatureCollection.fromFeatures(ArrayList<Feature>()))
    }
}
