/*
 * Turns each location update into map behaviour: tracking-mode changes, level switches, map
 * reloads and toast prompts on the hosting map widget. The handler works out a few nullable state
 * flags from the location worker's current and previous locations. It acts on them through its
 * tracking-mode worker and the shared refreshMapState routine, then clears them back to null. It
 * then checks the distance to the visible site to show or clear the wayfinding-unavailable toast,
 * and manages the walking-improves-accuracy toast. All access to the fragment goes through a weak
 * reference, so every step must cope with the fragment, its map fragment or its context having
 * gone away.
 */
package com.brabevel.core.map.handlers

import com.brabevel.core.geometry.GeoPoint
import com.brabevel.core.map.models.MapTrackingMode
import com.brabevel.core.map.models.ToastMessageModel
import com.brabevel.core.map.models.events_listeners.LocationUpdatesEventsListener
import com.brabevel.core.map.viewmodels.level_selector.LevelViewModel
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.map.views.helper_views.PTRDialog
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.positioning.model.CalculatedLocation
import com.brabevel.core.util.Utils
import java.lang.ref.WeakReference

/**
 * Listener callbacks arrive in any order, but handleLocationUpdate is the only one that computes
 * the flags, and refreshMapState is the only one that clears levelChanged and accuracyDropped.
 */
class LocationUpdatesEventsHandler(mapWidgetFragment: PTRMapWidgetFragment) :
    LocationUpdatesEventsListener {
    /**
     * Weak so that the handler does not keep a destroyed fragment alive; each get() can return
     * null and is checked at every use.
     */
    private val fragmentRef = WeakReference(mapWidgetFragment)

    /**
     * Read live from the location worker on every access, so two reads in one expression can in
     * principle see different locations.
     */
    private val primaryLocation: CalculatedLocation?
        get() = fragmentRef.get()?.mapFragment?.locationWorker?.currentLocation
    private val secondaryLocation: CalculatedLocation?
        get() = fragmentRef.get()?.mapFragment?.locationWorker?.previousLocation

    /**
     * Tri-state flags: null means "not yet computed", and the matching block in
     * handleLocationUpdate computes a flag only while it is null, so a value left set by an
     * earlier update carries over until something resets it.
     */
    private var levelChanged: Boolean? = null
    private var accuracyDropped: Boolean? = null
    private var validityChanged: Boolean? = null
    private var geoLost: Boolean? = null
    /**
     * Held so the same toast instance can be dismissed later; a non-null value also stops a second
     * copy from being queued.
     */
    private var accuracyToast: ToastMessageModel? = null
    private var wayfindingToast: ToastMessageModel? = null
    /**
     * Set only by the toast's own dismiss callback and never cleared, so once the user closes the
     * accuracy toast it is not shown again for this handler's lifetime.
     */
    private var accuracyToastDismissed = false

    override fun handleLocationUpdate(location: CalculatedLocation?) {
        if (levelChanged == null) {
            // True only when both locations have a building or level and their levels differ, e.g.
            // previous level 2, current level 3 gives true, while current with neither building
            // nor level gives false.
            levelChanged = (((secondaryLocation?.building != null) || (secondaryLocation?.level != null)) &&
                    (((primaryLocation?.building != null) || (primaryLocation?.level != null)) &&
                            (secondaryLocation?.level != primaryLocation?.level)))
        }
        if (validityChanged == null) {
            // Example: current isValid true, previous isValid false and previous isGeoValid true
            // gives true; a location that newly became geo-valid also counts.
            validityChanged =
                (primaryLocation?.isValid == true && secondaryLocation?.isValid != true && secondaryLocation?.isGeoValid != false) || (primaryLocation?.isGeoValid == true && secondaryLocation?.isGeoValid != true)
        }
        if (geoLost == null) {
            // A missing current location counts as geo loss, so with no location the tracking mode
            // is reset on every update.
            geoLost = if (primaryLocation != null) {
                (primaryLocation?.isGeoValid == false) && (secondaryLocation?.isGeoValid == true)
            } else {
                true
            }
        }
        if (accuracyDropped == null) {
            // Accuracy dropped means the fix is still geo-valid but no longer valid, when the
            // previous one was valid.
            accuracyDropped =
                (primaryLocation?.isValid == false) && (primaryLocation?.isGeoValid == true) && (secondaryLocation?.isValid == true)
        }

        // If the map fragment is missing, none of the flags are reset here and they carry into the
        // next update unchanged.
        fragmentRef.get()?.mapFragment?.let { mapFragment ->
            val trackingModeWorker = mapFragment.trackingModeWorker
            if (trackingModeWorker == null) {
                Plog.e("TrackingModeController is null")
            } else {
                // Validity change is handled differently to geo loss
                if (validityChanged == true) {
                    // Keeps focus on the user only when the new location is geo-valid; a null
                    // location turns focus off.
                    trackingModeWorker.setFocusOnLocation(location?.isGeoValid ?: false)
                    refreshMapState(this, location, validityChanged, geoLost)
                    validityChanged = false
                } else if (geoLost == true) {
                    // The else-if order means a validity change takes precedence, and geo loss is
                    // handled only when validity did not change.
                    trackingModeWorker.onTrackingReset()
                    refreshMapState(this, location, validityChanged, geoLost)
                    geoLost = false
                } else {
                    refreshMapState(this, location, validityChanged, geoLost)
                }
                // Setting a handled flag to false and then back to null makes the next update
                // recompute it from fresh locations.
                if (validityChanged == false) validityChanged = null
                if (geoLost == false) geoLost = null
            }
        } ?: Plog.e("MapFragment is null")


        // Shows or dismisses the "wayfinding unavailable" toast depending on the distance to the site
        handleWayfindingAvailability(location)

        // Only a non-null invalid location dismisses here; a null location falls through to the
        // on-screen and heading checks.
        if (location != null && !location.isValid) {
            dismissAccuracyPrompt()
        } else {
            val fragment = fragmentRef.get()
            if (fragment == null) {
                Plog.e("MapWidgetFragment is null")
            } else {
                val context = fragment.context
                if (context == null) {
                    Plog.e("Context is null")
                } else if (!fragment.isBlueDotOnScreen()) {
                    // If blue dot is off screen we do not want to show the "Walking improves accuracy" message
                    dismissAccuracyPrompt()
                } else if (location?.headingAccuracyClass == CalculatedLocation.HeadingAccuracyClass.HIGH) {
                    // Check if we have high heading accuracy and if we do dismiss any possibly present "Walking improves accuracy" message
                    dismissAccuracyPrompt()
                } else if (accuracyToast == null && !accuracyToastDismissed) {
                    // The callback runs when the user closes the toast: it clears the stored toast
                    // and blocks any later re-creation.
                    accuracyToast = ToastMessageModel
                            .createWalkingImprovesAccuracyToastMessageModel(fragment, context) {
                                dismissAccuracyPrompt()
                                accuracyToastDismissed = true
                            }
                    accuracyToast?.let {
                        fragment.queueToastMessageModel(it)
                    }
                }
            }
        }
        // Update the mark my car sheet, if it is present.
        fragmentRef.get()?.mapWidgetBinding?.markMyCarSheet?.updateView()
    }

    override fun handleMapLevelChange() {
        primaryLocation
    }

    /**
     * Forces a full level refresh for the current location; nothing happens when there is no
     * current location.
     */
    override fun handleMapTrackingModeChange() {
        primaryLocation?.let {
            refreshMapState(this, it, force = true)
        }
    }

    /**
     * Any missing input (site, location or site centre) clears the wayfinding toast instead of
     * leaving a stale one.
     */
    internal fun handleWayfindingAvailability(calculatedLocation: CalculatedLocation?){
        val availableSite = fragmentRef.get()?.site ?: kotlin.run {
            resetWayfindingState()
            return
        }

        calculatedLocation ?: kotlin.run {
            resetWayfindingState()
            return
        }

        // The enclosing circle's centre is used as the reference point for the distance check.
        val siteCenter = availableSite.geometry.enclosingCircle?.center ?: kotlin.run {
            resetWayfindingState()
            return
        }
        val distance = Utils.computeDistanceAndBearing(
                siteCenter,
                GeoPoint(calculatedLocation.lat, calculatedLocation.lon)
        ).distance
        Plog.v("Distance to center of site: ${availableSite.title}: ${"%.2f".format(distance)} m")
        Plog.v("User is in site: ${calculatedLocation.site?.title} visible site: ${availableSite.title}")
        // Shows the toast only when the user is outside the visible site and more than 10,000 m
        // from its centre, e.g. 12,000 m away in another site shows it, while 9,000 m away clears
        // it.
        if ((calculatedLocation.site != availableSite) && distance > 10_000) {
            if (wayfindingToast == null) { //the toast has not been shown yet
                val fragment = fragmentRef.get() ?: kotlin.run {
                    Plog.e("MapWidgetFragment is null")
                    return
                }

                val context = fragment.context ?: kotlin.run {
                    Plog.e("Context is null")
                    return
                }
                wayfindingToast = ToastMessageModel.createWayfindingUnavailableToastMessageModel(fragment, context)
                wayfindingToast?.let { fragment.queueToastMessageModel(it) }
            }
        } else {
            resetWayfindingState()
        }
    }

    /**
     * Called on every update that does not meet the far-away condition, so the tracking-mode
     * advert below can be raised repeatedly while tracking is off and the last location is in the
     * shown site.
     */
    private fun resetWayfindingState() {
        wayfindingToast?.let {
            fragmentRef.get()?.dismissToastMessage(it)
            wayfindingToast = null
        }
        fragmentRef.get()?.let { fragment ->
            val mode = fragment.trackingModeEventsHandler?.currentTrackingMode
            if (mode == MapTrackingMode.NO_TRACKING && fragment.lastCalculatedLocation?.site == fragment.site) {
                fragment.advertiseTrackingModeToastMessage(MapTrackingMode.NO_TRACKING, MapTrackingMode.NO_TRACKING)
            }
        }
    }

    /**
     * Clearing accuracyToast lets the prompt be queued again on a later update unless the user
     * dismissed it.
     */
    private fun dismissAccuracyPrompt() {
        // Dismisses the stored "Walking improves accuracy" toast, if any, and the
        // determining location dialog when it is the dialog currently shown.
        accuracyToast?.let {
            fragmentRef.get()?.dismissToastMessage(it)
            accuracyToast = null
        }

        (fragmentRef.get()?.dialog as? PTRDialog)?.let {
            if (it.id == fragmentRef.get()?.determiningLocationDialogId) it.dismiss()
        }
    }

    companion object {
        /**
         * Lives in the companion object but takes the handler explicitly and reads and clears its
         * private flags; the parameters are combined with the handler's own flags by OR.
         */
        private fun refreshMapState(
            handler: LocationUpdatesEventsHandler,
            location: CalculatedLocation?,
            levelChanged: Boolean? = null,
            accuracyDropped: Boolean? = null,
            force: Boolean = false
        ) {
            val binding =
                handler.fragmentRef.get()?.mapWidgetBinding ?: kotlin.run {
                    Plog.e("FragmentMapWidgetBinding is null")
                    return
                }
            val mapFragment =
                handler.fragmentRef.get()?.mapFragment ?: kotlin.run {
                    Plog.e("MapFragment is null")
                    return
                }

            // force skips the flag checks entirely, and it also requests a high-resolution map
            // when a level is shown.
            if (levelChanged == true || handler.levelChanged == true || force) {
                binding.levelSelectorView.collapseSelections()
                location?.level?.let {
                    val trackingModeWorker =
                        handler.fragmentRef.get()?.mapFragment?.trackingModeWorker
                    // While tracking, the map follows the location's level; otherwise only the
                    // level selector is refreshed and the current map level is kept.
                    if (trackingModeWorker?.isTracking() == true) {
                        mapFragment.show(it, cachedOnly = false, highResolution = force)
                        mapFragment.mapEventsWorker?.notifyLevelChanged(
                            it,
                            handler.levelChanged == false
                        )
                    } else {
                        // The load task is given mapFragment.level, the level already shown,
                        // rather than the location's level.
                        mapFragment.levelSelectorWorker?.attachMapLoadTask(
                            handler.fragmentRef.get(),
                            mapFragment.level,
                            handler.primaryLocation,
                            null
                        )
                        // Update the UI to reflect the change
                        binding.levelSelectorView.selectedLevelModel?.level?.let { selectedLevel ->
                            binding.levelSelectorView.setSelectedLevelModel(
                                LevelViewModel(
                                    selectedLevel,
                                    isUserLevel = false,
                                    isSelected = selectedLevel == it
                                ), true
                            )
                        }
                    }
                } ?: run {
                    // Fall back to the first level of the current outdoor path
                    if (mapFragment.currentTrackingMode == MapTrackingMode.OUTDOOR_PATH_TRACKING
                        && mapFragment.building != null
                    ) {
                        // Used only when the location has no level, outdoor path tracking is on
                        // and a building is set; picks the first path node that has a level.
                        val firstNode =
                            mapFragment.currentPathSession?.currentPath?.nodes?.firstOrNull { it.location.level != null }
                        firstNode?.let {
                            val firstLevel = it.location.level
                            mapFragment.show(level = firstLevel, cachedOnly = false, highResolution = force)
                            firstLevel?.let { level ->
                                mapFragment.mapEventsWorker?.notifyLevelChanged(
                                    level,
                                    handler.levelChanged == false
                                )
                            }
                        }
                    }
                }
            } else if (accuracyDropped == true || handler.accuracyDropped == true) {
                // On an accuracy drop the selected level is kept but shown as not selected and not
                // the user's level, and the current level is reloaded.
                binding.levelSelectorView.selectedLevelModel?.level?.let {
                    binding.levelSelectorView.setSelectedLevelModel(
                        LevelViewModel(it, isUserLevel = false, isSelected = false)
                    )
                }

                mapFragment.show(
                    mapFragment.mapDataWorker?.currentLevel,
                    cachedOnly = false
                )
            }

            // Both flags are cleared on every run that gets past the binding and map fragment
            // checks, whether or not any branch acted.
            handler.accuracyDropped = null
            handler.levelChanged = null
        }
    }
}
