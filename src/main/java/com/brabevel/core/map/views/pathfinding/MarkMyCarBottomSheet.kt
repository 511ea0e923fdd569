/*
 * Custom bottom-sheet view that places a car location marker at the map center, saves it as a
 * feature on its own symbol layer, and later shows that spot with route time and distance and a
 * button to start navigation. setMarkingView switches the sheet into placement mode and
 * setSelectedView into details mode. Both end in updateView, which also drives the map's car
 * button and the outside-site toast before it fills the location labels. Path info is computed on
 * a cached thread pool, each new request cancelling the previous one, and view changes from that
 * work are posted back to the UI thread. The map worker is held weakly and assigned by the caller,
 * addLayer must run before addCarOnMap can draw the saved car, and button taps reach the map
 * widget's listeners as MarkMyCarDetailsEvent values on a background thread.
 */
package com.brabevel.core.map.views.pathfinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brabevel.core.map.models.events_listeners.MarkMyCarDetailsEventsListener
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PointF
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.brabevel.BlueDotLocationEngine
import com.brabevel.CameraRegistry
import com.brabevel.MapDataWorker
import com.brabevel.MarkMyCarSheetBinding
import com.galnotro.forumevents.R
import com.brabevel.core.geojson.Feature
import com.brabevel.core.geometry.GeoPoint
import com.brabevel.core.geometry.GeometryType
import com.brabevel.core.management.Pointr
import com.brabevel.core.management.models.Level
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.helpers.extensions.gone
import com.brabevel.core.map.helpers.extensions.invisible
import com.brabevel.core.map.helpers.extensions.setMargins
import com.brabevel.core.map.helpers.extensions.visible
import com.brabevel.core.map.models.BottomSheet
import com.brabevel.core.map.models.PTRMapSymbolLayer
import com.brabevel.core.map.models.PTRSearchLayoutState
import com.brabevel.core.map.models.PTRTheme
import com.brabevel.core.map.models.ToastMessageModel
import com.brabevel.core.map.models.events_listeners.MarkMyCarDetailsEvent
import com.brabevel.core.map.views.PTRMapFragment
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.pathfinding.PathFindingMode
import com.brabevel.core.poi.models.Poi
import com.brabevel.core.positioning.model.Location
import com.brabevel.core.util.BottomSheetView
import com.brabevel.core.util.PointrExecutor
import com.brabevel.core.util.Utils
import com.brabevel.core.util.extensions.animateColorChange
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.Future
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Inflates its own binding into itself at construction, so its child views exist as soon as the
 * object does. bottomSheet, from BottomSheetView, is lateinit, and isVisible reports false until
 * it is set.
 */
@SuppressLint("SoonBlockedPrivateApi")
class MarkMyCarBottomSheet
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), BottomSheetView {
    // Weak, so the sheet does not keep the map worker alive. Every use chains ?.get() and skips
    // its work when the field is unassigned or the referent is gone.
    internal var mapDataWorker: WeakReference<MapDataWorker>? = null
    internal var locationWorker: WeakReference<BlueDotLocationEngine>? = null
    // Created by addLayer. While it is null, addCarOnMap returns, showLayer and hideLayer do
    // nothing, and removeLayer only logs.
    internal var markMyCarPTRMapLayer: PTRMapSymbolLayer? = null
    // Holds the latest path computation so that calculatePathInfo can cancel it, with
    // interruption, before it starts another.
    private var pathFuture: Future<*>? = null
    // Shared by path computation and event notification. A cached pool reuses idle threads and
    // adds a new one for each task that runs at the same time as others.
    private val backgroundExecutor = Executors.newCachedThreadPool()
    // Used to re-dispatch to the UI thread (setMarkingView, updateView, layer visibility) and to
    // run accessibility toggles in the background.
    private val pointrExecutor = PointrExecutor(MarkMyCarBottomSheet::class.java.name)
    override lateinit var bottomSheet: BottomSheet

    // Read only in the details branch of updateLocationText for the level label. When it is null,
    // that label is made invisible.
    internal var currentLevel: Level? = null
    // Set by requestAccessibilityChange and cleared when the resulting path recalculation reports
    // back. Further taps on the indicator are ignored while a toggle is in flight.
    internal var updatePending = false

    // Inflated with this view as parent, so the sheet layout is attached during construction. The
    // setter is private, and init relies on the value being non-null.
    internal var binding: MarkMyCarSheetBinding? =
        MarkMyCarSheetBinding.inflate(LayoutInflater.from(context), this)
        private set
    // Both toast models are built once in init and then reused, so queue and dismiss calls always
    // refer to the same instances.
    private var clearedToast: ToastMessageModel? = null
    private var invalidToast: ToastMessageModel? = null

    init {
        val binding = this.binding!!

        // Theme colors are read once, here. Nothing in this class applies them again later.
        binding.titleText.setTextColor(
            PTRMapWidgetFragment.theme.foregroundColor.v1000
        )

        binding.poiText.setTextColor(
            PTRMapWidgetFragment.theme.foregroundColor.v800
        )

        binding.levelText.setTextColor(
            PTRMapWidgetFragment.theme.backgroundColor.v600
        )

        binding.closeButton.imageTintList =
            ColorStateList.valueOf(
                PTRMapWidgetFragment.theme.foregroundColor.v500
            )

        // Background colors

        binding.markerDetailTakeMeThereCard.setCardBackgroundColor(PTRMapWidgetFragment.theme.themeColor.baseColor)

        binding.saveCard.setCardBackgroundColor(PTRMapWidgetFragment.theme.themeColor.baseColor)

        binding.cancelCard.setCardBackgroundColor(PTRMapWidgetFragment.theme.backgroundColor.v900)

        binding.descriptionText.setTextColor(
            PTRMapWidgetFragment.theme.foregroundColor.v600,
        )

        // Text colors

        binding.hintText.setTextColor(
            PTRMapWidgetFragment.theme.foregroundColor.v100,
        )

        binding.saveText.setTextColor(
            PTRMapWidgetFragment.theme.foregroundColor.v0,
        )

        binding.pathInfoText.setTextColor(
            PTRMapWidgetFragment.theme.foregroundColor.v100,
        )

        binding.iconBackground.backgroundTintList =
            ColorStateList.valueOf(
                PTRMapWidgetFragment.theme.backgroundColor.v1000,
            )

        binding.editButton.setTextColor(
            PTRMapWidgetFragment.theme.themeColor.baseColor,
        )

        binding.pathInfoText.setTextColor(
            PTRMapWidgetFragment.theme.themeColor.v100,
        )

        binding.clearButton.setTextColor(
            PTRMapWidgetFragment.theme.dangerColor.baseColor,
        )

        binding.saveCard.backgroundTintList =
            ColorStateList.valueOf(
                PTRMapWidgetFragment.theme.themeColor.baseColor,
            )


        // The car icon takes PTRTheme defaults rather than the widget theme.
        binding.carIcon.imageTintList =
            ColorStateList.valueOf(
                PTRTheme.defaultThemeColor.v800
            )

        binding.carIcon.backgroundTintList =
            ColorStateList.valueOf(
                PTRTheme.defaultBackgroundColor.v900
            )

        // Each button only forwards its MarkMyCarDetailsEvent through notifyMarkMyCarEvent. This
        // class does not act on the tap itself.
        binding.saveCard.setOnClickListener { notifyMarkMyCarEvent(MarkMyCarDetailsEvent.Save) }
        binding.cancelCard.setOnClickListener { notifyMarkMyCarEvent(MarkMyCarDetailsEvent.Cancel) }
        binding.editButton.setOnClickListener { notifyMarkMyCarEvent(MarkMyCarDetailsEvent.Edit) }
        binding.clearButton.setOnClickListener { notifyMarkMyCarEvent(MarkMyCarDetailsEvent.Clear) }
        binding.markerDetailTakeMeThereCard.setOnClickListener { notifyMarkMyCarEvent(MarkMyCarDetailsEvent.Navigate) }
        binding.closeButton.setOnClickListener { notifyMarkMyCarEvent(MarkMyCarDetailsEvent.Close) }
        // The accessibility indicator is the only control handled directly here, through
        // requestAccessibilityChange.
        binding.accessibilityIndicatorLayout.setOnClickListener { requestAccessibilityChange() }

        // Draws the indicator for the current path mode without animation.
        updateAccessibilityIndicator(isAccessible = false)

        // One alert icon, tinted danger red, is shared by both toasts.
        val alertIcon = ContextCompat.getDrawable(context, R.drawable.alert_triangle)
        alertIcon?.setTint(ContextCompat.getColor(getContext(), R.color.danger_red))

        clearedToast = ToastMessageModel(
            type = "TOAST_MESSAGE_TYPE_MARK_MY_CAR_CLEARED_MODE",
            text = resources.getString(R.string.my_car_location_cleared_str),
            textColor = PTRMapWidgetFragment.theme.foregroundColor.v600,
            drawable = alertIcon,
            priority = 50
        ) { }

        invalidToast = ToastMessageModel(
            type = "TOAST_MESSAGE_TYPE_MARK_MY_CAR_OUTSIDE_SITE_MODE",
            text = resources.getString(R.string.my_car_location_invalid_str),
            textColor = PTRMapWidgetFragment.theme.foregroundColor.v600,
            drawable = alertIcon,
            priority = 50
        ) { }


        updateAccessibilityIndicator(isAccessible = false)
        // Registers this view with the bottom-sheet handling from BottomSheetView, passing the
        // content container and its current measured height.
        initBottomSheet(
            this,
            false,
            binding.contentContainer.measuredHeight,
            binding.contentContainer
        )

        // The save and cancel buttons start hidden. Only setMarkingView shows them, and
        // setSelectedView hides them again.
        this.binding?.markingButtons?.gone()

    }

    // Picks a POI for the camera center on the current level. The first non-point POI whose
    // geometry contains the center wins. Otherwise it takes the closest POI by raw
    // latitude/longitude difference, but only if that distance is under 0.0002. Returns null if
    // any link of the map, level or POI chain is missing or the list is empty.
    private fun findNearestPoi(): Poi? {
        val target = mapDataWorker
            ?.get()
            ?.getMapWidgetReference()
            ?.get()
            ?.mapFragment
            ?.mapBoxMap
            ?.get()
            ?.cameraPosition?.target
            ?: return null

        val level = mapDataWorker
            ?.get()
            ?.currentLevel ?: return null

        val pointr = Pointr.getPointr() ?: return null
        val poiManager = pointr.getPoiManager() ?: return null
        val poiContainer = poiManager.getPois(level) ?: return null
        val pois = poiContainer.poiList ?: return null

        if (pois.isEmpty()) return null

        val geoPoint = GeoPoint(target.latitude, target.longitude)

        // First, check if we're inside any POI polygon
        val insidePoi = pois.firstOrNull { poi ->
            poi.geometry?.type != GeometryType.Point &&
                    poi.geometry?.isInside(geoPoint) ?: false
        }

        // firstOrNull stops at the first polygon that contains the center, so list order decides
        // between overlapping POIs.
        if (insidePoi != null) {
            return insidePoi
        }

        // If not inside a polygon, take the nearest POI if it is close enough
        var nearestPoi: Poi? = null
        // Example: a POI at offsets (0.0001, 0.0001) gives about 0.000141, which is under 0.0002,
        // so it is taken. A POI at (0.0003, 0) becomes the minimum but is not assigned, so the
        // result stays null unless a later POI is both closer and under the threshold.
        var minDistance = Double.MAX_VALUE
        for (poi in pois) {
            val lat = poi.latitude - target.latitude
            val lon = poi.longitude - target.longitude
            // Euclidean distance in coordinate degrees, with latitude and longitude weighted
            // equally.
            val distance = sqrt(lon.pow(2.0) + lat.pow(2.0))
            if (distance < minDistance) {
                if (distance < 0.0002) {
                    nearestPoi = poi
                }
                minDistance = distance
            }
        }
        return nearestPoi
    }

    // Redraws the indicator from the path manager's current mode, not from the argument. In
    // ACCESSIBLE mode the navigate card is aligned to the parent end and the label reads on.
    // Otherwise that rule is removed and the label reads off. isAccessible only chooses an
    // animated color change (true) or an immediate one (false).
    private fun updateAccessibilityIndicator(isAccessible: Boolean) {
        val binding = binding ?: return

        if (Pointr.getPointr()?.getPathManager()
                ?.currentMode == PathFindingMode.ACCESSIBLE
        ) {
            (binding.markerDetailTakeMeThereCard.layoutParams as RelativeLayout.LayoutParams)
                .addRule(RelativeLayout.ALIGN_PARENT_END)

            if (isAccessible) {
                binding.accessibilityIndicatorText.animateColorChange(
                    PTRMapWidgetFragment.theme.foregroundColor.v0
                )

                binding.accessibilityIndicatorImg.animateColorChange(
                    PTRMapWidgetFragment.theme.foregroundColor.v500,
                    PTRMapWidgetFragment.theme.foregroundColor.v0
                )
            } else {
                binding.accessibilityIndicatorText.setTextColor(
                    PTRMapWidgetFragment.theme.foregroundColor.v0
                )

                binding.accessibilityIndicatorImg.setColorFilter(PTRMapWidgetFragment.theme.foregroundColor.v0)
            }
            binding.accessibilityIndicatorText.text = context.getString(R.string.on)
        } else {

            (binding.markerDetailTakeMeThereCard.layoutParams as RelativeLayout.LayoutParams)
                .removeRule(RelativeLayout.ALIGN_PARENT_END)

            if (isAccessible) {
                binding.accessibilityIndicatorText.animateColorChange(
                    PTRMapWidgetFragment.theme.foregroundColor.v500
                )

                binding.accessibilityIndicatorImg.animateColorChange(
                    PTRMapWidgetFragment.theme.foregroundColor.v0,
                    PTRMapWidgetFragment.theme.foregroundColor.v500
                )
            } else {
                binding.accessibilityIndicatorText.setTextColor(
                    PTRMapWidgetFragment.theme.foregroundColor.v500
                )

                binding.accessibilityIndicatorImg.setColorFilter(PTRMapWidgetFragment.theme.foregroundColor.v500)
            }

            binding.accessibilityIndicatorText.text = context.getString(R.string.off)

        }

        // The layout params were changed in place, which does not start a layout pass by itself,
        // so the card and the title are asked to re-layout.
        binding.markerDetailTakeMeThereCard.requestLayout()
        binding.titleText.requestLayout()

    }

    // Fills the POI and level labels and enables or disables saving. A visible navigate card means
    // details mode, which shows the saved car's POI name and currentLevel. Otherwise it is marking
    // mode, which shows the POI nearest the map center and the map's level or the site title. site
    // then decides whether the save card is usable.
    private fun updateLocationText(site: Site?) {
        val level =
            mapDataWorker?.get()
                ?.currentLevel

        val feature = Pointr.getPointr()?.getMyCarFeature()

        // Reads the POI name stored by saveLocation. A null or empty name hides the label.
        val myCarPoi = feature?.attributes?.get("mark_my_car_poi") as? String


        if (binding?.markerDetailTakeMeThereCard?.visibility == View.VISIBLE) {
            if (!myCarPoi.isNullOrEmpty()) {
                binding?.poiText?.text = myCarPoi
                binding?.poiText?.let { it.visible() }
            } else {
                binding?.poiText?.gone()
            }

            if (currentLevel != null) {
                binding?.levelText?.visible()
                binding?.levelText?.text =
                    "${currentLevel?.title} / ${currentLevel?.building?.title}"
            } else {
                binding?.levelText?.invisible()
            }

        } else {
            // Show the POI around the map center
            val nearestPoi = findNearestPoi()
            if (nearestPoi != null) {
                binding?.poiText?.text = nearestPoi.title
                binding?.poiText?.let { it.visible() }
            } else {
                binding?.poiText?.gone()
            }


            // Level wins over site. With a level, the label reads level title / building title.
            // With only a site, it shows the site title. With neither, it is made invisible but
            // keeps its space.
            binding?.levelText?.let { txt ->
                val text = when {
                    level != null -> {
                        binding?.levelText?.visible()
                        "${level.title} / ${level.building?.title}"
                    }


                    site != null -> {
                        binding?.levelText?.visible()
                        site.title
                    }

                    else -> {
                        binding?.levelText?.invisible()
                        ""
                    }
                }
                txt.text = text
            }
        }

        // Set only when a site exists and the map widget is reachable, which is also when the save
        // card gets its enabled style.
        var toastDismissed = false
        if (site != null) {
            binding?.let {
                it.saveCard.backgroundTintList = null
                it.saveCard.isClickable = true
                it.saveCard.backgroundTintList =
                    ColorStateList.valueOf(PTRMapWidgetFragment.theme.themeColor.baseColor)
                it.saveText.setTextColor(PTRMapWidgetFragment.theme.foregroundColor.v0)
            }
            // Hide notification model and remove from queue
            val model = clearedToast
            val mapWidget = mapDataWorker?.get()?.getMapWidgetReference()?.get()
            if (model != null && mapWidget != null) {
                mapWidget.dismissToastMessage(model)
                toastDismissed = true
            }
        }
        // Reached when there is no site or the widget is gone. The labels are hidden, the save
        // card is made non-clickable and dimmed, and the cleared toast is queued. Example: after
        // the camera leaves every site, site is null and tapping save has no effect.
        if (!toastDismissed) {
            binding?.poiText?.gone()
            binding?.levelText?.invisible()
            binding?.saveCard?.isClickable = false
            binding?.saveText?.setTextColor(PTRMapWidgetFragment.theme.foregroundColor.v100)
            // Queue the cleared location toast
            clearedToast?.let { model ->
                mapDataWorker?.get()?.getMapWidgetReference()?.get()?.queueToastMessageModel(
                    model
                )
            }

            binding?.saveCard?.backgroundTintList =
                ColorStateList.valueOf(PTRMapWidgetFragment.theme.backgroundColor.v800)
        }
    }

    // Starts a fresh computation of the time-and-distance line. The loading indicator is posted to
    // the UI thread, any earlier computation is cancelled, and the new one runs on
    // backgroundExecutor. callback is later invoked through post, with null on success or an error
    // message.
    private fun calculatePathInfo(callback: (String?) -> Unit) {
        val safeBinding = binding ?: return
        safeBinding.root.post {
            setLoading(true)
        }
        // The cancel comes before the new submit, so pathFuture always refers to the newest task.
        pathFuture?.cancel(true)
        pathFuture = backgroundExecutor.submit(Runnable {
            startPathToLocationTask(safeBinding, callback)
        })
    }

    // Called from the background task. Only string formatting happens here, and every view change
    // goes through post.
    private fun updatePathInfo(
        durationSeconds: Double,
        distanceMeters: Double,
        callback: (String?) -> Unit,
    ) {
        val safeBinding = binding ?: return

        // A zero in either value is treated as no usable result and reported through callback as
        // an error.
        if (durationSeconds == 0.0 || distanceMeters == 0.0) {
            post {
                showPathInfoError(safeBinding, callback, "Cannot update path info with no distance or duration")
            }
            return
        }

        // Fractions are dropped by toLong: 125.7 seconds is formatted as 125.
        val time =
            Utils.NamedTimeUnit.convertSecondsToDurationString(
                durationSeconds.toLong(),
                true,
                context
            )

        val distance =
            Utils.convertDistanceByLocale(distanceMeters, context)

        val timeAndDistanceStr = "$time - $distance"

        // Ensure we are updating the UI on the main thread
        post {
            setLoading(false)
            safeBinding.pathInfoText.text = timeAndDistanceStr
            safeBinding.pathInfoText.visibility = View.VISIBLE
            safeBinding.pathInfoIcon.visibility = View.VISIBLE
            callback(null)
        }

        // Logged on the calling background thread, possibly before the posted UI update has run.
        Plog.v("(accessible: ${Pointr.getPointr()?.getPathManager()?.currentMode == PathFindingMode.ACCESSIBLE}) Path info updated: $timeAndDistanceStr")
    }

    // Runs on backgroundExecutor. It checks each prerequisite in order: the core instance, the
    // saved car feature, the path manager, the current location and that location's site. The
    // first one missing ends the task with a posted error. The car must also be on the same site
    // as the user.
    private fun startPathToLocationTask(
        binding: MarkMyCarSheetBinding,
        callback: (String?) -> Unit,
    ) {
        val pointr = Pointr.getPointr() ?: run {
            post { showPathInfoError(binding, callback, "Pointr is not available") }
            return
        }

        val markMyCarFeature = pointr.getMyCarFeature() ?: run {
            post { showPathInfoError(binding, callback, "Feature is not available") }
            return
        }

        val pathManager = pointr.getPathManager() ?: run {
            post { showPathInfoError(binding, callback, "Path manager is not available") }
            return
        }

        val currentLocation = pointr.getPositionManager()?.currentCalculatedLocation ?: run {
            post { showPathInfoError(binding, callback, "Location is not available") }
            return
        }

        val currentSite = currentLocation.site ?: run {
            post { showPathInfoError(binding, callback, "Location is not within a site") }
            return
        }

        val myCarSite = markMyCarFeature.location.site
        // Compared with equals on the site objects. A car whose site is null never matches the
        // user's non-null site.
        if (myCarSite != currentSite) {
            post { showPathInfoError(binding, callback, "Car is not within the site") }
            return
        }

        // If no path exists although the manager reports the site as ready, the result is final.
        // The pending accessibility flag is released, and callback gets the no-path message.
        val path = Pointr.getPointr()?.getPathManager()?.calculatePath(listOf(markMyCarFeature))
        // No path although the path manager is ready for the site
        if (path == null && Pointr.getPointr()?.getPathManager()
                ?.isReadyForSite(currentSite) == true
        ) {
            updatePending = false
            post {
                hideLoadingAndNotify(callback)
            }
            return
        } else {
            // Otherwise site data is requested for the current site, and the path is computed
            // again with the path manager obtained above.
            mapDataWorker
                ?.get()
                ?.getMapWidgetReference()
                ?.get()
                ?.ptrMapWidgetDataManager
                ?.loadSiteData(currentSite)

            val newPath = pathManager.calculatePath(listOf(markMyCarFeature))
            var setActiveBuildingOnGoing = false
            if (newPath != null) {
                updatePathInfo(newPath.travelTime, newPath.walkingDistance, callback)
                setActiveBuildingOnGoing = true
            }
            // Without a path, the approximate distance to the car is passed as both the duration
            // and the distance argument. updatePathInfo therefore reports an error only when that
            // distance is zero.
            if (!setActiveBuildingOnGoing) {
                val markMyCarDistance = pathManager.getApproximateDistance(
                    currentLocation,
                    markMyCarFeature
                )
                updatePathInfo(markMyCarDistance, markMyCarDistance, callback)
            }
        }
    }

    // Every caller reaches this through post, so it runs on the UI thread. It hides the path line
    // and its icon, then passes message to callback.
    private fun showPathInfoError(
        binding: MarkMyCarSheetBinding,
        callback: (String?) -> Unit,
        message: String,
    ) {
        setLoading(false)
        binding.pathInfoText.visibility = View.GONE
        binding.pathInfoIcon.visibility = View.GONE
        callback(message)
    }

    // Listeners are notified on a pool thread, not the UI thread. Only those that advertise hands
    // over and that implement MarkMyCarDetailsEventsListener receive the event.
    private fun notifyMarkMyCarEvent(event: MarkMyCarDetailsEvent) {
        backgroundExecutor.submit(Runnable {
            mapDataWorker?.get()
                ?.getMapWidgetReference()
                ?.get()
                ?.advertise { (it as? MarkMyCarDetailsEventsListener)?.onMarkMyCarDetailsEvent(this, event) }
        })
    }

    // Drops taps while a toggle is in flight. The flag is released by the recalculation callback
    // in toggleAccessibilityMode, by its no-card branch, or by the no-path branch of
    // startPathToLocationTask.
    private fun requestAccessibilityChange() {
        if (updatePending) {
            return
        } else {
            updatePending = true
        }
        pointrExecutor.runOnBackground {
            toggleAccessibilityMode()
        }
    }

    // Runs on a background thread. It flips the path mode between ACCESSIBLE and NORMAL, animates
    // the indicator over 500 ms on the UI thread, and recalculates path info for the new mode.
    // updatePending is cleared when that recalculation reports back, whether it succeeded or
    // failed.
    private fun toggleAccessibilityMode() {
        val isAccessible = Pointr.getPointr()?.getPathManager()
            ?.currentMode == PathFindingMode.ACCESSIBLE

        Pointr.getPointr()?.getPathManager()
            ?.currentMode = if (!isAccessible) PathFindingMode.ACCESSIBLE
                else PathFindingMode.NORMAL

        val card = binding?.markerDetailTakeMeThereCard
        if (card != null) {
            card.post {
                val transition: TransitionSet = AutoTransition()
                transition.duration = 500L
                TransitionManager.beginDelayedTransition(card, transition)
                // The indicator reads the already flipped mode, so it shows the new state, and
                // true makes the color change animated.
                updateAccessibilityIndicator(isAccessible = true)
            }
            calculatePathInfo {
                updatePending = false
            }
            return
        }
        // Without a card there is nothing to recalculate, so the pending flag is released here.
        Plog.v("There is no mark my car card to update")
        updatePending = false
    }

    // Used for the final no-path case. Like the error paths, it gives callback a non-null message.
    private fun hideLoadingAndNotify(callback: (String?) -> Unit) {
        setLoading(false)
        callback("No path available")
    }

    // Draws the saved car on the map. It needs the car feature, the map fragment, the layer
    // created by addLayer and the widget's executor, and returns silently if any is missing. On
    // the UI thread it requests site, level and POI data for the car's location, refreshing the
    // sheet when that data returns, and adds the feature to the car layer.
    internal fun addCarOnMap() {
        val carFeature = Pointr.getPointr()?.getMyCarFeature() ?: return
        val mapFragment = mapDataWorker?.get()
            ?.getMapWidgetReference()
            ?.get()
            ?.mapFragment ?: return
        val layer = markMyCarPTRMapLayer ?: return
        val executor = mapFragment.mapWidget?.get()?.executor ?: return
        executor.runOnUiThread {
            mapDataWorker?.get()
                ?.getMapWidgetReference()
                ?.get()
                ?.ptrMapWidgetDataManager
                ?.getSiteLevelPoi(
                    carFeature.location.siteIdentifier,
                    carFeature.location.buildingIdentifier,
                    carFeature.location.levelIndex
                ) { _, _, _, _ -> updateView() }
            mapFragment.addFeatures(
                listOf(carFeature),
                layer.identifier
            )
        }
    }

    // Creates the symbol layer for the car pin and adds it to mapFragment. This must happen before
    // addCarOnMap can place the car.
    fun addLayer(mapFragment: PTRMapFragment) {
        val symbolLayer = PTRMapSymbolLayer("mark_my_car")
        markMyCarPTRMapLayer = symbolLayer
        symbolLayer.maxZoom = 24f

        // A bottom anchor places the bottom edge of the icon on the car coordinate.
        markMyCarPTRMapLayer?.iconAnchor = PTRMapSymbolLayer.PTRMapLayerItemAnchorType.bottom
        // minZoom takes the site layer's maxZoom, or 13 when unknown, so the pin is drawn from the
        // zoom at which the site layer ends. updateView applies this value again later.
        val maxZoom = mapFragment.mapDataWorker?.siteLayer?.maxZoom ?: 13.0f
        markMyCarPTRMapLayer?.minZoom = maxZoom
        markMyCarPTRMapLayer?.iconImageIdentifier = "ic_car_pin"
        markMyCarPTRMapLayer?.iconImage = (
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_car_pin
            )
        )
        // The icon is drawn even where it collides with other symbols.
        markMyCarPTRMapLayer?.iconAllowOverlap = true

        markMyCarPTRMapLayer?.let { layer ->
            mapFragment.addLayer(layer) { _, _ -> }
        } ?: run {
            Plog.e("markMyCarPTRMapLayer is null")
        }

    }

    fun removeLayer(mapFragment: PTRMapFragment) {
        markMyCarPTRMapLayer?.let { layer ->
            mapFragment.removeLayer(layer.identifier) { _, _ -> }
        } ?: run {
            Plog.e("markMyCarPTRMapLayer is null. Cannot remove layer")
        }
    }

    // Changes the Mapbox visibility property on the UI thread. Nothing happens if the layer or its
    // Mapbox layer does not exist yet.
    fun showLayer() {
        pointrExecutor.runOnUiThread {
            markMyCarPTRMapLayer?.mapboxLayer?.setProperties(PropertyFactory.visibility("visible"))
        }
    }

    fun hideLayer() {
        pointrExecutor.runOnUiThread {
            markMyCarPTRMapLayer?.mapboxLayer?.setProperties(PropertyFactory.visibility("none"))
        }
    }


    // Switches the sheet into placement mode, where the map center is the spot saveLocation
    // stores, and re-dispatches itself to the UI thread. If the user is on a parking level, the
    // camera goes to the user, using zoomToLocation when the map shows another level. Otherwise
    // the camera target is kept and only the padding changes.
    fun setMarkingView() {
        if (!PointrExecutor.isUiThread()) {
            pointrExecutor.runOnUiThread {
                setMarkingView()
            }
            return
        }

        val mapWidgetRef = mapDataWorker?.get()?.getMapWidgetReference() ?: return
        mapWidgetRef.get()?.userInteractionOccurred = true
        val mapWidget = mapWidgetRef.get() ?: return

        val userLocation = Pointr.getPointr()?.getPositionManager()
            ?.currentCalculatedLocation
        val userLevel = userLocation?.level
        if (userLocation != null && userLevel != null && userLevel.isParkingLevel()) {
            if (userLocation.level != mapWidget.mapDataWorker?.currentLevel) {
                // Bottom padding is the content height minus half the pin view height, because the
                // division binds before the subtraction. Example: a 400 px container and a 60 px
                // pin give 400 - 30 = 370.
                mapWidget.zoomToLocation(
                    userLocation.siteIdentifier, userLocation.buildingIdentifier,
                    userLocation.levelIndex,
                    GeoPoint(userLocation.lat, userLocation.lon),
                    mapWidget.mapFragment?.getDefaultLocationZoomLevel() ?: 18.0,
                    doubleArrayOf(
                        0.0, 0.0, 0.0,
                        binding?.contentContainer?.let {
                            (it.measuredHeight -
                                    (mapWidget.mapWidgetBinding?.carPinView?.height
                                        ?: 0) / 2).toDouble()
                        } ?: 0.0
                    )
                ) { }
            } else {
                moveCamera(
                    latitude = userLocation.lat,
                    longitude = userLocation.lon,
                    padding = doubleArrayOf(
                        0.0, 0.0, 0.0,
                        binding?.contentContainer?.let {
                            (it.measuredHeight -
                                    (mapWidgetRef.get()?.mapWidgetBinding?.carPinView?.height
                                        ?: 0) / 2).toDouble()
                        } ?: 0.0
                    )
                ) { }
            }
        } else {
            moveCamera(
                padding = doubleArrayOf(
                    0.0, 0.0, 0.0,
                    binding?.contentContainer?.let {
                        (it.measuredHeight -
                                (mapWidgetRef.get()?.mapWidgetBinding?.carPinView?.height
                                    ?: 0) / 2).toDouble()
                    } ?: 0.0
                )
            ) { }
        }
        binding?.markerDetailTakeMeThereCard?.gone()
        binding?.accessibilityIndicatorLayout?.gone()
        binding?.editButton?.gone()
        binding?.clearButton?.gone()

        binding?.iconBorder?.setBackgroundResource(R.drawable.dotted_rounded_border)

        mapWidget.mapWidgetBinding?.markMyCarSheet?.visible()

        // The pin view's bottom margin is the content height plus half the pin height, which is
        // 400 + 30 = 430 in the same example.
        mapWidget.mapWidgetBinding?.carPinView?.setMargins(
            0, 0, 0,
            binding?.contentContainer?.let {
                it.measuredHeight +
                        (mapWidgetRef.get()?.mapWidgetBinding?.carPinView?.height
                            ?: 0) / 2
            } ?: 0
        )

        mapWidget.mapWidgetBinding?.carPinView?.visible()

        mapWidget.mapWidgetBinding?.poiDetailsView?.let { card ->
            card.collapse()
        }


        mapWidget.mapWidgetBinding?.poiDetailsView?.let { card ->
            card.hide()
        }
        mapWidget.searchFragment?.hide(false)

        // The save and cancel buttons appear only in this mode.
        binding?.markingButtons?.visible()
        post {
            mapWidget.setComponentContainerBottomMargin(binding?.contentContainer!!.measuredHeight)
        }

        this.animatePeekHeight(binding?.contentContainer!!.measuredHeight)


        // With the navigate card gone, updateLocationText takes the marking branch.
        updateView()
    }

    // Switches to details mode for the saved car. It returns early while a path session or a path
    // is shown, or when there is no saved car or its site or building identifier is -1. It shows
    // the car's POI name and the detail controls, brings up the car layer and the sheet on the UI
    // thread, zooms to the car, then refreshes the labels and starts a path calculation.
    fun setSelectedView() {
        val mapWidget = mapDataWorker?.get()?.getMapWidgetReference()?.get() ?: return

        if (mapWidget.mapFragment?.currentPathSession != null
            || mapWidget.mapFragment?.currentPath != null) return


        binding?.markingButtons?.gone()
        binding?.iconBorder?.setBackgroundResource(R.drawable.blue_rounded_border)
        val markMyCarFeature = Pointr.getPointr()?.getMyCarFeature()

        if (markMyCarFeature == null || markMyCarFeature.location.siteIdentifier == -1 || markMyCarFeature.location.buildingIdentifier == -1) return

        mapWidget.userInteractionOccurred = true


        // Show mark my car
        val site = markMyCarFeature.location.siteIdentifier
        val building = markMyCarFeature.location.buildingIdentifier
        val level = markMyCarFeature.location.levelIndex

        val myCarPoi = markMyCarFeature.attributes["mark_my_car_poi"] as? String

        if (myCarPoi != null) {
            binding?.poiText?.visible()
            binding?.poiText?.text = myCarPoi
        } else {
            binding?.poiText?.gone()
        }

        binding?.closeButton?.visible()
        // A visible navigate card is what makes updateLocationText take the details branch.
        binding?.markerDetailTakeMeThereCard?.visible()
        binding?.accessibilityIndicatorLayout?.visible()
        binding?.editButton?.visible()
        binding?.clearButton?.visible()
        mapWidget.executor.runOnUiThread {
            mapWidget.mapWidgetBinding?.markMyCarSheet?.showLayer()
            mapWidget.mapWidgetBinding?.carPinView?.gone()
            mapWidget.mapWidgetBinding?.markMyCarSheet?.visible()
            mapWidget.mapWidgetBinding?.poiDetailsView?.collapse()
            mapWidget.mapWidgetBinding?.poiDetailsView?.hide()
            mapWidget.searchFragment?.hide(false)
            post {
                mapWidget.setComponentContainerBottomMargin(binding?.contentContainer!!.measuredHeight)
            }
            this.animatePeekHeight(binding?.contentContainer!!.measuredHeight)
        }

        val geoPoint = GeoPoint(
            markMyCarFeature.location.lat, markMyCarFeature.location.lon
        )

        // Uses the same bottom padding formula as setMarkingView.
        mapWidget.zoomToLocation(
            site, building, level, geoPoint,
            mapWidget.mapFragment?.getDefaultLocationZoomLevel() ?: 18.0,
            doubleArrayOf(
                0.0, 0.0, 0.0,
                binding?.contentContainer?.let {
                    (it.measuredHeight -
                            (mapWidget.mapWidgetBinding?.carPinView?.height
                                ?: 0) / 2).toDouble()
                } ?: 0.0
            )
        ) { }
        updateView()
        // The result shows only in the sheet; the callback ignores it.
        calculatePathInfo { }
    }

    // The loading indicator stays on until the widget invokes the completion block.
    fun startNavigation() {
        val locationData = Pointr.getPointr() ?: return
        val carLocation = locationData.getMyCarFeature() ?: return
        setLoading(true)

        mapDataWorker?.get()?.getMapWidgetReference()?.get()
            ?.startNavigation(
                carLocation
            ) {
                setLoading(false)
            }


    }

    // Only refreshes; updateView reads the level from mapDataWorker itself.
    fun handleLevelChange(level: Level) {
        Plog.v("Level changed to: ${level.title}")
        updateView()
    }

    // Tears the sheet down on the widget's UI thread. It collapses the sheet if expanded,
    // dismisses both toasts, resets the indicator and animates the peek height to 0. If a toast is
    // still being displayed, its card is made visible again.
    fun hide() {
        val mapWidgetRef = mapDataWorker?.get()?.getMapWidgetReference() ?: return
        mapWidgetRef.get()?.executor?.runOnUiThread {
            if (binding != null) {
                if (bottomSheet.isExpanded) {
                    collapse()
                }
                invalidToast?.let { model ->
                    mapWidgetRef.get()?.dismissToastMessage(model)
                }
                clearedToast?.let { model ->
                    mapWidgetRef.get()?.dismissToastMessage(model)
                }
                updateAccessibilityIndicator(isAccessible = false)
                animatePeekHeight(0)
                val displayedToast = mapWidgetRef.get()
                    ?.toastMessageEventsHandler
                    ?.currentDisplayedToastMessage
                if (displayedToast != null) {
                    mapWidgetRef.get()?.mapWidgetBinding?.toastMessageCard?.visible()
                }
            }
        }
    }

    // Central refresh, called after level changes, sheet animations and data loads. It
    // re-dispatches to the UI thread, applies the car layer's minZoom again, and returns during a
    // path session. It then sets the map's car button and the invalid-location toast, and finally
    // refreshes the labels if the sheet is visible.
    fun updateView() {
        if (!PointrExecutor.isUiThread()) {
            pointrExecutor.runOnUiThread {
                updateView()
            }
            return
        }

        val mapWidget = mapDataWorker?.get()?.getMapWidgetReference()?.get() ?: return
        val safeMapFragment = mapWidget.mapFragment ?: return

        val maxZoom = mapDataWorker?.get()?.siteLayer?.maxZoom ?: 13.0f
        markMyCarPTRMapLayer?.minZoom = maxZoom

        // Return early if there is active path session
        if (safeMapFragment.currentPathSession != null) return

        val level = mapDataWorker?.get()?.currentLevel

        val mapWidgetFragment = mapDataWorker?.get()?.getMapWidgetReference()?.get()
        val btn = mapWidgetFragment?.mapWidgetBinding?.markMyCarButton
        if (mapWidgetFragment != null && btn != null) {
            // While the sheet is hidden and search is not listing category POIs, a saved car gives
            // a navy button with a white icon. Without a car, a white button with a navy icon
            // appears only when the user is in a site without a level, the shown level is a
            // parking level, or the user is on a parking level. Example: no saved car and the map
            // showing a parking level, so the white button is shown.
            if (!isVisible() &&
                mapWidgetFragment.searchFragment?.getLayoutState() != PTRSearchLayoutState.CategoryPois
            ) {
                if (Pointr.getPointr()?.getMyCarFeature() != null) {
                    btn.visible()
                    btn.imageTintList =
                        ColorStateList.valueOf(Color.WHITE)
                    btn.backgroundTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context,
                                R.color.navy_blue
                            )
                        )
                } else {
                    val location = mapWidgetFragment.mapFragment?.locationWorker?.currentLocation
                    val isSiteWithoutLevel = location?.level == null && location?.site != null
                    val isParkingLevelShown = level != null && level.isParkingLevel()
                    val isUserOnParkingLevel = location?.level?.isParkingLevel() == true
                    if (!isSiteWithoutLevel && !isParkingLevelShown && !isUserOnParkingLevel) {
                        btn.gone()
                    } else {
                        btn.backgroundTintList =
                            ColorStateList.valueOf(Color.WHITE)
                        btn.imageTintList =
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    context,
                                    R.color.navy_blue
                                )
                            )
                        btn.visible()
                    }
                }
            } else {
                // With the sheet open, the button is hidden. The invalid toast is queued when the
                // map has no current site and dismissed otherwise.
                btn.gone()
                val activeSite = mapDataWorker?.get()?.currentSite
                if (activeSite == null) {
                    invalidToast?.let { model ->
                        mapDataWorker?.get()?.getMapWidgetReference()?.get()
                            ?.queueToastMessageModel(model)
                    }
                } else {
                    invalidToast?.let { model ->
                        mapDataWorker?.get()?.getMapWidgetReference()?.get()
                            ?.dismissToastMessage(model)
                    }
                }

            }
        }

        if (!isVisible()) return

        val activeSite = mapDataWorker?.get()?.currentSite
        // In updateLocationText, currentSite decides whether saving is enabled.
        updateLocationText(activeSite)

    }

    // Each completed sheet animation refreshes the view.
    override fun onAnimationEnd(state: Int) {
        updateView()
    }

    override fun onAnimationUpdate(slideOffset: Int, newState: Int) {
        super.onAnimationUpdate(slideOffset, newState)
        // Refreshes only when the reported state is 0 or the slide offset is above 95, not on
        // every animation frame.
        if (newState == 0 || slideOffset > 95) {
            updateView()
        }
    }

    /**
     * Queues a camera move that keeps bearing, tilt and zoom; a missing coordinate keeps the
     * current target.
     */
    private fun moveCamera(
        latitude: Double? = null,
        longitude: Double? = null,
        padding: DoubleArray,
        onComplete: (Any?) -> Unit,
    ) {
        // Every shown caller passes padding with only the last entry set, derived from the content
        // height.
        CameraRegistry.updateCamera(latitude, longitude, -1.0, -1.0, -1.0, padding, false, onComplete)
    }

    // Checks initialization first, so a call before bottomSheet is assigned returns false instead
    // of throwing.
    fun isVisible(): Boolean {
        return this::bottomSheet.isInitialized && this.bottomSheet.behavior.state != BottomSheetBehavior.STATE_HIDDEN
    }

    // Stores the map center as the car location on the fragment's level. The center is projected
    // to screen coordinates and back to get the coordinate, and the nearest POI title becomes the
    // label. The feature gets a random UUID. Nothing is saved if the widget, fragment, camera
    // target, level or reverse projection is missing.
    fun saveLocation() {
        val fragment = mapDataWorker?.get()
            ?.getMapWidgetReference()
            ?.get() ?: return

        val safeMapFragment = fragment.mapFragment ?: return
        val cameraCenter = safeMapFragment.mapBoxMap
            ?.get()?.cameraPosition?.target ?: return

        val safeLevel = safeMapFragment.level ?: return
        val mapBoxMap = safeMapFragment.mapBoxMap?.get()
        val point = mapBoxMap?.projection?.toScreenLocation(cameraCenter)
        val centerY = point?.y ?: 0f
        val centerX = point?.x ?: 0f
        val mapBoxMap2 = safeMapFragment.mapBoxMap?.get()
        val latLng = mapBoxMap2?.projection?.fromScreenLocation(
            PointF(
                centerX,
                centerY
            )
        ) ?: return
        val geoPoint = GeoPoint(latLng.latitude, latLng.longitude)
        val carLocation = Location(geoPoint, safeLevel)
        val nearestPoi = findNearestPoi()

        val feature = Feature(
            "mark-my-car", UUID.randomUUID().toString(), geoPoint, carLocation,
            mapOf(
                Pair("mark_my_car_poi", nearestPoi?.title ?: ""),
                Pair("mark_my_car_title", context.getString(R.string.mark_my_car_title_str))
            )
        )

        // The old feature is taken off the map before setMyCarFeature replaces it, since
        // afterwards only the new one can be read back.
        val myCarFeature = Pointr.getPointr()?.getMyCarFeature()
        if (myCarFeature != null) {
            safeMapFragment.removeFeatures(
                mutableListOf(
                    myCarFeature
                )
            )
        }
        // addCarOnMap reads the feature stored here.
        Pointr.getPointr()?.setMyCarFeature(feature)
        addCarOnMap()
    }


    // INVISIBLE rather than GONE keeps the indicator's layout space, so hiding it does not shift
    // neighboring views.
    fun setLoading(isVisible: Boolean) {
        binding?.loadingIndicator?.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }
}
