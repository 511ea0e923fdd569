package com.brabevel.core.map.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.common.api.ResolvableApiException
import com.brabevel.FragmentMapWidgetBinding
import com.brabevel.core.management.Pointr
import com.brabevel.core.map.handlers.MapEventsHandler
import com.brabevel.core.map.helpers.PTRHandler
import com.brabevel.core.map.helpers.PendingTasksHandler
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.PTRUIError
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.models.error.ErrorIntent
import com.brabevel.core.map.models.events_listeners.MarkMyCarDetailsEvent
import com.brabevel.core.map.models.events_listeners.SearchEventsListener
import com.brabevel.core.map.viewmodels.PTRMapWidgetConfiguration
import com.brabevel.core.map.views.helper_views.PTRFragment
import com.brabevel.core.map.views.info.FullScreenWebViewDialog
import com.brabevel.core.map.views.onboarding.PTROnBoardingDialog
import com.brabevel.core.map.views.rate.RateYourExperienceDialog
import com.brabevel.core.map.views.search.SearchFragment
import com.brabevel.core.map.views.welcome_dialog.PTRWelcomeDialog
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.util.PointrExecutor
import com.brabevel.core.util.extensions.ptrHandleLocationRequest
import com.brabevel.core.util.extensions.ptrOpenLocationSettings
import java.util.concurrent.ScheduledFuture

class PTRMapWidgetFragment : PTRFragment() {

    private var configuration: PTRMapWidgetConfiguration? = null
    internal var mapWidgetBinding: FragmentMapWidgetBinding? = null
        private set

    /**
     * True while navigation is loading, as reported by [isLoadingNavigation]
     */
    private var analyticsEnabled = false

    var pendingAction: (() -> Unit)? = null

    private var dialog: Dialog? = null
    private var webViewDialog: FullScreenWebViewDialog? = null

    // Map and search fragments
    private var mapFragment: PTRMapFragment? = null
    private var searchFragment: SearchFragment? = null

    // Callbacks
    private var mapEventsHandler2: MapEventsHandler? = null


    // Pending task handlers
    /**
     * Its pending operations run from onCreate when onboarding is not shown
     */
    private val obReadyTaskHandler: PendingTasksHandler = PendingTasksHandler()


    // Event handlers
    private val markMyCarEventsHandler = PTRHandler()

    private val levelSelectorEventsHandler = PTRHandler()

    private val mapEventsHandler: PTRHandler = PTRHandler()

    private val uiEventsHandler = PTRHandler()

    private val widgetEventsHandler = PTRHandler()

    /**
     * Executor used to run work on the UI thread
     */
    private val uiExecutor: PointrExecutor = PointrExecutor.getExecutor()

    private val mapDidEndLoadingTaskHandler: PendingTasksHandler = PendingTasksHandler()

    private val actionPendingTasksHandler: PendingTasksHandler = PendingTasksHandler()

    /**
     * Indicates should show tracking mode toast
     */

    private var shouldShowTrackingModeToast = false


    /**
     * Map animation type; widget components are hidden only for flyOver
     */
    private var animationType: PTRMapAnimationType? = null


    private lateinit var locationSettingsLauncher: ActivityResultLauncher<IntentSenderRequest>

    /**
     * Deals with the [PTRBaseError] raised during the path session. Location services are requested, or a retry
     * action that asks for the missing permission or service is attached to the advertised UI error.
     *
     * @param theError [PTRBaseError] that tells what went wrong during the path session.
     * @param action retry action used for other errors; a default one is used when null.
     */
    internal fun handlePathSessionError(
            theError: PTRBaseError,
            action: (() -> Unit)?
    ) {


        if (theError.cause == ErrorCause.LocationServicesNotEnabled) {
            // A null exception means there is nothing the user can resolve, so no settings prompt
            // is launched.
            requireActivity().ptrHandleLocationRequest { exception: ResolvableApiException? ->
                if (exception == null) {
                    return@ptrHandleLocationRequest
                }

                // locationSettingsLauncher is lateinit, so reaching this before it is assigned
                // throws UninitializedPropertyAccessException.
                locationSettingsLauncher.launch(IntentSenderRequest.Builder(exception.resolution).build())
            }
            // A location services error never reaches the UI error path below; only the settings
            // request is made.
            return
        }


        // For the four permission causes the caller's action is ignored. Each built action checks
        // the state again when it runs, so a retry after the user has already fixed it does
        // nothing.
        val retryAction: () -> Unit = when (theError.cause) {
            ErrorCause.BluetoothNotEnabled -> {
                {
                    pointr?.permissionManager?.let {
                        if (!it.isBluetoothServicesEnabled) {
                            pointr?.permissionManager?.requestBluetoothService()
                        }
                    }
                }
            }
            ErrorCause.AccuracyAuthorizationNotGranted -> {
                {
                    pointr?.permissionManager?.let {
                        if (!it.hasLocationPermissionAlwaysOrWhileInUse &&
                                pointr?.permissionManager?.hasLocationPermissionNotPrecise == true) {
                            requireActivity().ptrOpenLocationSettings()
                        }
                    }
                }

            }
            ErrorCause.LocationPermissionsNotGranted -> {
                {
                    pointr?.permissionManager?.let {
                        if (!it.hasLocationPermissionAlwaysOrWhileInUse) {
                            requireActivity().ptrOpenLocationSettings()
                        }
                    }
                }
            }
            ErrorCause.BluetoothPermissionsNotGranted -> {
                {
                    pointr?.permissionManager?.let {
                        if (!it.hasBluetoothPermission) {
                            requireActivity().ptrOpenLocationSettings()
                        }
                    }
                }
            }
            else -> action
                    ?: PathSessionDefaultRetryAction
        }

        val uiError = PTRUIError(theError.cause)

        // Every error advertised from here is marked as a navigation error.
        uiError.errorIntent = ErrorIntent.NAVIGATE
        uiError.setAsPathFindingError(retryAction)
        this.advertise(PathSessionErrorOperation(uiError))

    }

    /**
     * This function handle pending dialog to show bewteen path
     * session / PTR Map appareance
     */

    internal fun handleRateDialogAfterPathfinding() {
        // The flag lives in the companion object, so it is shared by all instances. It is cleared
        // before the dialog is shown, so one setting of the flag gives at most one dialog.
        if (showRateDialogAfterPathfinding && this.shouldShowRatingPopup()) {
            showRateDialogAfterPathfinding = false
            this.showRateUsDialog()
        } else {
            Plog.w("No need to show rate dialog after pathfinding done.")
        }
    }


    /**
     * hide widget toast message
     */
    internal fun hideToastMessage() {
        // The view is only changed on the UI thread; from any other thread the change is posted to
        // the UI executor.
        if (!PointrExecutor.isUiThread()) uiExecutor.runOnUiThread(MapWidgetFragmentRunnable(this, 4)) else mapWidgetBinding?.toastMessageCard?.visibility = View.GONE
    }

    /**
     * Hides widget components when the animation type is flyOver
     */
    internal fun hideWidgetComponents() {
        when (animationType) {
            PTRMapAnimationType.flyOver -> {
                // The toast state is captured before the components are hidden, and it defaults to
                // true when there is no tracking mode handler.
                shouldShowTrackingModeToast = trackingModeEventsHandler?.shouldShowTrackingModeToast ?: true
                uiExecutor.runOnUiThread(MapWidgetFragmentRunnable(this, 0))
            }

            else ->
                return
        }
    }


    /**
     * Check if analyics enabled on SDK configuration
     * @return true if analytics enabled by developer, false otherwise.
     */

    internal fun isAnalyticsEnabled(): Boolean = pointr?.configurationManager?.globalConfiguration?.let { config ->
        config.analyticsConfiguration?.let { analyticsConfig ->
            analyticsConfig.isEnabled
        }
    } ?: false


    /**
     * Check if blueDot visible on the Map
     */
    fun isBlueDotOnScreen() : Boolean {

         // Returns false when there is no last position, no map view or no view size.
         val position = lastScreenPosition ?: return false
         val screenWidth = mapFragment?.mapView?.width ?: return false
         val screenHeight = mapFragment?.mapView?.height ?: return false

         // The edges count as on screen: with a width of 1080, x = 1080 is inside and x = 1080.5
         // is not.
         if(position.x >= 0f && position.x <= screenWidth
             && position.y >= 0f && position.y <= screenHeight){
             return true
         }
         return false
     }



    internal fun isLoadingNavigation(): Boolean {
        return this.analyticsEnabled
    }

    /**
     * Check if RateYourExperience popup already completed
     */

    internal fun isRateExperienceMade(): Boolean {
        // A missing key or a missing Pointr instance reads as not completed.
        return pointr?.keyValueStore?.getCommonBoolean("POINTR_RATE_EXPERIENCE_FINISHED") ?: false
    }

    /**
     * Check if rating popup enabled
     * @return true unless the UI configuration disables it
     */

    internal fun isRatingPopupEnabled(): Boolean {
        // With no global UI configuration the popup counts as enabled.
        return globalUiConfiguration?.isRatingPopupEnabled ?: true
    }

    /**
     * Advertises the mark my car operation through the action task handler
     */

    internal fun markMyCar() {
        // Nothing is advertised once the binding has been cleared in onDestroyView.
        actionPendingTasksHandler.handle {
            mapWidgetBinding?.markMyCarSheet?.let {
                val pt = Pointr.getPointr()
                // Mark is used when there is no Pointr instance or no stored car feature;
                // otherwise the existing mark is edited.
                val currentState = if (pt == null || pt.myCarFeature == null) MarkMyCarDetailsEvent.Mark else MarkMyCarDetailsEvent.Edit

                this.advertise(MarkMyCarOperation(it, currentState))
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A restored instance is removed when either permission is missing. commit() only
        // schedules the removal, so the rest of onCreate still runs.
        if (savedInstanceState != null && (pointr?.permissionManager?.hasBluetoothPermission == false || pointr?.permissionManager?.hasLocationPermissionAlways == false)) {
            activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commit()
        }

        configuration = arguments?.getParcelable<PTRMapWidgetConfiguration>("CONFIG_BUNDLE_KEY") ?: PTRMapWidgetConfiguration.defaultConfiguration()

        // The widget configuration takes precedence over the global one. The result is null when
        // neither sets the option.
        val onBoardingEnabled = configuration?.isOnboardingEnabled ?: globalUiConfiguration?.isOnboardingEnabled


        // Only an explicit false skips onboarding; null goes on to the stored onboarding state.
        if (onBoardingEnabled == false) {
            obReadyTaskHandler.runPendingOperations()
            return
        }

        // A missing stored flag or a missing Pointr instance is treated as onboarding not done.
        if (pointr?.keyValueStore?.getCommonBoolean("POINTR_ON_BOARDING_STATE") != true) {

            // When neither configuration sets the splash option, the splash is shown and onCreate
            // ends here.
            val isSplashEnabled = configuration?.isSplashScreenEnabled ?: globalUiConfiguration?.isSplashScreenEnabled ?: run {
                setSplashVisible(true)
                return
            }

            if (!isSplashEnabled) {
                setSplashVisible(true)
            }


        } else {
            obReadyTaskHandler.runPendingOperations()
        }


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        mapWidgetBinding = FragmentMapWidgetBinding.inflate(inflater, container)

        // The binding was assigned on the line above, so it is non-null here.
        return mapWidgetBinding!!.root


    }


    override fun onDestroyView() {
        Plog.v("--> PTRMapWidget destroy view")

        // Dismiss dialogs and cancel pending work
        welcomeDialog?.dismiss()
        onBoardingDialog?.dismiss()
        rateYourExperienceDialog?.dismiss()
        // cancel(true) also interrupts the task if it is already running.
        scheduledFuture?.cancel(true)

        // Pending and queued UI work is cancelled before the binding is cleared below.
        mapDidEndLoadingTaskHandler.cancelOperations()
        uiExecutor.cancelJobs()

        // The analytics manager is removed as a listener only when it implements
        // SearchEventsListener.
        val analyticsListener = pointr?.analyticsManager as? SearchEventsListener

        analyticsListener?.let { removeListener(it) }

        dialog?.dismiss()
        webViewDialog?.dismiss()

        // Clean events handlers to prevent leaks
        setTrackingModeEventsHandler(null)
        setRouteSummaryEventsHandler(null)
        setPoiDetailEventsHandler(null)
        setPathFindingEventsHandler(null)
        setPathUpdatesEventsHandler(null)
        setExitButtonEventsHandler(null)
        setInfoButtonEventsHandler(null)
        setLevelSelectorEventsHandler(null)
        setSearchEventsHandler(null)
        setLocationUpdatesEventsHandler(null)
        setMapEventsHandler(null)

        //Clean references
        searchFragment = null
        mapFragment = null
        configuration = null
        // After this, calls that read the binding through ?. do nothing until onCreateView runs
        // again.
        mapWidgetBinding = null

        // The parent is destroyed last, after all local references are released.
        super.onDestroyView()
    }



    /**
     * These fields outlive any one fragment and are shared by all instances. onDestroyView
     * dismisses the dialogs but does not set these fields to null.
     */
    companion object {
        var showRateDialogAfterPathfinding = false // This variable to show rate popup after getting a path

        private var welcomeDialog: PTRWelcomeDialog? = null
        private var onBoardingDialog: PTROnBoardingDialog? = null
        private var rateYourExperienceDialog: RateYourExperienceDialog? = null
        private var scheduledFuture: ScheduledFuture<*>? = null
    }
}
