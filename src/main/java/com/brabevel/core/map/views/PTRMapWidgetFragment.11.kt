package com.brabevel.core.map.views

import android.app.Dialog
import android.net.Uri
import androidx.lifecycle.Lifecycle
import com.brabevel.PointrSiteLoader
import com.galnotro.forumevents.R
import com.brabevel.core.analytics.model.PTRPoiEventOrigin
import com.brabevel.core.geometry.GeoPoint
import com.brabevel.core.management.PtrDataLoadState
import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.Level
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.handlers.MapEventsHandler
import com.brabevel.core.map.helpers.PTRHandler
import com.brabevel.core.map.helpers.PendingTasksHandler
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.PoiDetailsModel
import com.brabevel.core.map.models.ToastMessageModel
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.views.helper_views.PTRDialog
import com.brabevel.core.map.views.helper_views.PTRDialog.PtrDialogButtonModel
import com.brabevel.core.map.views.helper_views.PTRDialog.PtrDialogModel
import com.brabevel.core.map.views.helper_views.PTRFragment
import com.brabevel.core.map.views.info.FullScreenWebViewDialog
import com.brabevel.core.map.views.rate.RateFeedBackDialog
import com.brabevel.core.map.views.rate.RateYourExperienceDialog
import com.brabevel.core.map.views.rate.ThankYouDialog
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.poi.models.Poi
import com.brabevel.core.positioning.model.LocationAware
import com.brabevel.core.util.PointrExecutor
import java.lang.ref.WeakReference

/**
 * Map widget screen. It shows dialogs, POI details, toasts and navigation on top of the chained
 * map fragment, queuing work on pendingTasks or the UI executor.
 */
class PTRMapWidgetFragment : PTRFragment() {

    companion object {
        /**
         * Held in the companion, so it is shared by every instance of this fragment.
         * showRateUsDialog dismisses any previous one before replacing it.
         */
        private var rateExperienceDialog: RateYourExperienceDialog? = null

        /**
         * Set once the no car marked dialog has been shown
         */
        var isOnboardingShown: Boolean = false
    }

    /**
     * Executor to run UI operations on the UI thread
     */
    private lateinit var uiExecutor: PointrExecutor

    /**
     * Resolves level, building and site for the given identifiers
     */
    private lateinit var ptrMapWidgetDataManager: PointrSiteLoader

    /**
     * Chained map fragment
     */
    private var mapFragment: PTRMapFragment? = null

    private lateinit var mapEventsHandler: PTRHandler

    /**
     * Set while a navigation session is being loaded
     */
    private var analyticsEnabled = false

    internal lateinit var pendingTasks: PendingTasksHandler
    private lateinit var obReadyTaskHandler: PendingTasksHandler

    private lateinit var markMyCarButtonEventsHandler: PTRHandler

    private lateinit var pathFindingEventsHandler: PTRHandler

    private lateinit var mapEventsHandler2: MapEventsHandler
    private var webViewDialog: FullScreenWebViewDialog? = null

    /**
     * User situation on the map
     */
    internal var userSelectedSite: Site? = null
    internal var userSelectedBuilding: Building? = null
    internal var userSelectedLevel: Level? = null
    internal var userSelectedPoi: Poi? = null

    internal var pendingAction: (() -> Unit)? = null

    private lateinit var markMyCarEventsHandler: PTRHandler

    /**
     * Temporary dialog variable holder
     */
    private var dialog: Dialog? = null

    /**
     * Location services state listener used for wayfinding
     */
    private lateinit var locationServicesListener: LocationServicesStateListenerForWayfinding

    /**
     * Shows messages for the given data loading state
     */
    internal fun showDataLoadMessages(ptrDataLoadState: PtrDataLoadState) {
        // Queued on pendingTasks rather than run at once, so the messages are handled in order
        // with the other pending work.
        pendingTasks.handle(DataLoadMessagesTask(ptrDataLoadState, this))
    }

    /**
     * Shows the determining location dialog on the UI thread
     */
    internal fun showDeterminingLocationDialog() {
        uiExecutor.runOnUiThread(MapWidgetFragmentRunnable(this,
            MapWidgetFragmentOps.showDeterminingLocationDialog))
    }

    /**
     * Shows a dialog to confirm removing the marked car location
     */
    fun showMarkCarConfirmDeleteDialog() {
        val icon = R.drawable.ic_parking_overlay
        val msgTitle = resources.getString(R.string.arrived_to_car_title)
        val msgText = resources.getString(R.string.arrived_to_car_text)
        val deleteFunction = PtrDialogClickListener(ProviderEnums.ClearButtonClicked, this)
        val topButtonData = PtrDialogButtonModel(resources.getString(R.string.remove_str),
            deleteFunction)
        val keepFunction = MapWidgetDialogClickListener(ProviderEnums.KeepButtonClicked)
        val bottomButtonData = PtrDialogButtonModel(resources.getString(R.string.keep_location_str),
            keepFunction)
        val dialogModel = PtrDialogModel(icon, msgTitle, msgText, topButtonData,
            bottomButtonData)

        // dismiss if there is a previous dialog active and show the new one
        if (dialog != null) dialog?.dismiss()
        // The dialog is always created and stored. It is shown only while the activity is at least
        // RESUMED; otherwise it stays unshown until the next call dismisses and replaces it.
        dialog = PTRDialog(requireContext(), dialogModel, showDisclaimer = true)
        val parentActivity = activity
        if (parentActivity != null && parentActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            dialog?.show()
        }
    }

    /**
     * Shows a dialog when there is no car marked, only once
     */
    fun showNoCarMarkedDialog(action: () -> Unit) {
        // The flag lives in the companion and is set before the resumed check. The dialog is
        // offered at most once per process, even if it ends up never being shown.
        if (isOnboardingShown) return
        isOnboardingShown = true
        val icon = R.drawable.ic_parking_overlay
        val msgTitle = resources.getString(R.string.no_car_marked_title_str)
        val msgText = resources.getString(R.string.no_car_marked_desc_str)
        val setButtonModel = PtrDialogButtonModel(resources.getString(R.string.explore_map),
            PtrDialogClickListener(ProviderEnums.SetButtonClicked, action))
        val cancelButtonModel = PtrDialogButtonModel(resources.getString(R.string.dismiss),
            PtrDialogClickListener(ProviderEnums.CancelButtonClicked, action))

        val dialogModel = PtrDialogModel(icon, msgTitle, msgText, setButtonModel,
            cancelButtonModel)
        if (dialog != null) dialog?.dismiss()
        dialog = PTRDialog(requireContext(), dialogModel)
        activity?.let {
            if (it.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) dialog?.show()
        }
    }

    /**
     * Shows the level of the given [Poi] and then its details.
     */
    internal fun showPoiDetailsInternal(poi: Poi, animationType: PTRMapAnimationType,
                                        origin: PTRPoiEventOrigin, onComplete: (PTRBaseError?) -> Unit) {
        userInteractionOccurred = true
        // Clears any current path and details before switching level, so they do not linger over
        // the new level.
        closePathAndPoiDetails()
        // Precondition: the poi must have a level, or the !! throws. Details are requested only
        // after the level has been shown without error.
        showLevelInternal(poi.level!!, animationType, true) { poiError ->
            if (poiError != null) {
                onComplete(poiError)
                return@showLevelInternal
            }

            onPoiClicked(poi, showDetails = true, completion = PoiDetailsCompletion(onComplete),
                origin = origin)
        }
    }

    /**
     * Function to show [PoiDetailsModel]
     *
     * @param poiDetailsModel the model which contains the poi details
     * @param isFromNavigation if that panel is calling by a navigation session
     */
    internal fun showPoiDetailsView(poiDetailsModel: PoiDetailsModel, isFromNavigation: Boolean, origin: PTRPoiEventOrigin) {
        // Without a binding the details cannot be shown; the call is logged and dropped.
        val binding = mapWidgetBinding
        if (binding == null) {
            Plog.e("ViewBinding is null: $isFromNavigation")
            return
        }
        uiExecutor.runOnUiThread( PoiDetailsTask(this, binding, poiDetailsModel, isFromNavigation, origin))
    }

    /**
     * Function to create rate your experience dialog
     */
    internal fun showRateUsDialog() {
        // remove user idle timer
        mapWidgetBinding?.pointrMapFragmentRootCoordinatorLayout?.setUserIdleListener(null)

        //if there is an open rating dialog, close and open again in basis of current context.
        if (rateExperienceDialog != null) {
            rateExperienceDialog?.dismiss()
        }

        // The finished flag is stored both on a result and on dismiss, so either outcome marks the
        // rating as done. Results other than 1 and -1 only set the flag.
        rateExperienceDialog = RateYourExperienceDialog(requireContext(),
            onResultAvailable = {action ->
                pointr?.keyValueStore?.putCommonBoolean("POINTR_RATE_EXPERIENCE_FINISHED", true)
                when(action) {
                    1 -> {
                        // Send analytics event
                        val analyticsMgr = pointr?.analyticsManager
                        // A rating of 1 is sent with an empty feedback text.
                        analyticsMgr?.addRateExperienceEvent(1, "")
                        ThankYouDialog(requireContext()).show()
                    }
                    -1 -> {
                        RateFeedBackDialog(requireContext(),
                            RateFeedbackSendHandler(this),
                            RateFeedbackBackHandler(this))
                            .show()
                    }
                }
            },
            onDismissCalled = { pointr?.keyValueStore?.putCommonBoolean("POINTR_RATE_EXPERIENCE_FINISHED", true) })
            .apply {
                // Back press and outside touches cannot close it, so it ends only through its own
                // result or dismiss callbacks.
                setCancelable(false)
            }

        rateExperienceDialog?.setCanceledOnTouchOutside(false)
        rateExperienceDialog?.show()
    }

    /**
     * Shows route summary view on the map
     */
    fun showRouteSummary(destination: Poi) {
        pendingTasks.handle(RouteSummaryTask(this, destination))
    }

    /**
     * Shows toast message on the map
     */
    internal fun showToastMessage(toastMessageModel: ToastMessageModel) {
        // Calls off the UI thread post ToastShowTask to the UI thread. Calls on the UI thread go
        // through obReadyTaskHandler with ToastClickHandler instead.
        if (!PointrExecutor.isUiThread()) {
            uiExecutor.runOnUiThread( ToastShowTask(this, toastMessageModel))
        } else {
            obReadyTaskHandler.handle(ToastClickHandler(this, toastMessageModel))
        }
    }

    /**
     * Used to open [FullScreenWebViewDialog] with [uri]
     */
    internal fun showWebPage(uri: Uri) {
        // Only the latest web dialog is kept; an earlier one is dismissed first.
        webViewDialog?.dismiss()
        webViewDialog = FullScreenWebViewDialog(requireContext(), uri.toString())
        webViewDialog?.show()
    }

    /**
     * Shows the widget components on the UI thread.
     */
    internal fun showWidgetComponents() {
        uiExecutor.runOnUiThread( MapWidgetFragmentRunnable( this,
            MapWidgetFragmentOps.showWidgetComponents))
    }

    /**
     * Zooms to a location on the map.
     *
     * @param sid unique identifier of a site the location belongs to
     * @param bid unique identifier of a building the location belongs to
     * @param levelIndex index of a level the location belongs to
     * @param point coordinates of the location
     * @param zoom zoom level to go to
     * @param padding padding to exclude from bounding box area measurements
     */
    internal fun zoomToLocation(sid: Int, bid: Int, levelIndex: Int, point: GeoPoint,
                                 zoom: Double, padding: DoubleArray, onComplete: (PTRBaseError?) -> Unit) {
        // Only the resolved level is used here; building, site and error are ignored.
        ptrMapWidgetDataManager.getSiteLevelPoi(sid, bid, levelIndex) { level, building, site, error ->
            if (level != null) {
                pendingTasks.handle(ZoomToLocationTask(this, level, point, zoom, padding, onComplete))
            }
        }
    }

    /**
     * Start a navigation session
     * @param locationAware Destination that the path session will be created
     * @param onComplete Function will be called when path session begins to proceed.
     */
    internal fun startNavigation(locationAware: LocationAware, onComplete: ((String?) -> Unit)?) {
        // The binding is read once into a local, so the null check still holds for the tasks that
        // capture it.
        val binding = mapWidgetBinding
        if (binding == null) {
            val error = PTRBaseError(ErrorCause.MapViewBindingNull)
            Plog.e(error.message)
            onComplete?.invoke(error.message)
            return
        }
        // When there is no navigation session is running and not requested navigation loading
        if (mapFragment?.currentPathSession == null && !analyticsEnabled) {
            analyticsEnabled = true

            advertise(NavigationAdvertiser(locationAware, binding))

            // Weak references, so the holder view does not keep the workers reachable after the
            // map fragment releases them.
            mapFragment?.mapDataWorker?.let { mapDataWorker ->
                binding.workerHolderView.mapDataWorker = WeakReference(mapDataWorker)
            }

            mapFragment?.locationWorker?.let {
                binding.workerHolderView.locationWorker = WeakReference(it)
            }

            mapFragment?.routeWorker?.requestPath(this, locationAware,
                NavigationReadyHandler( this, onComplete, locationAware, binding))
        } else {
            // This branch returns without invoking onComplete.
            Plog.v("There is already an active navigation or trying to load navigation session")
            return
        }
    }

}
