package com.brabevel.core.map.views

import android.Manifest
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.brabevel.FragmentMapWidgetBinding
import com.brabevel.PointrSiteLoader
import com.brabevel.core.configuration.UserInterfaceConfiguration
import com.brabevel.core.management.Pointr
import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.Level
import com.brabevel.core.management.models.PTRDeepLinkActionType
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.handlers.ExitButtonEventsHandler
import com.brabevel.core.map.handlers.LevelSelectorEventsHandler
import com.brabevel.core.map.handlers.LocationUpdatesEventsHandler
import com.brabevel.core.map.handlers.MapEventsHandler
import com.brabevel.core.map.handlers.MapWidgetEventsHandler
import com.brabevel.core.map.handlers.MarkMyCarDetailsEventsHandler
import com.brabevel.core.map.handlers.PathFindingEventsHandler
import com.brabevel.core.map.handlers.PathUpdatesEventHandler
import com.brabevel.core.map.handlers.PoiDetailsEventsHandler
import com.brabevel.core.map.handlers.RouteSummaryEventsHandler
import com.brabevel.core.map.handlers.SearchEventsHandler
import com.brabevel.core.map.handlers.ToastMessageEventsHandler
import com.brabevel.core.map.handlers.TrackingModeEventsHandler
import com.brabevel.core.map.helpers.PTRHandler
import com.brabevel.core.map.helpers.PendingTasksHandler
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.PTRDeepLinkAction
import com.brabevel.core.map.models.PTRTheme
import com.brabevel.core.map.models.PoiDetailViewAction
import com.brabevel.core.map.models.ToastMessageModel
import com.brabevel.core.map.models.error.ErrorCategory
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.models.events_listeners.InfoButtonEventsListener
import com.brabevel.core.map.models.events_listeners.MarkMyCarButtonEventsListener
import com.brabevel.core.map.viewmodels.PTRMapWidgetConfiguration
import com.brabevel.core.map.views.helper_views.PTRFragment
import com.brabevel.core.map.views.info.FullScreenWebViewDialog
import com.brabevel.core.map.views.onboarding.PTROnBoardingDialog
import com.brabevel.core.map.views.rate.RateYourExperienceDialog
import com.brabevel.core.map.views.search.SearchFragment
import com.brabevel.core.map.views.tracking_mode.PTRMapTrackingModeButton
import com.brabevel.core.map.views.welcome_dialog.PTRWelcomeDialog
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.poi.models.Poi
import com.brabevel.core.util.PTRAdvertiserImpl
import com.brabevel.core.util.PointrExecutor
import com.brabevel.core.util.extensions.ptrHandleLocationRequest
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledFuture

/**
 * Companion fields below are process-wide and shared across every instance of this fragment,
 * including recreated ones.
 */
class PTRMapWidgetFragment : PTRFragment() {

    companion object {

        /*
         * Variable for global theme of UI
         */
        private var theme: PTRTheme? = null
        private fun getGlobalUiConfiguration(): UserInterfaceConfiguration? = Pointr.pointr?.configurationManager?.globalConfiguration?.userInterfaceConfiguration

        internal var isFirstSessionFlag = false

        internal var isOnboardingShown: Boolean = false
        internal var dialogDismissed: Boolean = false

        private var welcomeDialog: PTRWelcomeDialog? = null
        private var onBoardingDialog: PTROnBoardingDialog? = null
        private var rateExperienceDialog: RateYourExperienceDialog? = null
        private var rateExperienceFuture: ScheduledFuture<*>? = null

        internal var isFirstLaunch: Boolean = true

        @JvmStatic
        fun newInstance(configuration: PTRMapWidgetConfiguration?): PTRMapWidgetFragment =
            PTRMapWidgetFragment().apply {
                // The configuration is assigned straight to the new instance's field.
                this.configuration = configuration
            }

        /**
         * A null completion makes these error reporters do nothing.
         */
        private fun invokeMapViewBindingError(completion: ((PTRBaseError) -> Unit)?) {
            completion?.invoke(PTRBaseError(ErrorCause.MapViewBindingNull))
        }
        private fun invokePoiDetailsError(completion: ((PTRBaseError) -> Unit)?) {
            completion?.invoke(PTRBaseError(ErrorCause.CouldntFetchPoiDetails))
        }
    }

    private var animationType: PTRMapAnimationType? = null
    private var trackingModeButton: PTRMapTrackingModeButton? = null
    private var configuration: PTRMapWidgetConfiguration? = null
    internal var mapWidgetBinding: FragmentMapWidgetBinding? = null
    private val permissionStateFlow: Lazy<PollStatus>
    private val locationStateFlow: Lazy<PollStatus>
    private val wayfindingStateFlow: Lazy<PollStatus>
    private val servicesStateListener: ServicesStateListener
    private var userSelectedLevel: Level? = null
    private var userSelectedBuilding: Building? = null
    private var userSelectedPoi: Poi? = null
    private var userSelectedSite: Site? = null
    private var toastMessage: ToastMessageModel? = null
    private var shouldShowTrackingModeToast: Boolean = false
    private var userInteractionOccurred = false
    private var pendingAction: (() -> Unit)? = null
    private var deepLinkAction: PTRDeepLinkAction? = null
    private var analyticsEnabled = false
    private var dialog: Dialog? = null
    private var webViewDialog: FullScreenWebViewDialog? = null

    private var mapFragment: PTRMapFragment? = null
    private var searchFragment: SearchFragment? = null

    private val fragmentTag: String
    private val pendingTasks: PendingTasksHandler
    private val obReadyTaskHandler: PendingTasksHandler
    private val executorService: ExecutorService

    // Action Listeners
    internal var mapWidgetEventsHandler: MapWidgetEventsHandler? by PTRHandler()
    var searchEventsHandler: SearchEventsHandler? by PTRHandler()
    var poiDetailEventsHandler: PoiDetailsEventsHandler? by PTRHandler()
    var markMyCarEventsHandler: MarkMyCarDetailsEventsHandler? by PTRHandler()
    var routeSummaryEventsHandler: RouteSummaryEventsHandler? by PTRHandler()
    var levelSelectorEventsHandler: LevelSelectorEventsHandler? by PTRHandler()
    var pathFindingEventsHandler: PathFindingEventsHandler? by PTRHandler()
    var pathUpdatesEventsHandler: PathUpdatesEventHandler? by PTRHandler()
    var mapEventsHandler: MapEventsHandler? by PTRHandler()
    var markMyCarButtonEventsHandler: MarkMyCarButtonEventsListener? by PTRHandler()
    var exitButtonEventsHandler: ExitButtonEventsHandler? by PTRHandler()
    var infoButtonEventsHandler: InfoButtonEventsListener? by PTRHandler()
    var locationUpdatesEventsHandler: LocationUpdatesEventsHandler? by PTRHandler()
    private var mapEventsHandler2: MapEventsHandler? = null
    var trackingModeEventsHandler: TrackingModeEventsHandler? by PTRHandler()
    var toastMessageEventsHandler: ToastMessageEventsHandler? by PTRHandler()

    private val uiExecutor: PointrExecutor
    private val locationServicesStateListenerForWayfinding: LocationServicesStateListenerForWayfinding
    private val mapDidEndLoadingTaskHandler: PendingTasksHandler
    private val actionPendingTasksHandler: PendingTasksHandler
    private lateinit var advertiser: PTRAdvertiserImpl
    private lateinit var ptrMapWidgetDataManager: PointrSiteLoader

    private val splashDelayMillis: Long
    private val rateExperienceDelayMillis: Long

    private fun continueAfterPermissions(
        fragment: PTRMapWidgetFragment,
        results: Map<String, Boolean>,
    ) {
        // The onboarding state is saved before any service check, and the permission results are
        // never read, so it is stored whether or not the user granted anything.
        fragment.pointr?.keyValueStore?.putCommonBoolean("POINTR_ON_BOARDING_STATE", true)
        // Location services are only prompted for when permission is already held. Pending
        // operations then resume from that prompt's callback, so in this path the Bluetooth check
        // below is never reached.
        if (fragment.pointr?.permissionManager?.isLocationServicesEnabled == false && fragment.pointr?.permissionManager?.hasLocationPermissionAlwaysOrWhileInUse == true) {
            fragment.requireActivity().ptrHandleLocationRequest {
                fragment.obReadyTaskHandler.runPendingOperations()
            }
            return
        }
        // The system prompt to turn Bluetooth on; pending operations resume from
        // bluetoothEnableLauncher once it returns.
        if (fragment.pointr?.permissionManager?.hasBluetoothPermission == true && fragment.pointr?.permissionManager?.isBluetoothServicesEnabled == false) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            fragment.bluetoothEnableLauncher.launch(enableBtIntent)
            return
        }
        // Reached only when neither a location nor a Bluetooth prompt was needed.
        fragment.obReadyTaskHandler.runPendingOperations()
    }

    /**
     * The Activity Result API requires registration before the fragment is started, so these
     * launchers are created as property initializers.
     */
    private val permissionsRequests = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { results ->
        continueAfterPermissions(this, results)
    }

    /**
     * Its result is handed to onBluetoothPermissionResult, which ignores the result and only
     * re-checks Bluetooth state.
     */
    private val locationServicesRequest = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onBluetoothPermissionResult(this, result)
    }

    /**
     * The result code is ignored, so pending operations run whether or not the user turned
     * Bluetooth on.
     */
    private val bluetoothEnableLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        obReadyTaskHandler.runPendingOperations()
    }

    /**
     * Only the current Bluetooth permission and service state decide the next step; the activity
     * result is not read.
     */
    private fun onBluetoothPermissionResult(
        fragment: PTRMapWidgetFragment,
        result: ActivityResult,
    ) {
        if (fragment.pointr?.permissionManager?.hasBluetoothPermission == true && fragment.pointr?.permissionManager?.isBluetoothServicesEnabled == false) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            fragment.bluetoothEnableLauncher.launch(enableBtIntent)
            return
        }
        fragment.obReadyTaskHandler.runPendingOperations()
    }

    private fun showDialogOrOnboarding(fragment: PTRMapWidgetFragment) {
        // The splash is hidden first so whichever dialog follows is not left behind it.
        fragment.mapWidgetBinding?.widgetSplash?.visibility = View.GONE

        // The deep link type decides the start. A site link asks the user first, and its two
        // callbacks start onboarding with false and true respectively.
        when (fragment.deepLinkAction?.type) {
            PTRDeepLinkActionType.Site -> {
                // Handle site deeplinking
                fragment.showDeepLinkDialog(
                    { fragment.startOnboarding(false) },
                    { fragment.startOnboarding(true) },
                )
                // Set right after the dialog is shown, before the user has answered it.
                isFirstSessionFlag = true
            }

            PTRDeepLinkActionType.NavigationToMarkedCar -> {
                // With no marked car, onboarding is not started. The flag is set so it is treated
                // as already shown.
                if (Pointr.pointr?.myCarFeature == null) {
                    fragment.showNoCarMarkedDialog(
                        {
                            onBoardingDialog?.dismiss()
                            onBoardingDialog = null
                        },
                    )
                    isOnboardingShown = true
                    return
                }
                fragment.startOnboarding(false)
            }

            else -> {
                fragment.startOnboarding(true)
            }
        }
    }

    /**
     * Only the permissions still missing are requested. An empty list skips the dialog, records
     * onboarding as done and runs pending operations at once.
     */
    internal fun showOnPermissionsDialog() {
        val permissionArray =
            ArrayList<String>()
        if (pointr?.permissionManager?.hasLocationPermissionWhileInUse == false) {
            permissionArray.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from Android 12 (API
        // 31), so older versions never ask for them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && pointr?.permissionManager?.hasBluetoothPermission == false) {
            permissionArray.add(Manifest.permission.BLUETOOTH_SCAN)
            permissionArray.add(Manifest.permission.BLUETOOTH_CONNECT)
        }

        if (permissionArray.isNotEmpty()) {
            // The dialog reference lives in the companion and is shared by every instance, so the
            // old dialog is dismissed before it is replaced.
            onBoardingDialog?.dismiss()
            val defaultPrivacyPolicyUrl = "https://www.vendor.example/technology/privacy-and-security"
            // The URL is resolved in this order: onboarding configuration (only when onboarding is
            // enabled), then global UI configuration, then the default.
            val privacyPolicyUrl = if (configuration?.isOnboardingEnabled == true) {
                // privacy policy url from configuration, then from global configuration
                configuration?.onBoardingConfiguration?.privacyPolicyUrlString
                    ?: getGlobalUiConfiguration()?.privacyPolicyUrl
                    ?: defaultPrivacyPolicyUrl
            } else {
                // privacy policy url from global configuration
                getGlobalUiConfiguration()?.privacyPolicyUrl ?: defaultPrivacyPolicyUrl
            }
            val thePermissionsDialog = PTROnBoardingDialog(
                requireContext(),
                this@PTRMapWidgetFragment.appTitle,
                privacyPolicyUrl,
            ) {
                permissionsRequests.launch(
                    permissionArray.toTypedArray(),
                )
            }

            // The dialog can't be cancelled, so the user leaves it only through the permission
            // request.
            thePermissionsDialog.setCancelable(false)
            thePermissionsDialog.setCanceledOnTouchOutside(false)
            onBoardingDialog = thePermissionsDialog
            // With a configured top image the dialog shows at once. Otherwise it waits for the
            // logo, if any, so it opens with that image.
            if (configuration?.isOnboardingEnabled == true && configuration?.onBoardingConfiguration?.topImageResId != null) {
                uiExecutor.runOnUiThread {
                    thePermissionsDialog.show()
                    thePermissionsDialog.isUiReady = true
                }
            } else {
                when {
                    getLogoUrl().isNullOrBlank() -> uiExecutor.runOnUiThread {
                        thePermissionsDialog.show()
                        thePermissionsDialog.isUiReady = true
                    }

                    else -> Glide
                        .with(requireContext())
                        .load(getLogoUrl())
                        .listener(
                            object : RequestListener<Drawable> {
                                // A failed logo load still shows the dialog, just without the
                                // image. Returning false leaves Glide's own handling unchanged.
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    isFirstResource: Boolean,
                                ): Boolean {
                                    // Glide may call back off the main thread, so showing is
                                    // posted to the UI thread.
                                    uiExecutor.runOnUiThread {
                                        thePermissionsDialog.isUiReady = true
                                        // The guard keeps the dialog from being shown a second
                                        // time if it is already up.
                                        if (!thePermissionsDialog.isShowing) {
                                            thePermissionsDialog.show()
                                        }
                                    }
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean,
                                ): Boolean {
                                    uiExecutor.runOnUiThread {
                                        // The resource can be null, in which case the dialog keeps
                                        // its default image.
                                        resource?.let { thePermissionsDialog.setImage(it) }
                                        thePermissionsDialog.isUiReady = true
                                        if (!thePermissionsDialog.isShowing) {
                                            thePermissionsDialog.show()
                                        }
                                    }
                                    return false
                                }
                            },
                        )
                        .submit()
                }
            }
        } else {
            // Nothing is left to request, so onboarding is recorded as complete.
            pointr?.keyValueStore?.putCommonBoolean("POINTR_ON_BOARDING_STATE", true)
            obReadyTaskHandler.runPendingOperations()
        }
    }

    internal fun closePathAndPoiDetails() {
        // The arrival-close handler is only told when a path session is active.
        mapFragment?.pathWorker?.session?.let {
            pathFindingEventsHandler?.handleDidTapCloseWhenArrived()
        }

        val views = mapWidgetBinding
        if (views == null) {
            Plog.e(ErrorCategory.InternalError, ErrorCause.MapViewBindingNull)
            return
        }

        // poi details may not be visible always, check for availability
        val poi = mapFragment?.highlightedPoi ?: return

        poiDetailEventsHandler?.onPoiDetailViewAction(
            views.poiDetailsView,
            PoiDetailViewAction.Dismiss,
            poi,
        )
    }
}
