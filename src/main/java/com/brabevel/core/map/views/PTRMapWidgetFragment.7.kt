package com.brabevel.core.map.views

import android.app.Dialog
import com.brabevel.core.analytics.model.PTRPoiEventOrigin
import com.brabevel.core.management.PTRListener
import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.handlers.MapEventsHandler
import com.brabevel.core.map.helpers.PendingTasksHandler
import com.brabevel.core.map.models.MapTrackingMode
import com.brabevel.core.map.models.PTRTheme
import com.brabevel.core.map.models.PoiDetailsModel
import com.brabevel.core.map.models.ToastMessageModel
import com.brabevel.core.map.models.error.ErrorCategory
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.models.events_listeners.TrackingModeEventsListener
import com.brabevel.core.map.viewmodels.PTRMapWidgetConfiguration
import com.brabevel.core.map.views.helper_views.PTRFragment
import com.brabevel.core.map.views.info.FullScreenWebViewDialog
import com.brabevel.core.map.views.poi.PoiDetailsView
import com.brabevel.core.map.views.tracking_mode.PTRMapTrackingModeButton
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.pathfinding.model.Path
import com.brabevel.core.poi.models.Poi
import com.brabevel.core.util.PTRAdvertiserImpl
import com.brabevel.core.util.PointrExecutor
import com.brabevel.core.util.internal.advertise
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class PTRMapWidgetFragment : PTRFragment() {

    companion object {
        private var rateExperienceFuture: ScheduledFuture<*>? = null

        lateinit var theme : PTRTheme
    }

    private var trackingModeButton : PTRMapTrackingModeButton? = null
    private var configuration: PTRMapWidgetConfiguration? = null
    private var toastMessage : ToastMessageModel? = null

    private var dialog : Dialog? = null
    private var webViewDialog: FullScreenWebViewDialog? = null

    private var mapFragment : PTRMapFragment? = null

    private val pendingTasks : PendingTasksHandler
    private val routeSummaryPendingTasks : PendingTasksHandler
    private var mapEventsHandler2 : MapEventsHandler? = null

    private val uiExecutor: PointrExecutor
    internal var advertiser: PTRAdvertiserImpl

    private val instanceId: Long

    private fun handlePoiShow(
        poi: Poi,
        animationType: PTRMapAnimationType,
        origin: PTRPoiEventOrigin,
        completion: ((Boolean) -> Unit)?,
        onFailure: (() -> Unit)?
    ) {
        pendingTasks.handle(PoiShowTask(this, poi, animationType, origin, completion, onFailure))
    }

    private fun handleRateExperience() {
        if (shouldShowRateExperience()) {
            scheduleRateExperience()
        }
    }

    private fun handleSiteShow(
        site: Site,
        animationType: PTRMapAnimationType,
        onFailure: (() -> Unit)?,
        completion: ((Boolean) -> Unit)?
    ) {
        pendingTasks.handle(SiteShowTask(this, site, animationType, onFailure, completion))
    }

    // The widget configuration takes precedence over the global user interface configuration.
    private fun isInfoButtonEnabled(): Boolean {
        // An explicit widget setting wins, even when it is false. A null falls back to the global
        // setting, and then to true.
        configuration?.isInfoButtonEnabled?.let {
            return it
        }
        return getUserInterfaceConfiguration()?.isInfoButtonEnabled ?: true
    }

    private fun showBuildingInternal(building: Building, animationType: PTRMapAnimationType, completion: ((Boolean) -> Unit)?) {
        prepareForMapChange()
        mapDataWorker?.updateLevel(building.defaultLevel, false)
        // The completion is handed to the tiles-loaded task rather than called here.
        mapFragment?.loadTilesForBuilding(building, BuildingTilesLoadedTask(this, building, animationType, completion))
        pointr?.analyticsManager?.addDisplayMapEvent(building)
    }

    private fun showRouteSummaryView(path: Path, poi: Poi) {
        routeSummaryPendingTasks.handle(RouteSummaryViewTask(this, path, poi))
    }

    private fun showSiteInternal(site: Site, animationType: PTRMapAnimationType, completion: ((Boolean) -> Unit)?) {
        mapDataWorker?.updateSite(site)
        prepareForMapChange()
        mapFragment?.loadTilesForSite(site, SiteTilesLoadedTask(this, site, animationType, completion))
        updateMapContext(site)
        pointr?.analyticsManager?.addDisplayMapEvent(site)
    }

    private fun scheduleRateExperience() {
        // Only one rate-experience prompt is pending at a time, shared by every instance through
        // the companion object. Rescheduling cancels the earlier one, interrupting it if it is
        // already running.
        rateExperienceFuture?.cancel(true)
        // Fires 60000 ms (60 s) after the most recent call.
        rateExperienceFuture = Executors.newSingleThreadScheduledExecutor().schedule(MapWidgetFragmentRunnable(this), 60000L, TimeUnit.MILLISECONDS)
    }

    fun addListener(listener: PTRListener) {
        // Tracking-mode listeners are also registered with the button, so they receive its events
        // in addition to the advertised ones.
        if (listener is TrackingModeEventsListener) {
            trackingModeButton?.addListener(listener)
        }
        advertiser.addListener(listener)
    }


    internal fun advertise(op: (PTRListener) -> Unit) {
        advertise(advertiser, AdvertiseTask(op))
    }


    internal fun advertiseSetRichModelAndShow(
        poiDetailsView: PoiDetailsView,
        poiDetailsModel: PoiDetailsModel,
        isFromNavigation: Boolean,
        origin: PTRPoiEventOrigin
    ) {

        // The rich model is advertised only when a POI detail events handler is set.
        poiDetailEventsHandler?.let {
            advertise(
                RichModelTask(poiDetailsView, poiDetailsModel, isFromNavigation, origin)
            )
        }
    }

    internal fun advertiseTrackingModeToastMessage(trackingMode: MapTrackingMode, previousMode: MapTrackingMode) {
        // While a path session is active, no tracking-mode toast is shown, and any persistent one
        // is dismissed.
        if (mapFragment?.currentPathSession != null) {
            toastMessage?.let {
                dismissToastMessage(it)
            }
            toastMessage = null
            return
        }

        var message = resources.getString(trackingMode.visibleNameResourceId)
        val messageColor = PTRMapWidgetFragment.theme.foregroundColor.v600
        var noTrackingModeToastMessageModel = ToastMessageModel("TOAST_MESSAGE_TYPE_TRACKING_MODE_NO_TRACKING", message, messageColor, duration = instanceId, priority = 50, action = ToastMessageAction)
        val noTracking = MapTrackingMode.NO_TRACKING
        // Any mode other than NO_TRACKING replaces a persistent toast with a one-off message at
        // priority 50.
        if (trackingMode != noTracking) {
            toastMessage?.let {
                dismissToastMessage(it)
            }
            toastMessage = null
            queueToastMessageModel(noTrackingModeToastMessageModel)
            return
        }
        if (previousMode == MapTrackingMode.NOT_AVAILABLE) {
            toastMessage?.let {
                dismissToastMessage(it)
            }
            toastMessage = null
            // If the map has no site, this check is skipped and the toast logic continues.
            mapFragment?.site?.let { site ->
                if (mapFragment?.locationWorker?.currentLocation?.site != site) {
                    // This is a check to ensure that we are not showing the toast message until the current device location is on right site.
                    return
                }
            }
        }
        // In this mode the message is queued only on a transition into NO_TRACKING. It is not
        // repeated when the previous mode was already NO_TRACKING.
        if (!shouldNoTrackingShowAlways) {
            Plog.v("No tracking mode toast message should not be shown always")
            toastMessage?.let {
                dismissToastMessage(it)
            }
            toastMessage = null
            if (previousMode == noTracking) {
                Plog.v("No tracking mode toast message is not shown again")
                return
            }
            queueToastMessageModel(noTrackingModeToastMessageModel)
            return
        }
        Plog.v("No tracking mode toast message is shown always")
        // The persistent variant has a lower priority (30 instead of 50) and a duration of 0.
        // Tapping it dismisses it and presses the tracking mode button.
        noTrackingModeToastMessageModel.priority = 30
        noTrackingModeToastMessageModel.duration = 0L
        noTrackingModeToastMessageModel.action = {
            dismissToastMessage(noTrackingModeToastMessageModel)
            mapTrackingModeButton?.performClick()
        }
        // Kept so that a later mode change or path session can dismiss this toast.
        toastMessage = noTrackingModeToastMessageModel
        queueToastMessageModel(noTrackingModeToastMessageModel)
    }

    internal fun calculateRouteSummaryForPoi(poi: Poi) {
        val binding = mapWidgetBinding
        // Without a binding, nothing is advertised and no route is calculated.
        if (binding == null) {
            Plog.e(ErrorCategory.InternalError, ErrorCause.MapViewBindingNull)
            return
        }

        // This is advertised even when the map fragment is missing and the method returns right
        // after.
        advertise(RouteSummaryForPoiTask(binding))

        val mapFragment = mapFragment ?: return

        // Weak references keep the details view from holding these workers alive.
        mapFragment.mapDataWorker?.let { binding.poiDetailsView.mapDataWorker = WeakReference(it) }

        mapFragment.locationWorker?.let {
            binding.poiDetailsView.locationWorker = WeakReference(it)
        }

        // Calculate the route to the poi for its summary
        mapFragment.routeWorker?.schedulePathCalculation(this, poi, RouteSummaryCallback(poi, this, binding))
    }

    fun dismissToastMessage(toastMessageModel: ToastMessageModel) {
        // A call made off the UI thread is re-posted to the UI thread, and this call returns
        // without advertising.
        if (!PointrExecutor.isUiThread) {
            uiExecutor.runOnUiThread(ToastShowTask(this, toastMessageModel))
            return
        }
        advertise(DismissToastTask(toastMessageModel))
    }
}
