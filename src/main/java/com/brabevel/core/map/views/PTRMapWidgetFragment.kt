/*
 * Hosts the map widget: the fragment creates or finds the child PTRMapFragment, inflates and
 * themes the widget layout, and wires its event handlers. The public show*, loadAndSet and focus
 * methods resolve sites, buildings, levels and POIs through ptrMapWidgetDataManager, record the
 * result with setLocationContext, and hand the display work to pendingTasks so that requests made
 * early wait. Onboarding gates further work through obReadyTaskHandler and onBoardingTasks, which
 * are released after the welcome dialog, the permission prompts, location or Bluetooth prompts, or
 * a stored onboarding flag. UI events reach registered PTRListener objects through advertiser, and
 * several companion fields are shared by every instance. Order matters: onCreate reads
 * configuration and queues the start flow, onViewCreated attaches the map and sets up handlers,
 * and onDestroyView drops references.
 */
package com.brabevel.core.map.views

import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener
import com.brabevel.core.map.models.events_listeners.PoiDetailEventsListener
import com.brabevel.core.map.models.events_listeners.MarkMyCarDetailsEventsListener
import com.brabevel.core.map.models.events_listeners.MapEventsListener
import com.brabevel.core.map.models.events_listeners.ToastMessageEventsListener
import android.Manifest
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IdRes
import androidx.core.animation.doOnEnd
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import com.brabevel.FragmentMapWidgetBinding
import com.brabevel.MapDataWorker
import com.brabevel.MapWidgetNotifier
import com.brabevel.BlueDotLocationEngine
import com.brabevel.PointrSiteLoader
import com.brabevel.SplashScreenBinding
import com.brabevel.core.analytics.model.PTRPoiEventOrigin
import com.brabevel.core.analytics.model.PTRPoiInteractionEventAction
import com.brabevel.core.configuration.MutableConfiguration
import com.brabevel.core.configuration.UserInterfaceConfiguration
import com.brabevel.core.geometry.GeoPoint
import com.brabevel.core.management.BluetoothServiceState
import com.brabevel.core.management.ConfigurationManager
import com.brabevel.core.management.PTRListener
import com.brabevel.core.management.PermissionManager
import com.brabevel.core.management.Pointr
import com.brabevel.core.management.PtrDataLoadState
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
import com.brabevel.core.map.helpers.AnimUtils
import com.brabevel.core.map.helpers.PTRHandler
import com.brabevel.core.map.helpers.PendingTasksHandler
import com.brabevel.core.map.helpers.extensions.setMargins
import com.brabevel.core.map.helpers.extensions.setViewVisible
import com.brabevel.core.map.models.MapTrackingMode
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.PTRDeepLinkAction
import com.brabevel.core.map.models.PTRDeepLinkPoiAction
import com.brabevel.core.map.models.PTRDeepLinkPoiLocation
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.PTRMapViewMarker
import com.brabevel.core.map.models.PTRTheme
import com.brabevel.core.map.models.PTRUIDialogType
import com.brabevel.core.map.models.PTRUIError
import com.brabevel.core.map.models.PoiDetailViewAction
import com.brabevel.core.map.models.PoiDetailsModel
import com.brabevel.core.map.models.RouteSummaryViewAction
import com.brabevel.core.map.models.ToastMessageModel
import com.brabevel.core.map.models.error.ErrorCategory
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.models.error.ErrorIntent
import com.brabevel.core.map.models.events_listeners.InfoButtonEventsListener
import com.brabevel.core.map.models.events_listeners.MarkMyCarButtonEventsListener
import com.brabevel.core.map.models.events_listeners.MarkMyCarDetailsEvent
import com.brabevel.core.map.models.events_listeners.SearchEventsListener
import com.brabevel.core.map.models.events_listeners.TrackingModeEventsListener
import com.brabevel.core.map.models.imageId
import com.brabevel.core.map.models.messageId
import com.brabevel.core.map.models.titleId
import com.brabevel.core.map.viewmodels.PTRMapWidgetConfiguration
import com.brabevel.core.map.views.helper_views.PTRDialog
import com.brabevel.core.map.views.helper_views.PTRDialog.PtrDialogButtonModel
import com.brabevel.core.map.views.helper_views.PTRDialog.PtrDialogModel
import com.brabevel.core.map.views.helper_views.PTRFragment
import com.brabevel.core.map.views.info.FullScreenWebViewDialog
import com.brabevel.core.map.views.onboarding.PTROnBoardingDialog
import com.brabevel.core.map.views.onboarding.PTRSteppedWarningDialog
import com.brabevel.core.map.views.pathfinding.MarkMyCarBottomSheet
import com.brabevel.core.map.views.poi.PoiDetailsView
import com.brabevel.core.map.views.rate.RateFeedBackDialog
import com.brabevel.core.map.views.rate.RateYourExperienceDialog
import com.brabevel.core.map.views.rate.ThankYouDialog
import com.brabevel.core.map.views.search.SearchFragment
import com.brabevel.core.map.views.tracking_mode.PTRMapTrackingModeButton
import com.brabevel.core.map.views.welcome_dialog.PTRWelcomeDialog
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.pathfinding.model.Path
import com.brabevel.core.pathfinding.session.PathSession
import com.brabevel.core.poi.models.Poi
import com.brabevel.core.positioning.model.CalculatedLocation
import com.brabevel.core.positioning.model.LocationAware
import com.brabevel.core.positioning.model.PositioningTypes
import com.brabevel.core.util.PTRAdvertiserImpl
import com.brabevel.core.util.PointrExecutor
import com.brabevel.core.util.extensions.getDrawableWithTintColor
import com.brabevel.core.util.extensions.ptrHandleLocationRequest
import com.brabevel.core.util.extensions.ptrOpenLocationSettings
import com.brabevel.core.util.internal.advertise
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.galnotro.forumevents.R
import com.google.android.gms.common.api.ResolvableApiException
import com.mapbox.mapboxsdk.geometry.LatLng
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import kotlin.reflect.KProperty

/**
 * Extends PTRFragment and overrides its handleOnResume and handleOnStop hooks. The init block near
 * the middle of the class installs a MapWidgetEventsHandler at construction, before any lifecycle
 * callback runs.
 */
class PTRMapWidgetFragment : PTRFragment() {

    /**
     * Holds static helpers and process-wide state. The theme, the dialog fields and the flags
     * declared here are shared by every widget instance, so a value that one widget sets is still
     * seen by the next widget created in the same process.
     */
    companion object {

        @JvmStatic
        fun onBluetoothPermissionResult(
            fragment: PTRMapWidgetFragment,
            result: ActivityResult,
        ) {
            // If Bluetooth permission is granted but the adapter is off, it asks the system to
            // enable Bluetooth and returns, and the result of that launcher later releases
            // obReadyTaskHandler. In every other case, including a missing SDK object, the waiting
            // work is released at once. The result argument is not read.
            if (fragment.pointr?.permissionManager?.hasBluetoothPermission == true && fragment.pointr?.permissionManager?.isBluetoothServicesEnabled() == false) {
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                fragment.bluetoothEnableLauncher.launch(enableBtIntent)
                return
            }
            fragment.obReadyTaskHandler.runPendingOperations()
        }
        /**
         * Click handler for the Remove button of the car confirmation dialog. It takes the stored
         * car feature off the map, clears it on the SDK object so later Mark/Edit checks see no
         * car, refreshes the car sheet and closes the dialog.
         */
        @JvmStatic
        fun removeMyCarFeature(
            fragment: PTRMapWidgetFragment,
            dialogInterface: DialogInterface,
            btn: Int
        ) {
            Pointr.getPointr()?.myCarFeature?.let {
                fragment.mapFragment?.removeFeatures(arrayListOf(it))
            }

            // Cleared only after the map removal above, because that removal reads the feature
            // from this same field.
            Pointr.getPointr()?.myCarFeature = null

            fragment.mapWidgetBinding?.markMyCarSheet?.updateView()
            dialogInterface.dismiss()
        }
        @JvmStatic
        internal fun showOnBoardingDialog(
            thePermissionsDialog: PTROnBoardingDialog,
            fragment: PTRMapWidgetFragment,
        ) {
            // Shows the dialog only when it is not already on screen. The configured top image is
            // then loaded into its way-finder image, and Glide puts default_icon there when the
            // load fails.
            if (!thePermissionsDialog.isShowing) {
                thePermissionsDialog.show()
                Glide.with(fragment.requireContext())
                    .load(fragment.configuration?.onBoardingConfiguration?.topImageResId)
                    .error(R.drawable.default_icon)
                    .into(thePermissionsDialog.binding.wayFinderImage)
            }
        }


        /**
         * Shared by every widget: a read returns the custom theme when one was set, else
         * PTRTheme.defaultTheme. Assigning a value stores it as the custom theme, so views themed
         * afterwards use it.
         */
        var theme: PTRTheme
            get() = customTheme ?: PTRTheme.defaultTheme
            set(value) {
                customTheme = value
            }
        /**
         * Null when there is no SDK object, configuration manager or global configuration. Every
         * caller then supplies its own fallback, such as 45 degrees of tilt or true for the info
         * button.
         */
        private fun getGlobalUiConfiguration(): UserInterfaceConfiguration? = Pointr.getPointr()?.configurationManager?.globalConfiguration?.userInterfaceConfiguration
        /**
         * Set to true when a site deep link starts the session in showDialogOrOnboarding. Since it
         * lives in the companion, the value outlives the widget that set it.
         */
        internal var isFirstSessionFlag = false
        /**
         * Set when the no-car dialog first appears. showNoCarMarkedDialog returns early while it
         * is true, so that dialog shows at most once per process, across widget instances.
         */
        var isOnboardingShown: Boolean = false
        internal var dialogDismissed: Boolean = false
        /**
         * The welcome, onboarding and rating dialogs are kept in the companion, so there is one
         * reference of each per process. The code dismisses a previous dialog before storing a new
         * one, and onDestroyView dismisses them.
         */
        private var welcomeDialog: PTRWelcomeDialog? = null
        private var onBoardingDialog: PTROnBoardingDialog? = null
        private var rateExperienceDialog: RateYourExperienceDialog? = null
        internal var isFirstLaunch: Boolean = true
    
    
        /**
         * Armed by handleRateExperience and cleared by handleRateDialogAfterPathfinding when the
         * rating dialog is actually shown.
         */
        var showRateDialogAfterPathfinding = false // This variable to show rate popup after getting a path
        private var rateYourExperienceDialog: RateYourExperienceDialog? = null
        /**
         * onDestroyView cancels it with interruption, so a task that is already running is
         * interrupted too.
         */
        private var scheduledFuture: ScheduledFuture<*>? = null
    
        private var customTheme: PTRTheme? = null
        /**
         * Builds the widget synchronously, without waiting for configuration. The configuration is
         * stored in arguments under the key that onCreate and onViewCreated read. A new
         * PTRMapFragment gets only a weak back-reference to the widget, so the map does not keep
         * the widget alive.
         */
        @JvmStatic
        fun newInstance(configuration: PTRMapWidgetConfiguration = PTRMapWidgetConfiguration()): PTRMapWidgetFragment {

            val args = Bundle()
            args.putParcelable("CONFIG_BUNDLE_KEY", configuration)

            val fragment = PTRMapWidgetFragment()
            fragment.arguments = args

            // Created here so that onViewCreated finds the map fragment not yet added and attaches
            // it to mapFragmentHolder.
            fragment.mapFragment = PTRMapFragment()
            fragment.mapFragment?.setMapWidget(WeakReference(fragment))

            return fragment
        }

        /*
          Waits up to 5 seconds for the configuration, then builds the fragment on a background thread
          and delivers it on the main thread.
         */
        @JvmStatic
        fun newInstance(
            configuration: PTRMapWidgetConfiguration = PTRMapWidgetConfiguration(),
            fragmentManager: FragmentManager, @IdRes resourceId: Int, onComplete: (PTRMapWidgetFragment) -> Unit
        ) {

            // A progress placeholder left by an earlier call is removed first, so only one sits in
            // the container. show() later removes the placeholder added here by looking up the
            // same tag.
            fragmentManager.findFragmentByTag("PTR_Progress_Fragment_Tag")?.let {
                fragmentManager.beginTransaction()
                    .remove(it)
                    .commit()
            }
            fragmentManager
                .beginTransaction()
                .add(resourceId, ProgressFragment.newInstance(), "PTR_Progress_Fragment_Tag")
                .commit()
            // A single-thread executor used for this one task. shutdown() right after execute lets
            // the queued task finish and then releases the thread.
            val configExecutor: ExecutorService = Executors.newSingleThreadExecutor()
            configExecutor.execute {
                // Starts with zero permits, so tryAcquire blocks until the configuration listener
                // releases one or 5 seconds pass.
                val semaphore = Semaphore(0)
                val configurationListener = ConfigurationManager.Listener { semaphore.release() }
                // When the style URL is already present, the wait is skipped and the fragment is
                // built immediately.
                if (!isConfigurationReady) {
                    Pointr.getPointr()?.configurationManager?.addListener(configurationListener)
                    val acquired = semaphore.tryAcquire(5L, TimeUnit.SECONDS)
                    // The listener is removed whether or not it fired. After a timeout, a late
                    // configuration update therefore cannot release a permit on a semaphore that
                    // nobody waits on.
                    Pointr.getPointr()?.configurationManager?.removeListener(configurationListener)
                    if (!acquired) {
                        Plog.w("ConfigurationManager listener could not be triggered in 5 seconds")
                    }
                    // Checked again because a listener call does not by itself mean the style URL
                    // arrived. Whether or not it did, the fragment is still built and delivered.
                    if (!isConfigurationReady) {
                        Plog.w("Configuration is still not ready after waiting 5 seconds")
                    } else {
                        Plog.v("Configuration is ready")
                    }
                }

                val fragment = PTRMapWidgetFragment()
                val args = Bundle()
                args.putParcelable("CONFIG_BUNDLE_KEY", configuration)
                fragment.arguments = args

                fragment.mapFragment = PTRMapFragment()
                fragment.mapFragment?.setMapWidget(WeakReference(fragment))

                // onComplete runs on the main thread rather than on the executor thread, so the
                // callback can touch views and fragment managers.
                Handler(Looper.getMainLooper()).post { onComplete(fragment) }
            }
            configExecutor.shutdown()
        }
        val isConfigurationReady: Boolean
            get() {

                // True only when the global SDK configuration carries a non-blank style JSON URL.
                // Without an SDK object the chain gives null, which isNullOrBlank treats as blank,
                // so the result is false.
                return !Pointr.getPointr()?.configurationManager?.globalConfiguration
                    ?.sdkConfiguration?.styleJsonUrl.isNullOrBlank()
            }


    
    }
    /**
     * Set by each show* request that takes an animation type. hideLoaderOnUiThread and
     * hideWidgetComponents behave differently when it is flyOver.
     */
    private var animationType: PTRMapAnimationType? = null
    /**
     * addListener and removeListener forward TrackingModeEventsListener instances to it when it is
     * set; while it is null, those forwards do nothing.
     */
    private var trackingModeButton: PTRMapTrackingModeButton? = null
    /**
     * Read from arguments in onCreate, or again in onViewCreated when onDestroyView cleared it.
     * Most setup methods return early while it is null.
     */
    private var configuration: PTRMapWidgetConfiguration? = null
    /**
     * Exists from onCreateView until onDestroyView. Code that can run outside that window reaches
     * it through safe calls or returns early when it is null.
     */
    internal var mapWidgetBinding: FragmentMapWidgetBinding? = null
    /**
     * Registered in handleOnResume and removed in handleOnStop. Each Bluetooth service change
     * re-runs checkBluetoothAvailability, which shows or dismisses the Bluetooth-off toast.
     */
    private val servicesStateListener: PermissionManager.Listener = object : PermissionManager.Listener {

        override fun onBluetoothServiceStateUpdate(state: BluetoothServiceState) {
            checkBluetoothAvailability()
        }
    }
    /**
     * The four userSelected fields are written together by setLocationContext from whatever a
     * request resolved to.
     */
    internal var userSelectedLevel: Level? = null
    internal var userSelectedBuilding: Building? = null
    internal var userSelectedPoi: Poi? = null
    internal var userSelectedSite: Site? = null
    /**
     * The tracking-mode toast currently remembered. advertiseTrackingModeToastMessage dismisses it
     * before queueing another one.
     */
    private var toastMessage: ToastMessageModel? = null
    /**
     * Snapshot of the tracking handler's flag, taken by hideWidgetComponents during a fly-over and
     * given back to the handler by showWidgetComponents.
     */
    private var shouldShowTrackingModeToast: Boolean = false
    /**
     * Set to true when a POI, a category or a path is shown on request, and reset to false by
     * setLocationContext.
     */
    internal var userInteractionOccurred = false
    /**
     * The retry block of the latest identifier-based load that failed. The show* overloads store
     * it here and leave it to the host to call.
     */
    var pendingAction: (() -> Unit)? = null
    /**
     * Selects the start flow in showDialogOrOnboarding. It is set by performDeepLinkAction and by
     * showPoiDetails(poi).
     */
    private var deepLinkAction: PTRDeepLinkAction? = null
    /**
     * Acts as the navigation-loading flag. Both startNavigation overloads set it,
     * setLoadingNavigation writes it, and isLoadingNavigation reads it.
     * startNavigation(locationAware) refuses to start while it is true.
     */
    private var analyticsEnabled = false
    /**
     * The single error or info dialog on screen. Every show path dismisses the previous dialog
     * before storing a new one here.
     */
    internal var dialog: Dialog? = null
    private var webViewDialog: FullScreenWebViewDialog? = null
    /**
     * Set by newInstance, or looked up in mapFragmentHolder by onViewCreated; onDestroyView clears
     * it. Nearly every map operation goes through it with a safe call.
     */
    var mapFragment: PTRMapFragment? = null
    var searchFragment: SearchFragment? = null
    /**
     * Receives map display work from the show* methods. Within this class, handleOnBoardingStage
     * releases it when the welcome dialog is confirmed.
     */
    internal val pendingTasks = PendingTasksHandler()
    /**
     * Holds work that waits for onboarding permissions to settle. It is released after the
     * permission, location-settings or Bluetooth prompts, when no permission is missing, or
     * directly in onCreate when onboarding is off or already stored as done.
     */
    internal val obReadyTaskHandler = PendingTasksHandler()
    /**
     * A cached pool used to deliver onComplete(false) on early failures, off the caller's stack.
     */
    internal val executorService: ExecutorService = Executors.newCachedThreadPool()
    // Action Listeners
    internal var mapWidgetEventsHandler: MapWidgetEventsHandler? by PTRHandler(null)
    var searchEventsHandler: SearchEventsHandler? by PTRHandler(null)
    internal var poiDetailEventsHandler: PoiDetailsEventsHandler? by PTRHandler(null)
    var markMyCarEventsHandler: MarkMyCarDetailsEventsHandler? by PTRHandler(null)
    internal var routeSummaryEventsHandler: RouteSummaryEventsHandler? by PTRHandler(null)
    var levelSelectorEventsHandler: LevelSelectorEventsHandler? by PTRHandler(null)
    var pathFindingEventsHandler: PathFindingEventsHandler? by PTRHandler(null)
    internal var pathUpdatesEventsHandler: PathUpdatesEventHandler? by PTRHandler(null)
    var mapEventsHandler: MapEventsHandler? by PTRHandler(null)
    var markMyCarButtonEventsHandler: MarkMyCarButtonEventsListener? by PTRHandler(null)
    var exitButtonEventsHandler: ExitButtonEventsHandler? by PTRHandler(null)
    var infoButtonEventsHandler: InfoButtonEventsListener? by PTRHandler(null)
    var locationUpdatesEventsHandler: LocationUpdatesEventsHandler? by PTRHandler(null)
    /**
     * The fallback that showWidgetComponents uses when mapEventsHandler is null.
     */
    private var mapEventsHandler2: MapEventsHandler? = null
    internal var trackingModeEventsHandler: TrackingModeEventsHandler? by PTRHandler(null)
    internal var toastMessageEventsHandler: ToastMessageEventsHandler? by PTRHandler(null)
    /**
     * Runs blocks on the UI thread. onDestroyView cancels the jobs it still has waiting.
     */
    private val uiExecutor = PointrExecutor(PTRMapWidgetFragment::class.java.toString())
    val locationServicesStateListenerForWayfinding: PermissionManager.Listener = object : PermissionManager.Listener {

        override fun onLocationServiceStateUpdate(enabled: Boolean) {
            // Returns when the fragment is detached, because the location request needs an
            // activity. The request is made with an empty completion block.
            val activity = activity ?: return
            activity.ptrHandleLocationRequest { }
        }
    }
    /**
     * Holds the start flow queued in onCreate and the navigation starts. onDestroyView cancels
     * whatever is still waiting in it.
     */
    internal val mapDidEndLoadingTaskHandler = PendingTasksHandler()
    /**
     * Queues the mark-my-car advertisements made by markMyCar and selectMyCar.
     */
    private val actionPendingTasksHandler: PendingTasksHandler = PendingTasksHandler()
    /**
     * Fans events out to registered PTRListener objects. Each advertise block casts the listener
     * to the interface it needs and skips listeners of other types.
     */
    var advertiser = PTRAdvertiserImpl<PTRListener>()
    /**
     * Turns identifiers into site, building, level and POI objects, and reports the result or the
     * error through callbacks.
     */
    internal val ptrMapWidgetDataManager = PointrSiteLoader()
    /**
     * Runs after the multi-permission prompt whatever the user answered; the results map is not
     * read. It stores onboarding as done, then handles location services or Bluetooth if either is
     * off. With nothing to fix, it releases obReadyTaskHandler at once.
     */
    private fun continueAfterPermissions(
        fragment: PTRMapWidgetFragment,
        results: Map<String, Boolean>,
    ) {
        // Written before any check, so a declined permission still counts as finished onboarding.
        // startOnboarding and onCreate then skip the permissions flow on later starts.
        fragment.pointr?.keyValueStore?.putCommonBoolean("POINTR_ON_BOARDING_STATE", true)
        // Location is handled before Bluetooth and returns early, so at most one system prompt
        // follows the permission dialog. The location request's completion releases the waiting
        // work.
        if (fragment.pointr?.permissionManager?.isLocationServicesEnabled() == false && fragment.pointr?.permissionManager?.hasLocationPermissionAlwaysOrWhileInUse == true) {
            fragment.requireActivity().ptrHandleLocationRequest {
                fragment.obReadyTaskHandler.runPendingOperations()
            }
            return
        }
        if (fragment.pointr?.permissionManager?.hasBluetoothPermission == true && fragment.pointr?.permissionManager?.isBluetoothServicesEnabled() == false) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            fragment.bluetoothEnableLauncher.launch(enableBtIntent)
            return
        }
        fragment.obReadyTaskHandler.runPendingOperations()
    }
    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires
     * before the fragment is created.
     */
    private val permissionsRequests = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { results ->
        continueAfterPermissions(this, results)
    }
    internal val bluetoothEnableLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Whatever the user picks on the system enable-Bluetooth screen, the waiting work is
        // released.
        obReadyTaskHandler.runPendingOperations()
    }
    /**
     * The deep link type selects the start flow. A site link first asks whether to show the place;
     * Show starts onboarding without a stack reset and Explore with one. A car link with no car
     * marked shows the no-car dialog and skips onboarding. A car link with a car starts without a
     * reset, and anything else starts with a reset.
     */
    private fun showDialogOrOnboarding(fragment: PTRMapWidgetFragment) {
        // Hides the splash before any dialog or onboarding step appears.
        fragment.mapWidgetBinding?.widgetSplashContainer?.visibility = View.GONE

        when (fragment.deepLinkAction?.type) {
            PTRDeepLinkActionType.site -> {
                // Handle site deeplinking
                fragment.showDeepLinkDialog(
                    { fragment.startOnboarding(false) },
                    { fragment.startOnboarding(true) },
                )
                isFirstSessionFlag = true
            }

            PTRDeepLinkActionType.car -> {
                if (Pointr.getPointr()?.myCarFeature == null) {
                    fragment.showNoCarMarkedDialog(
                        {
                            // On this path, the Explore action only dismisses and forgets the
                            // shared onboarding dialog; onboarding itself does not start.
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
     * Collects the runtime permissions still missing: fine location, plus Bluetooth scan and
     * connect on Android 12 (API 31) and later, where those are runtime permissions. A non-empty
     * list opens the onboarding dialog, which launches the system prompt.
     */
    internal fun showOnPermissionsDialog() {
        val permissionArray =
            ArrayList<String>()
        // Compared with false, so a missing SDK object or permission manager adds nothing to the
        // list.
        if (pointr?.permissionManager?.hasLocationPermissionWhileInUse == false) {
            permissionArray.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && pointr?.permissionManager?.hasBluetoothPermission == false) {
            permissionArray.add(Manifest.permission.BLUETOOTH_SCAN)
            permissionArray.add(Manifest.permission.BLUETOOTH_CONNECT)
        }

        if (permissionArray.isNotEmpty()) {
            // Any previous onboarding dialog is dismissed before its replacement is stored in the
            // shared field.
            onBoardingDialog?.dismiss()
            val defaultPrivacyPolicyUrl = "https://www.vendor.example/technology/privacy-and-security"
            // The privacy URL comes from the widget onboarding URL, then the global UI URL, then
            // the built-in default. The widget URL is used only when onboarding is enabled on the
            // widget configuration.
            val privacyPolicyUrl = if (configuration?.isOnboardingEnabled == true) {
                // privacy policy url from configuration, then from global configuration
                configuration?.onBoardingConfiguration?.privacyPolicyUrlString
                    ?: getGlobalUiConfiguration()?.privacyPolicyUrl
                    ?: defaultPrivacyPolicyUrl
            } else {
                // privacy policy url from global configuration
                getGlobalUiConfiguration()?.privacyPolicyUrl ?: defaultPrivacyPolicyUrl
            }
            // Accepting the dialog launches the system prompt for exactly the collected
            // permissions. continueAfterPermissions takes over when it returns.
            val thePermissionsDialog = PTROnBoardingDialog(
                requireContext(),
                this@PTRMapWidgetFragment.appTitle,
                privacyPolicyUrl,
            ) {
                permissionsRequests.launch(
                    permissionArray.toTypedArray(),
                )
            }

            // Neither back nor an outside tap closes it, so the user has to go through the prompt
            // before the waiting work is released.
            thePermissionsDialog.setCancelable(false)
            thePermissionsDialog.setCanceledOnTouchOutside(false)
            onBoardingDialog = thePermissionsDialog
            // With onboarding enabled and a top image configured, the dialog is shown on the UI
            // thread at once. This path neither waits for nor loads an image.
            if (configuration?.isOnboardingEnabled == true && configuration?.onBoardingConfiguration?.topImageResId != null) {
                uiExecutor.runOnUiThread {
                    thePermissionsDialog.show()
                    thePermissionsDialog.isUiReady = true
                }
            } else {
                // Otherwise the app logo decides: with no logo URL the dialog shows at once; with
                // one, the logo is fetched first and the dialog is shown either way, with the
                // image on success and without it on failure.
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
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    isFirstResource: Boolean,
                                ): Boolean {
                                    // isUiReady is set and the dialog shown on the UI thread. The
                                    // isShowing check stops a second show when the dialog is
                                    // already up.
                                    uiExecutor.runOnUiThread {
                                        thePermissionsDialog.isUiReady = true
                                        if (!thePermissionsDialog.isShowing) {
                                            thePermissionsDialog.show()
                                        }
                                    }
                                    // Returning false leaves the result to Glide's normal
                                    // handling; the listener only observes it.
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
                                        // The image is set before show, so the dialog appears with
                                        // the logo already in place.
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
            // Nothing to ask for, so onboarding is stored as finished and the waiting work is
            // released without a dialog.
            pointr?.keyValueStore?.putCommonBoolean("POINTR_ON_BOARDING_STATE", true)
            obReadyTaskHandler.runPendingOperations()
        }
    }
    /**
     * Called before a level, POI or path is shown, so the previous selection does not stay on
     * screen. An active path session first gets the closed-when-arrived handling, then POI details
     * are dismissed through poiDetailEventsHandler.
     */
    internal fun closePathAndPoiDetails() {
        // handleDidTapCloseWhenArrived runs only while the path worker holds a session.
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

        // Dismissal goes through the handler instead of the view directly, and only when a POI is
        // highlighted.
        poiDetailEventsHandler?.onPoiDetailViewAction(
            views.poiDetailsView,
            PoiDetailViewAction.Dismiss,
            poi,
        )
    }
    /**
     * Forwards to the map fragment. The call does nothing before a map fragment exists or after
     * onDestroyView.
     */
    fun addAnnotation(ptrMapViewMarker: PTRMapViewMarker, level: Level) {
        mapFragment?.addAnnotation(ptrMapViewMarker, level)
    }
    fun addAnnotations(ptrMapViewMarkerList: ArrayList<PTRMapViewMarker>, level: Level) {
        mapFragment?.addAnnotations(ptrMapViewMarkerList, level)
    }
    /**
     * Uses showLevel's default flyOver animation together with the given animated flag.
     */
    fun loadAndSet(level: Level, animated: Boolean) {
        showLevel(level, animated = animated)
    }
    /**
     * Adds this widget to the given fragment manager and the container, replacing a previous widget.
     */
    fun show(fragmentManager: FragmentManager, container: Int): PTRMapWidgetFragment {
        // Without an SDK object nothing is added, and the widget is returned unattached.
        if (pointr == null) {
            Plog.w(ErrorCategory.PointrFailure, ErrorCause.PointrFailedToStart)
            return this
        }

        // A stopped SDK only logs a warning; the widget is still added.
        if (pointr?.state == Pointr.State.OFF) {
            Plog.w(ErrorCategory.PointrFailure, ErrorCause.PointrNotRunning)
        }

        // Removes the progress placeholder that the asynchronous newInstance added under this tag.
        val progressFragment = fragmentManager.findFragmentByTag("PTR_Progress_Fragment_Tag")
        progressFragment?.let {
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.remove(progressFragment)
            fragmentTransaction.commit()
        }

        // A widget already under this tag is removed in its own transaction before this one is
        // added. Transactions commit in order, so the tag ends up on this widget.
        val oldFragment = fragmentManager.findFragmentByTag("NewMapWidgetFragment_tag")
        oldFragment?.let {
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.remove(oldFragment)
            fragmentTransaction.commit()
        }

        val ft = fragmentManager.beginTransaction()
        ft.add(container, this, "NewMapWidgetFragment_tag")
        ft.commit()

        return this
    }
    /**
     * Shows the building on the map widget.
     */
    fun showBuilding(building: Building, animationType: PTRMapAnimationType = PTRMapAnimationType.standard, onComplete: (String?) -> Unit = {}) {
        // The retry shows the building's site instead of the building.
        val retryAction = { showSite(building.site!!, animationType, onComplete) }
        this.animationType = animationType
        // Listeners hear that loading started before the work is queued, even if the map is not
        // ready yet.
        advertise(ShowBuildingLoadingStartA)
        pendingTasks.handle(BuildingShowAction(this, building, animationType, retryAction, onComplete))
    }
    /**
     * Shows error on the map widget with the given buttons.
     */
    internal fun showErrorDialog(
        error: PTRError,
        primaryButton: PTRDialog.PtrDialogButtonModel?,
        secondaryButton: PTRDialog.PtrDialogButtonModel?
    ) {
        // Posted to the UI thread because it builds and shows a dialog. The private overload below
        // builds the model.
        executor.runOnUiThread { showErrorDialog(this, error, primaryButton, secondaryButton) }
    }
    /**
     * Shows the given level on the map widget.
     */
    fun showLevel(
        level: Level,
        animationType: PTRMapAnimationType = PTRMapAnimationType.flyOver,
        animated: Boolean,
        onComplete: (String?) -> Unit = {}
    ) {
        // Here the retry is a PTRMapWidgetFragmentShowLevelRetryAction object, not a lambda.
        val retryAction = PTRMapWidgetFragmentShowLevelRetryAction(level, this, animationType, onComplete)
        this.animationType = animationType
        advertise(ShowLevelLoadingStartA)
        pendingTasks.handle(LevelShowAction(this, level, animationType, animated, retryAction, onComplete))
    }
    /**
     * Shows the path to the given POI of the given site.
     */
    fun showPathFinding(
        siteExternalIdentifier: String,
        poiExternalIdentifier: String,
        animationType: PTRMapAnimationType,
        onComplete: ((String?) -> Unit)?
    ) {
        // The retry shows only the site and passes that load's error on to onComplete.
        val retryAction = { showSite(siteExternalIdentifier, animationType) { error -> onComplete?.invoke(error) } }
        this.animationType = animationType
        advertise(PathFindingStartLoadingNotifier())
        // Path requests by external identifier wait in pathFindingTasks, which is separate from
        // pendingTasks.
        pathFindingTasks.handle(
            PathFindingPendingTask(animationType, this, siteExternalIdentifier, poiExternalIdentifier, retryAction, onComplete)
        )
    }
    /**
     * Shows the places of the given category on the map.
     */
    fun showPoiCategory(
        site: Site,
        animationType: PTRMapAnimationType,
        categoryName: String,
        onComplete: (String?) -> Unit
    ) {
        val retryAction = { showSite(site, animationType, onComplete) }
        this.animationType = animationType
        advertise(StartLoadingListener)
        // The whole category request waits in pendingTasks.
        pendingTasks.handle {
            userInteractionOccurred = true
            // On success the site is loaded and PoiCategorySiteCallback presents the category. A
            // missing site, a missing category or any error reports NoPoiCategory through
            // handleFailure instead.
            ptrMapWidgetDataManager.getPoiCategoryForSite(site, categoryName) { loadedSite, category, error ->
                if (loadedSite != null && category != null && error == null) {
                    showSiteInternal(loadedSite, animationType, PoiCategorySiteCallback(this, onComplete, retryAction, loadedSite, category))
                } else {
                    handleFailure(PTRError.NoPoiCategory, onComplete)
                }
            }
        }
    }
    /**
     * Shows the given Poi on the map.
     */
    fun showPoiDetails(poi: Poi, animationType: PTRMapAnimationType = PTRMapAnimationType.standard, origin: PTRPoiEventOrigin = PTRPoiEventOrigin.Unknown, onComplete: ((String?) -> Unit)? = null) {
        val retryAction = { showPoiDetails(poi, animationType, origin, onComplete) }
        this.animationType = animationType
        advertise(ShowPoiDetailsStartLoading1)
        pendingTasks.handle(PoiDetailsTask(this, poi, animationType, origin, onComplete, retryAction))
        // Records the POI as the current deep link action, keyed by its site identifier and id.
        deepLinkAction = PTRDeepLinkPoiAction(PTRDeepLinkPoiLocation(poi.location.siteIdentifier, poi.id))
        // The display-map analytics event is added when the request is made, not when the POI
        // appears.
        pointr?.analyticsManager?.addDisplayMapEvent(poi)
    }
    /**
     * Shows the given Site on the map.
     */
    fun showSite(site: Site, animationType: PTRMapAnimationType = PTRMapAnimationType.standard, onComplete: (String?) -> Unit = {}) {
        val retryAction = { showSite(site, animationType, onComplete) }
        this.animationType = animationType
        advertise(ShowSiteStartLoadingNotifier2)
        // Queued like the other object-based shows, with a retry that repeats this same call.
        pendingTasks.handle(SiteShowTask(this, site, animationType, retryAction, onComplete))
    }
    // Dismisses the dialog, then runs the given action if there is one.
    fun addAnnotation(ptrMapViewMarker: PTRMapViewMarker) {
        // Adds the marker through the map fragment, without a level argument.
        mapFragment?.addAnnotation(ptrMapViewMarker)
    }
    fun addAnnotations(ptrMapViewMarker: ArrayList<PTRMapViewMarker>) {
        mapFragment?.addAnnotations(ptrMapViewMarker)
    }
    /**
     * Shows error on the map widget.
     */
    internal fun showErrorDialog(error: PTRUIError) {
        executor.runOnUiThread {
            // Returns without a dialog when the fragment has lost its context by the time the
            // block runs.
            val context = context ?: return@runOnUiThread
            // Any earlier dialog is dismissed first, so only one is kept in the dialog field.
            dialog?.dismiss()
            dialog = PTRDialog(context, error.toPTRDialogModel(context))
            // Like the other error dialogs, it is shown only while the activity is resumed.
            if (activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
                dialog?.show()
            }
        }
    }
    fun loadAndSet(siteExternalIdentifier: String, buildingExternalIdentifier: String, levelNumber: Int, animated: Boolean = true) {
        // animated becomes showLevel's shouldFocus, and levelNumber is passed as the level index.
        showLevel(siteExternalIdentifier, buildingExternalIdentifier, levelNumber, shouldFocus = animated)
    }
    /**
     * Arranges the widget's views according to its configuration once the widget is ready.
     */
    private fun showWidgetComponents(this_: PTRMapWidgetFragment) {
        val configuration = this_.configuration
        // With location enabled, a new BlueDotLocationEngine replaces any previous one. It is
        // seeded with the SDK's last calculated location before it subscribes to position updates,
        // so it has a position before the next update arrives.
        if (configuration != null && configuration.isLocationEnabled) {
            this_.mapFragment?.locationWorker = BlueDotLocationEngine(this_)
            val locationWorker = this_.mapFragment?.locationWorker
            if (locationWorker != null) {
                locationWorker.updateLocation(Pointr.getPointr()?.positionManager?.currentCalculatedLocation)
                Pointr.getPointr()?.positionManager?.addListener(locationWorker)
            }
        }

        // Without a binding it stops here; the location engine above is still wired.
        val binding = this_.mapWidgetBinding ?: return Plog.e("ViewBinding is null")
        val poweredByTag = binding.cloudView
        // The powered-by view is hidden on every call.
        poweredByTag.visibility = View.GONE

        val _configuration = this_.configuration ?: return
        // A visible car sheet lifts the bottom components by the measured height of its content.
        if (binding.markMyCarSheet.isVisible()) {
            this_.setComponentContainerBottomMargin(binding.markMyCarSheet.binding?.contentLayout!!.measuredHeight)
        }
        // Search is hidden when any bottom sheet's state is not 0, when a path session exists, or
        // when a POI is highlighted. The search stack is cleared first whatever the outcome.
        if (_configuration.isSearchEnabled && !binding.markMyCarSheet.isVisible()) {
            this_.searchFragment?.clearSearchLayoutStack()
            if (this_.mapWidgetBinding?.poiDetailsView?.bottomSheet?.behavior?.state != 0
                || this_.mapWidgetBinding?.routeSummaryView?.bottomSheet?.behavior?.state != 0
                || this_.mapWidgetBinding?.pathFindingView?.binding?.footerView?.bottomSheet?.behavior?.state != 0
                || this_.mapFragment?.currentPathSession != null
                || this_.mapFragment?.highlightedPoi != null
                || binding.markMyCarSheet.isVisible()
            ) {
                this_.searchFragment?.hide()
            }
        }

        binding.markMyCarSheet.updateView()

        val exitButton = binding.exitButton
        exitButton.setViewVisible(_configuration.isExitButtonShown)

        // VISIBLE shows the button; INVISIBLE hides it but keeps its layout space.
        if (_configuration.isMapTrackingModeButtonEnabled) {
            binding.mapTrackingModeChangeFab.visibility = View.VISIBLE
            // Gives back the flag that hideWidgetComponents saved during a fly-over.
            this_.trackingModeEventsHandler?.shouldShowTrackingModeToast = this_.shouldShowTrackingModeToast
        } else {
            binding.mapTrackingModeChangeFab.visibility = View.INVISIBLE
        }

        // Keeps an existing handler, else mapEventsHandler2, else creates a new one. The map's
        // notifier is replaced on every call.
        val currentEventsHandler = this_.mapEventsHandler ?: this_.mapEventsHandler2 ?: MapEventsHandler(this_)
        this_.mapEventsHandler = currentEventsHandler
        this_.mapFragment?.mapEventsWorker = MapWidgetNotifier(this_)

        if (_configuration.isBuildingLevelSelectorEnabled) {
            // The selector is shown and its visibility fitted to the current map level.
            binding.levelSelectorView.showLevelSelectorView(true)
            binding.levelSelectorView.setLevelSelectorVisibility(this_.level)
        }

        // The joystick takes over positioning: all four GPS options of the position manager are
        // switched off in the runtime configuration.
        if (_configuration.isJoystickEnabled) {
            binding.pinControlView.visibility = View.VISIBLE
            val mutableConfiguration = MutableConfiguration()

            mutableConfiguration.positionManagerConfiguration.setIsGpsEnabled(false)
            mutableConfiguration.positionManagerConfiguration.setIsGpsTrackingEnabled(false)
            mutableConfiguration.positionManagerConfiguration.setIsGpsTrackingEnabledInForeground(false)
            mutableConfiguration.positionManagerConfiguration.setIsGpsTrackingEnabledInBackground(false)

            Pointr.getPointr()?.configurationManager?.updateRuntimeConfiguration(mutableConfiguration)
        } else {
            binding.pinControlView.visibility = View.GONE
        }

        // Banner visibility follows the widget configuration each time the components are shown.
        binding.bannerView.visibility = if (_configuration.isAppBannerEnabled) View.VISIBLE else View.GONE
        // The widget's own setting wins; without any setting the info button stays visible.
        binding.infoButton.visibility = if (this_.configuration?.isInfoButtonEnabled
                ?: getGlobalUiConfiguration()?.isInfoButtonEnabled ?: true) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Listeners are told last, after every view has its final visibility.
        this_.advertise(ShowWidgetComponentsListener(this_))
    }
    // Animation type of the most recent show request
    private var currentAnimationType: PTRMapAnimationType? = null
    /**
     * Each loadAndSet overload forwards to the matching show* call with its default animation and
     * an empty callback.
     */
    fun loadAndSet(building: Building) {

        showBuilding(building)
    }
    fun loadAndSet(site: Site) {

        showSite(site)
    }
    fun loadAndSet(siteExternalIdentifier: String, buildingExternalIdentifier: String) {

        showBuilding(siteExternalIdentifier, buildingExternalIdentifier)
    }
    fun loadAndSet(siteExternalIdentifier: String) {

        showSite(siteExternalIdentifier)
    }
    fun showBuilding(
        siteInternalIdentifier: Int,
        buildingInternalIdentifier: Int,
        animationType: PTRMapAnimationType = PTRMapAnimationType.standard,
        onComplete: (String?) -> Unit = {}
    ) {
        // On failure, the retry shows the whole site by its internal id.
        val retryAction: () -> Unit = { showSite(siteInternalIdentifier, animationType, onComplete) }
        currentAnimationType = animationType
        // The block given to advertise is empty, so listeners get no event from this call.
        advertise { }
        // The context is stored before the result is queued, so the userSelected fields reflect
        // this request even while the map is not ready.
        ptrMapWidgetDataManager.getLevelById(siteInternalIdentifier, buildingInternalIdentifier) { site, building, error ->
            setLocationContext(this, site, building)
            pendingTasks.handle {
                // On failure the retry is stored in pendingAction and onComplete gets the error
                // message. When there is no error but the building is null, onComplete gets null.
                if (error != null || building == null) {
                    pendingAction = retryAction
                    onComplete(error?.message)
                } else {
                    // Goes through the object overload, which advertises and queues again on
                    // pendingTasks.
                    showBuilding(building, animationType, onComplete)
                }
            }
        }
    }
    fun showLevel(
        siteInternalIdentifier: Int,
        buildingInternalIdentifier: Int,
        levelIndex: Int,
        animationType: PTRMapAnimationType = PTRMapAnimationType.standard,
        shouldFocus: Boolean = true,
        onComplete: (String?) -> Unit = {}
    ) {
        val retryAction: () -> Unit = { showSite(siteInternalIdentifier, animationType, onComplete) }
        currentAnimationType = animationType
        advertise { }
        // getSiteLevelPoi resolves the site, building and level from the two internal ids and the
        // level index.
        ptrMapWidgetDataManager.getSiteLevelPoi(siteInternalIdentifier, buildingInternalIdentifier, levelIndex) { site, building, level, error ->
            setLocationContext(this, site, building, level)
            pendingTasks.handle {
                // As with buildings, a missing level with no error reports null to onComplete.
                if (error != null || level == null) {
                    pendingAction = retryAction
                    onComplete(error?.message)
                } else {
                    // The resolved level is shown with the caller's focus flag.
                    showLevel(level, animationType, shouldFocus, onComplete)
                }
            }
        }
    }
    fun showPathFinding(
        siteInternalIdentifier: Int,
        poiInternalIdentifier: String,
        animationType: PTRMapAnimationType = PTRMapAnimationType.standard,
        onComplete: ((String?) -> Unit)? = null
    ) {
        val retryAction: () -> Unit = { showSite(siteInternalIdentifier, animationType, onComplete ?: {}) }
        currentAnimationType = animationType
        advertise { }
        // Waits on obReadyTaskHandler before fetching the site, so the fetch only happens after
        // onboarding permissions settle. The result then waits again on pendingTasks for the map.
        obReadyTaskHandler.handle {
            ptrMapWidgetDataManager.getSiteById(siteInternalIdentifier) { site, error ->
                setLocationContext(this, site)
                pendingTasks.handle {
                    if (error != null || site == null) {
                        pendingAction = retryAction
                        onComplete?.invoke(error?.message)
                    } else {
                        // onComplete(null) is reported as soon as the call to the map fragment
                        // returns, not when the path appears.
                        mapFragment?.showPathFinding(site, poiInternalIdentifier, animationType)
                        onComplete?.invoke(null)
                    }
                }
            }
        }
    }
    fun showPoiCategory(
        siteExternalIdentifier: String,
        animationType: PTRMapAnimationType = PTRMapAnimationType.standard,
        categoryName: String,
        onComplete: (String?) -> Unit = {}
    ) {
        val retryAction: () -> Unit = { showSite(siteExternalIdentifier, animationType, onComplete) }
        currentAnimationType = animationType
        advertise { }
        // Here the fetch itself runs inside pendingTasks, and its result is used directly, without
        // a second wait.
        pendingTasks.handle {
            ptrMapWidgetDataManager.getSiteByExternalId(siteExternalIdentifier) { site, error ->
                setLocationContext(this, site)
                if (error != null || site == null) {
                    pendingAction = retryAction
                    onComplete(error?.message)
                } else {
                    // The category is shown through the map fragment directly, without
                    // PoiCategorySiteCallback.
                    mapFragment?.showPoiCategory(site, categoryName, animationType)
                    onComplete(null)
                }
            }
        }
    }
    fun showSite(
        siteInternalIdentifier: Int,
        animationType: PTRMapAnimationType = PTRMapAnimationType.standard,
        onComplete: (String?) -> Unit = {}
    ) {
        val retryAction: () -> Unit = { showSite(siteInternalIdentifier, animationType, onComplete) }
        currentAnimationType = animationType
        advertise { }
        // The site lookup by internal id starts at once; only handling its result waits.
        ptrMapWidgetDataManager.getSiteById(siteInternalIdentifier) { site, error ->
            setLocationContext(this, site)
            pendingTasks.handle {
                if (error != null || site == null) {
                    pendingAction = retryAction
                    onComplete(error?.message)
                } else {
                    // Passes the resolved site to showSite(site), which advertises again and
                    // queues a SiteShowTask.
                    showSite(site, animationType, onComplete)
                }
            }
        }
    }
    fun showPoiDetails(
        siteInternalIdentifier: Int,
        poiInternalIdentifier: String,
        animationType: PTRMapAnimationType = PTRMapAnimationType.standard,
        onComplete: ((String?) -> Unit)? = null
    ) {
        // The origin defaults to Unknown.
        showPoiDetails(siteInternalIdentifier, poiInternalIdentifier, animationType, onComplete, PTRPoiEventOrigin.Unknown)
    }
    private fun getLogoUrl(): String? {

        // Callers treat a null or blank logo URL as meaning there is no logo.
        val uiConfiguration = getGlobalUiConfiguration()

        return uiConfiguration?.appLogoUrl
    }
    fun showBuilding(
        siteExternalIdentifier: String,
        buildingExternalIdentifier: String,
        animationType: PTRMapAnimationType = PTRMapAnimationType.standard,
        onComplete: (String?) -> Unit = {}
    ) {
        val retryAction: () -> Unit = { showSite(siteExternalIdentifier, animationType, onComplete) }
        currentAnimationType = animationType
        advertise { }
        // The building is looked up by the external ids of both the site and the building.
        ptrMapWidgetDataManager.getBuildingByExternalId(siteExternalIdentifier, buildingExternalIdentifier) { site, building, error ->
            setLocationContext(this, site, building)
            pendingTasks.handle {
                if (error != null || building == null) {
                    pendingAction = retryAction
                    onComplete(error?.message)
                } else {
                    showBuilding(building, animationType, onComplete)
                }
            }
        }
    }
    fun showLevel(
        siteExternalIdentifier: String,
        buildingExternalIdentifier: String,
        levelIndex: Int,
        animationType: PTRMapAnimationType = PTRMapAnimationType.standard,
        shouldFocus: Boolean = true,
        onComplete: (String?) -> Unit = {}
    ) {
        val retryAction: () -> Unit = { showSite(siteExternalIdentifier, animationType, onComplete) }
        currentAnimationType = animationType
        advertise { }
        // Level lookup by the site and building external ids and a level index.
        ptrMapWidgetDataManager.getLevelByBuildingId(siteExternalIdentifier, buildingExternalIdentifier, levelIndex) { site, building, level, error ->
            setLocationContext(this, site, building, level)
            pendingTasks.handle {
                if (error != null || level == null) {
                    pendingAction = retryAction
                    onComplete(error?.message)
                } else {
                    showLevel(level, animationType, shouldFocus, onComplete)
                }
            }
        }
    }
    fun showPathFinding(
        site: Site,
        poi: Poi,
        animationType: PTRMapAnimationType = PTRMapAnimationType.standard,
        onComplete: ((String?) -> Unit)? = null
    ) {
        val retryAction: () -> Unit = { showSite(site, animationType, onComplete ?: {}) }
        currentAnimationType = animationType
        advertise { }
        // Waits on obReadyTaskHandler, then pendingTasks, then for the site to be shown. The path
        // starts only if showSite reports no error.
        obReadyTaskHandler.handle {
            pendingTasks.handle {
                showSite(site, animationType) { error ->
                    if (error != null) {
                        pendingAction = retryAction
                        onComplete?.invoke(error)
                    } else {
                        mapFragment?.showPathFinding(site, poi, animationType)
                        onComplete?.invoke(null)
                    }
                }
            }
        }
    }
    fun showPoiCategory(
        siteInternalIdentifier: Int,
        animationType: PTRMapAnimationType = PTRMapAnimationType.standard,
        categoryName: String,
        onComplete: (String?) -> Unit = {}
    ) {
        // Unlike the other overloads it stores no retry and advertises nothing; a failure only
        // reaches onComplete.
        currentAnimationType = animationType
        pendingTasks.handle {
            ptrMapWidgetDataManager.getSiteById(siteInternalIdentifier) { site, error ->
                setLocationContext(this, site)
                if (error != null || site == null) {
                    onComplete(error?.message)
                } else {
                    mapFragment?.showPoiCategory(site, categoryName, animationType)
                    onComplete(null)
                }
            }
        }
    }
    fun showSite(
        siteExternalIdentifier: String,
        animationType: PTRMapAnimationType = PTRMapAnimationType.standard,
        onComplete: (String?) -> Unit = {}
    ) {
        val retryAction: () -> Unit = { showSite(siteExternalIdentifier, animationType, onComplete) }
        currentAnimationType = animationType
        advertise { }
        // The site lookup by external id starts at once, and its result waits in pendingTasks.
        ptrMapWidgetDataManager.getSiteByExternalId(siteExternalIdentifier) { site, error ->
            setLocationContext(this, site)
            pendingTasks.handle {
                if (error != null || site == null) {
                    pendingAction = retryAction
                    onComplete(error?.message)
                } else {
                    showSite(site, animationType, onComplete)
                }
            }
        }
    }
    /**
     * The global user interface configuration, or null without a running SDK.
     */
    internal val userInterfaceConfiguration: UserInterfaceConfiguration?
        get() = getGlobalUiConfiguration()
    /**
     * Arms the rating popup when this session qualifies for it; it then shows once the next path
     * finding ends (see handleRateDialogAfterPathfinding).
     */
    internal fun handleRateExperience() {
        // Only arms the flag; the dialog itself appears after the next path finding ends.
        if (shouldShowRatingPopup()) {
            showRateDialogAfterPathfinding = true
        }
    }
    /**
     * The checks run in order, and the first one that fails logs its reason: already rated,
     * analytics off, popup disabled, fewer than two sessions. Example: a sessionCount of 1 returns
     * false, while 2 passes when the other checks pass.
     */
    private fun shouldShowRatingPopup(): Boolean {

        if (isRateExperienceMade()) {
            Plog.v("Rated before")
            return false
        }

        if (!isAnalyticsEnabled()) {
            Plog.v("Analytics is not enabled")
            return false
        }

        if (!isRatingPopupEnabled()) {
            Plog.v("Pop up is not enabled")
            return false
        }

        // sessionCount is 0 without an analytics manager, so that case also fails here.
        if (sessionCount <= 1) {
            Plog.v("Not second session " + sessionCount)
            return false
        }

        return true
    }
    /**
     * Path sessions from showPathFinding(pathSession) wait here until handleOnBoardingStages
     * releases them.
     */
    private val onBoardingTasks = PendingTasksHandler()
    /**
     * Receives the HandleFailureAction tasks created by handleFailure.
     */
    private val failurePendingTasks = PendingTasksHandler()
    /**
     * Receives the PathFindingPendingTask work from showPathFinding by external identifiers.
     */
    private val pathFindingTasks = PendingTasksHandler()
    /**
     * Fetches the details of a POI with the provided poi ID and the internal identifier and updates the map with the fetched details.
     *
     * Content inflation happens asynchronously.
     *
     * @param poiId to show.
     *
     * @param poiInternalIdentifier internal identifier of the POI. Cannot be null.
     *
     * @param animationType animation type for the displayed POI details.
     */
    fun showPoiDetails(
        poiId: Int,
        poiInternalIdentifier: String,
        animationType: PTRMapAnimationType,
        callback: ((String?) -> Unit)?,
        origin: PTRPoiEventOrigin
    ) {
        // poiId is used as the site's internal id: it is passed to getPoiBySiteId and to the
        // showSite retry.
        val retryAction = {
            showSite(poiId, animationType, callback ?: { _ -> })
        }
        this.animationType = animationType
        advertise { }
        pendingTasks.handle {
            // The error is ignored: a found POI is shown, and any miss falls back to showing the
            // site at once instead of storing a retry.
            ptrMapWidgetDataManager.getPoiBySiteId(poiId, poiInternalIdentifier) { _: Site?, poi: Poi?, _: PTRBaseError? ->
                if (poi != null) {
                    showPoiDetails(poi, animationType, origin, callback)
                } else {
                    retryAction()
                }
            }
        }
    }
    /**
     * Fetches the details of a POI with the provided site and POI external identifiers and updates the map with the fetched details.
     * If that fails, the site is shown instead.
     *
     * Content inflation happens asynchronously.
     *
     * @param siteExternalIdentifier site of the POI. Cannot be null.
     *
     * @param poiExternalIdentifier to show. Cannot be null.
     *
     * @param animationType animation type for the displayed POI details.
     */
    @JvmOverloads
    fun showPoiDetails(
        siteExternalIdentifier: String,
        poiExternalIdentifier: String,
        animationType: PTRMapAnimationType = PTRMapAnimationType.standard,
        callback: ((String?) -> Unit)? = null
    ) {
        val retryAction = {
            showSite(siteExternalIdentifier, animationType, callback ?: { _ -> })
        }
        this.animationType = animationType
        advertise { }
        pendingTasks.handle {
            ptrMapWidgetDataManager.getPoiBySiteAndExternalId(siteExternalIdentifier, poiExternalIdentifier) { _: Site?, poi: Poi?, _: PTRBaseError? ->
                if (poi != null) {
                    // The origin here is always Integration.
                    showPoiDetails(poi, animationType, PTRPoiEventOrigin.Integration, callback)
                } else {
                    // The fallback runs at once; nothing is stored in pendingAction.
                    retryAction()
                }
            }
        }
    }
    /**
     * Starts the pointr display with pathfinding session
     *
     * @param pathSession to handle.
     */
    @JvmOverloads
    fun showPathFinding(pathSession: PathSession, animationType: PTRMapAnimationType, callback: ((String?) -> Unit)? = null) {
        // Falls back to showing the destination POI or its level
        val retryAction = {
            if (pathSession.destination is Poi) {
                // A POI destination falls back to its details, with origin Integration.
                showPoiDetails(pathSession.destination as Poi, animationType, PTRPoiEventOrigin.Integration, callback)
            } else {
                pathSession.destination.location.level?.let {
                    showLevel(it, animationType, true, callback ?: { _ -> })
                }
            }
        }
        this.animationType = animationType
        advertise { }
        // Waits on onBoardingTasks and then on pendingTasks, so navigation begins only after
        // onboarding and the map are both ready.
        onBoardingTasks.handle {
            pendingTasks.handle {
                // A destination without a site cannot be navigated to, so the fallback shows the
                // destination instead.
                if (pathSession.destination.location.site == null) {
                    retryAction()
                } else {
                    startNavigation(pathSession)
                }
            }
        }
    }
    /**
     * Displays the Pointr map.
     * @param container id of the view this widget will be added to.
     * @param highlightPoi the POI to be highlighted in the map.
     *
     * Removes the progress fragment and any other fragment added with the same tag before.
     *
     * Content inflation happens asynchronously.
     */
    fun show(fragmentManager: FragmentManager, container: Int, highlightPoi: Poi): PTRMapWidgetFragment {
        if (pointr == null) {
            Plog.w(ErrorCategory.PointrFailure, ErrorCause.PointrFailedToStart)
            return this
        }
        if (pointr?.state == Pointr.State.OFF) {
            Plog.w(ErrorCategory.PointrFailure, ErrorCause.PointrNotRunning)
        }

        fragmentManager.run {
            // Check if existing PTR_Progress_Fragment is available
            findFragmentByTag("PTR_Progress_Fragment_Tag")?.let {
                // Removes the placeholder that the asynchronous newInstance added.
                beginTransaction().remove(it).commit()
            }

            // Check if mapWidgetFragment is available
            findFragmentByTag("NewMapWidgetFragment_tag")?.let {
                // A previous widget under this tag is removed before this one is added under it.
                beginTransaction().remove(it).commit()
            }

            beginTransaction().add(container, this@PTRMapWidgetFragment, "NewMapWidgetFragment_tag").commit()
        }
        // Requested right after the commit. showPoiDetails queues the work, so it waits until the
        // new widget's map can show the POI.
        showPoiDetails(highlightPoi)

        return this
    }
    private fun handleOnBoardingStage(ptrMapWidgetFragment: PTRMapWidgetFragment) {
        // Releases the map work held in pendingTasks. It is called when the welcome dialog is
        // confirmed.
        ptrMapWidgetFragment.pendingTasks.runPendingOperations()
    }
    internal fun handleBluetoothStateAction() {
        // Returns quietly when Bluetooth is both permitted and on. A granted permission with the
        // adapter off gives BluetoothNotEnabled; anything else, including a missing SDK object,
        // gives BluetoothPermissionsNotGranted.
        val errorCause =
            if (pointr?.permissionManager?.hasBluetoothPermission == true) {
                if (pointr?.permissionManager?.isBluetoothServicesEnabled() == true) {
                    return
                }
                ErrorCause.BluetoothNotEnabled
            } else {
                ErrorCause.BluetoothPermissionsNotGranted
            }

        // A navigate-intent UI error marked as a Bluetooth error, with an empty action.
        val uiError = PTRUIError(errorCause).apply {
            errorIntent = ErrorIntent.NAVIGATE
            setAsBluetoothError {}
        }

        // Stored on PTRError.NoBluetooth for whoever reports that error afterwards.
        PTRError.NoBluetooth.ptrUIError = uiError

        // The block given to advertise is empty, so no listener is notified here.
        advertise {}
    }
    private fun setLocationContext(
        fragment: PTRMapWidgetFragment,
        site: Site? = null,
        building: Building? = null,
        level: Level? = null,
        poi: Poi? = null,
    ) {
        // Later assignments overwrite earlier ones. The final result is: the POI as given, the
        // level as given, the building as given, and the site from the site argument, else from
        // the building, else null. Example: called with only level L, userSelectedLevel becomes L
        // while building and site both end up null.
        fragment.userSelectedPoi = poi
        fragment.userSelectedLevel = poi?.location?.level
        fragment.userSelectedBuilding = poi?.location?.building
        fragment.userSelectedSite = poi?.location?.site
        fragment.userSelectedLevel = level
        fragment.userSelectedBuilding = level?.building
        fragment.userSelectedSite = level?.building?.site
        fragment.userSelectedBuilding = building
        fragment.userSelectedSite = building?.site
        if (site != null) {
            fragment.userSelectedSite = site
        } else if (building != null) {
            fragment.userSelectedSite = building.site
        }
        // Every context change resets the interaction flag.
        fragment.userInteractionOccurred = false
    }
    private fun setupComponentsAndHandlers() {
        // Runs from onViewCreated. It returns before doing anything when the binding or
        // configuration is missing.
        val ptrMapWidgetBinding = mapWidgetBinding
        if (ptrMapWidgetBinding == null) {
            Plog.e("ViewBinding is null")
            return
        }
        val cfg = configuration ?: return

        // Clears any click listener on the powered-by view.
        ptrMapWidgetBinding.cloudView.setOnClickListener(null)
        // The ?: keeps the existing handler across repeated setups. The MapWidgetNotifier below is
        // replaced on every call.
        mapWidgetEventsHandler = mapWidgetEventsHandler ?: MapWidgetEventsHandler(this)
        mapEventsHandler = mapEventsHandler ?: MapEventsHandler(this)
        mapFragment?.mapEventsWorker = MapWidgetNotifier(this)

        // With location off, the tracking button is hidden but keeps its space, and no
        // location-updates handler is created.
        if (cfg.isLocationEnabled) {
            locationUpdatesEventsHandler =
                locationUpdatesEventsHandler ?: LocationUpdatesEventsHandler(this)
        } else {
            ptrMapWidgetBinding.mapTrackingModeChangeFab.visibility = View.INVISIBLE
        }

        // The banner starts hidden; SetupAppBannerAction decides later, after onboarding
        // permissions settle.
        ptrMapWidgetBinding.bannerView.visibility = View.GONE

        obReadyTaskHandler.handle(
            SetupAppBannerAction(
                ptrMapWidgetBinding,
                cfg,
                this,
            )
        )

        // The map's exit button and the loader's exit button both lead to the same handling, so
        // the widget can be left even while it is loading.
        if (cfg.isExitButtonShown) {
            exitButtonEventsHandler = exitButtonEventsHandler ?: ExitButtonEventsHandler()
            ptrMapWidgetBinding.exitButton.setViewVisible(true)
            ptrMapWidgetBinding.exitButton.setOnClickListener {
                onExitButtonClicked(
                    this,
                    ptrMapWidgetBinding,
                    it
                )
            }
            ptrMapWidgetBinding.loaderExitButton.setViewVisible(true)
            ptrMapWidgetBinding.loaderExitButton.setOnClickListener {
                onExitButtonClicked(
                    this,
                    ptrMapWidgetBinding,
                    it
                )
            }
        } else {
            ptrMapWidgetBinding.exitButton.setViewVisible(false)
            ptrMapWidgetBinding.loaderExitButton.setViewVisible(false)
        }

        // Info-button setup waits for onboarding permissions like the banner does.
        obReadyTaskHandler.handle(
            SetupInfoButtonAction(
                ptrMapWidgetBinding,
                this,
            )
        )

        if (cfg.isToastMessagesEnabled) {
            toastMessageEventsHandler =
                toastMessageEventsHandler ?: ToastMessageEventsHandler(WeakReference(this))
        }

        // The car-sheet setup waits for the map fragment's own ready handler, not for onboarding,
        // and is skipped when there is no map fragment.
        mapFragment?.fragmentReadyTaskHandler?.handle(
            SetupMarkMyCarAction(
                ptrMapWidgetBinding,
                cfg,
                this,
            )
        )
    }
    internal fun showLevelInternal(
        level: Level?,
        animationType: PTRMapAnimationType?,
        animated: Boolean,
        callback: ((PTRBaseError?) -> Unit)?,
    ) {
        // Closes any path or POI details first. A null level then reports CouldntFetchLevel at
        // once, without touching the map.
        closePathAndPoiDetails()
        if (level == null) {
            callback?.invoke(PTRBaseError(ErrorCause.CouldntFetchLevel))
            return
        }
        // Applies the level's default presentation before its tiles are requested.
        mapDataWorker?.showLevelWithDefaults(level)

        // The outcome reaches the callback through PTRMapWidgetFragmentShowLevelInternalCallback.
        mapFragment?.loadTilesForLevel(
            level,
            PTRMapWidgetFragmentShowLevelInternalCallback(this, level, animationType, animated, callback)
        )
        // The context and the analytics event are recorded right after the tile request, before it
        // finishes.
        setLocationContext(this, level = level)
        val atlas = pointr?.analyticsManager ?: return

        atlas.addDisplayMapEvent(level)
    }
    private fun showPathSession(
        session: PathSession,
        animationType: PTRMapAnimationType?,
        callback: (PTRBaseError?) -> Unit,
    ) {
        Plog.v("animation type: $animationType")
        // Marks a user interaction and clears the previous selection before the session is stored.
        userInteractionOccurred = true
        closePathAndPoiDetails()

        if (mapWidgetBinding != null) {
            mapFragment?.currentPathSession = session
            searchFragment?.hide()

            // Example: container margins of 0, 0, 0, 120 are not all zero, so all four are reset.
            // With non-margin layout params the reset still runs.
            val parent = mapFragment?.mapView?.parent as? ViewGroup
            val containerLayout = parent?.layoutParams as? ViewGroup.MarginLayoutParams
            // Reset the margins of the map container unless they are all zero already
            if (containerLayout == null ||
                containerLayout.bottomMargin != 0 ||
                containerLayout.topMargin != 0 ||
                containerLayout.marginStart != 0 ||
                containerLayout.marginEnd != 0
            ) {
                parent?.setMargins(0, 0, 0, 0)
            }
        }

        // The callback always gets null here.
        callback.invoke(null)
    }
    internal fun startNavigation(session: PathSession) {
        // Posts itself to the UI thread when called from elsewhere. On the UI thread it marks
        // navigation as loading and queues StartNavigationLambda behind the map-loaded handler.
        if (!PointrExecutor.isUiThread()) {
            uiExecutor.runOnUiThread { startNavigation(session) }
        } else {
            analyticsEnabled = true
            mapDidEndLoadingTaskHandler.handle(StartNavigationLambda(this, session))
        }
    }
    private fun setLoading(
        fragment: PTRMapWidgetFragment,
        binding: FragmentMapWidgetBinding,
        loading: Boolean,
    ) {
        // Tells POI-details listeners the loading state, and the route summary's bottom button is
        // disabled while loading.
        val act = SetLoadingPoiDetailsAction(binding, loading)
        fragment.advertise(act)

        binding.routeSummaryView.setBottomButtonEnabled(!loading)

        // With the loading view disabled, the loader is never shown
        if (fragment.configuration?.isLoadingViewEnabled == false && loading) {
            return
        }

        // The loader and its exit button are colored from the shared theme on each call.
        binding.loader.setBackgroundColor(theme.backgroundColor.v1000)
        binding.cardView.setCardBackgroundColor(theme.backgroundColor.v1000)
        binding.loaderExitButton.backgroundTintList =
            ColorStateList.valueOf(theme.foregroundColor.v500)
        binding.loaderExitButton.setTextColor(theme.foregroundColor.v100)
        binding.loader.setViewVisible(loading)

        // When loading ends, the onboarding screen is hidden and the map refocused on the open
        // panel: POI details first, otherwise the POI of the route summary.
        if (!loading) {
            fragment.mapWidgetBinding?.onboardingLoadingScreen?.visibility = View.GONE

            if (binding.poiDetailsView.isExpandedOrPeeking()) {
                val details = binding.poiDetailsView.poiDetailsModel

                details?.let { fragment.focusMapOnPoi(it) }
            } else if (binding.routeSummaryView.isExpandedOrPeeking()) {
                val poi = binding.routeSummaryView.routeSummaryModel.poi
                if (poi != null) {
                    fragment.mapFragment?.animateMapViewToPoi(poi) { }
                }
            }
        }
    }
    private fun onExitButtonClicked(
        fragment: PTRMapWidgetFragment,
        binding: FragmentMapWidgetBinding,
        view: View,
    ) {
        // Both exit buttons end here. The clicked view is not read; listeners of
        // SetupExitButtonClickAction do the work.
        val act = SetupExitButtonClickAction(binding, fragment)
        fragment.advertise(act)
    }
    private fun showErrorDialog(
        fragment: PTRMapWidgetFragment,
        error: PTRError,
        positiveBtn: PTRDialog.PtrDialogButtonModel?,
        closeBtn: PTRDialog.PtrDialogButtonModel?,
    ) {

        val softNull: WeakReference<PTRMapWidgetFragment?> =
            WeakReference(fragment)
        // Nothing happens when the fragment has no context.
        softNull.get()?.context?.let {
            // Uses the error's own UI model when it has one. Otherwise the model is built from the
            // error's image, title and message ids; when no positive button is given, an OK button
            // that only dismisses is used.
            val dialogModel = error.ptrUIError?.toPTRDialogModel(it) ?: PTRDialog.PtrDialogModel(
                error.imageId,
                softNull.get()?.getString(
                    error.titleId
                ),
                softNull.get()?.getString(
                    error.messageId
                ),
                positiveBtn ?: PTRDialog.PtrDialogButtonModel(
                    softNull.get()?.getString(
                        R.string.ok
                    )
                ) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                },
                secondaryButton = closeBtn,
                errorCode = error.ptrUIError?.getErrorCode()
            )

            // The dialog is always created and stored, but shown only while the activity is
            // resumed.
            fragment.dialog?.dismiss()
            fragment.dialog = PTRDialog(it, dialogModel)
            if (softNull.get()?.activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
                fragment.dialog?.show()
            }
        }
    }
    /**
     * Given to the determining-location dialog so that it can be told apart from other PTRDialogs.
     */
    internal val determiningLocationDialogId = "ptr-determining-location-dialog-id"
    /**
     * Created on first use, which needs resources and a context, so the first read must happen
     * while the fragment is attached. The theme colors are fixed at that read. Its duration is 0L
     * and its priority 30, going by the positions that upToDateContentToastMessageModel fills with
     * duration and priority. The action opens the system enable-Bluetooth screen.
     */
    private val bleOffToastMessageModel by lazy {
        ToastMessageModel(
            "TOAST_MESSAGE_TYPE_NO_BLUETOOTH",
            getString(R.string.no_bluetooth),
            theme.foregroundColor.v600,
            requireContext().getDrawableWithTintColor(R.drawable.no_bluetooth, theme.dangerColor.baseColor),
            0L,
            30,
            action = {
                startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            }
        )
    }
    /**
     * handlePathSessionError launches it with the resolution of a ResolvableApiException. It is
     * registered at construction like the other launchers.
     */
    internal val locationSettingsLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult()) { onLocationSettingsResult(it) }
    /**
     * The location settings prompt only logs its outcome; the path session is retried by the user.
     */
    private fun onLocationSettingsResult(result: androidx.activity.result.ActivityResult) {
        // The prompt's outcome is only logged.
        Plog.v("Location settings prompt finished with result code ${result.resultCode}")
    }
    init {
        // Runs at construction, before onCreate, so setupComponentsAndHandlers finds this handler
        // already set and keeps it.
        mapWidgetEventsHandler = MapWidgetEventsHandler(this)
    }
    internal fun hideLoader() {
        // Callable from any thread: on the UI thread it hides directly; otherwise it posts through
        // the activity, which does nothing when the fragment is detached.
        if (PointrExecutor.isUiThread()) {
            hideLoaderOnUiThread()
            return
        }
        activity?.runOnUiThread { hideLoaderOnUiThread() }
    }
    /**
     * Remembers whether the splash should show and applies it to the splash container once the
     * view exists.
     */
    private var splashVisible = false
    private fun setSplashVisible(visible: Boolean) {
        // The flag is kept even before a view exists; the container is updated only when the
        // binding does.
        splashVisible = visible
        mapWidgetBinding?.widgetSplashContainer?.visibility = if (visible) View.VISIBLE else View.GONE
    }
    // The splash overlay only fades out for fly-over animations; otherwise it is hidden at once
    private fun hideLoaderOnUiThread() {
        mapWidgetBinding?.widgetSplashContainer?.let { splash ->
            if (animationType != PTRMapAnimationType.flyOver) {
                splash.visibility = View.GONE
            } else {
                // The onboarding loading screen is hidden before the splash starts to fade.
                setLoading(false)
                splash.visibility = View.VISIBLE
                splash.alpha = 1.0f
                // Fades over 2 seconds. The splash stays VISIBLE with alpha 0 afterwards.
                splash.animate()?.alpha(0.0f)?.setDuration(2000L)?.start()
            }
        }
    }
    // Keeps the current start, top and end margins and sets or animates only the bottom margin
    private fun setBottomMargin(viewGroup: ViewGroup, bottomMargin: Int, animated: Boolean, duration: Long, onEnd: (() -> Unit)?) {
        // Each side reads as 0 when the layout params are not margin params.
        val topMargin = (viewGroup.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        val marginStart = (viewGroup.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
        val marginEnd = (viewGroup.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
        if (!animated) {
            viewGroup.setMargins(marginStart, topMargin, marginEnd, bottomMargin)
            // Without animation, onEnd runs right after the margin is set.
            onEnd?.invoke()
            return
        }
        val currentBottomMargin = (viewGroup.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        // Animates from the current bottom margin to the target, for example from 0 to 200 over
        // the given duration, and applies each frame's value. onEnd is attached only when
        // startIntAnimator returns an animator.
        AnimUtils.startIntAnimator(currentBottomMargin, bottomMargin, duration) { animator ->
            viewGroup.setMargins(marginStart, topMargin, marginEnd, animator.animatedValue as Int)
        }?.doOnEnd { onEnd?.invoke() }
    }
    private fun checkBluetoothAvailability() {
        // Queues the Bluetooth-off toast when the permission is missing or the adapter is off, and
        // dismisses it otherwise. With no SDK object, both comparisons are false, so the toast is
        // dismissed.
        if (pointr?.permissionManager?.hasBluetoothPermission == false ||
            pointr?.permissionManager?.isBluetoothServicesEnabled() == false
        ) {
            queueToastMessageModel(bleOffToastMessageModel)
        } else {
            dismissToastMessage(bleOffToastMessageModel)
        }
    }
    internal val quickAccessTiltAngleInDegrees: Double
        get() = getGlobalUiConfiguration()?.quickAccessTiltAngleInDegrees ?: 45.0
    // The widget configuration takes precedence over the global user interface configuration.
    internal fun isInfoButtonEnabled(): Boolean {
        configuration?.isInfoButtonEnabled?.let {
            return it
        }
        return getGlobalUiConfiguration()?.isInfoButtonEnabled ?: true
    }
    fun addListener(listener: PTRListener) {
        // Tracking-mode listeners are also registered on the tracking button; every listener joins
        // the advertiser.
        if (listener is TrackingModeEventsListener) {
            trackingModeButton?.addListener(listener)
        }
        advertiser.addListener(listener)
    }
    internal fun advertise(op: (PTRListener) -> Unit) {
        // Runs op through the advertiser against the registered listeners.
        advertiser.advertise(op)
    }
    internal fun advertiseSetRichModelAndShow(
        poiDetailsView: PoiDetailsView,
        poiDetailsModel: PoiDetailsModel,
        isFromNavigation: Boolean,
        origin: PTRPoiEventOrigin
    ) {

        // Does nothing while poiDetailEventsHandler is null. Otherwise every
        // PoiDetailEventsListener gets the view, model, navigation flag and origin. The handler
        // itself is not called.
        poiDetailEventsHandler?.let {
            advertise { listener ->
                (listener as? PoiDetailEventsListener)
                    ?.setModelAndShowWithOrigin(poiDetailsView, poiDetailsModel, isFromNavigation, origin)
            }
        }
    }
    internal fun advertiseTrackingModeToastMessage(trackingMode: MapTrackingMode, previousMode: MapTrackingMode) {
        // During a path session, it only clears the remembered toast and shows nothing.
        if (mapFragment?.currentPathSession != null) {
            toastMessage?.let {
                dismissToastMessage(it)
            }
            toastMessage = null
            return
        }

        // The message is the mode's own visible name, whatever the mode is.
        var message = resources.getString(trackingMode.visibleNameResourceId)
        val messageColor = PTRMapWidgetFragment.theme.foregroundColor.v600
        var noTrackingModeToastMessageModel = ToastMessageModel("TOAST_MESSAGE_TYPE_TRACKING_MODE_NO_TRACKING", message, messageColor, duration = 3000L, priority = 50)
        val noTracking = MapTrackingMode.NO_TRACKING
        // Any mode other than NO_TRACKING replaces the remembered toast with a 3-second toast
        // naming the mode, and does not remember it.
        if (trackingMode != noTracking) {
            toastMessage?.let {
                dismissToastMessage(it)
            }
            toastMessage = null
            queueToastMessageModel(noTrackingModeToastMessageModel)
            return
        }
        // Coming from NOT_AVAILABLE, the remembered toast is cleared first.
        if (previousMode == MapTrackingMode.NOT_AVAILABLE) {
            toastMessage?.let {
                dismissToastMessage(it)
            }
            toastMessage = null
            // When the map shows a site and the device location is on another site or unknown, no
            // toast is shown. With no site shown, the method continues.
            mapFragment?.site?.let { site ->
                if (mapFragment?.locationWorker?.currentLocation?.site != site) {
                    // This is a check to ensure that we are not showing the toast message until the current device location is on right site.
                    return
                }
            }
        }
        // When the toast is not meant to stay, the 3-second version is queued once per change: a
        // previous mode of NO_TRACKING queues nothing.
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
        // The staying variant gets priority 30 and duration 0L.
        noTrackingModeToastMessageModel.priority = 30
        noTrackingModeToastMessageModel.duration = 0L
        // Tapping it dismisses the toast and clicks the tracking button.
        noTrackingModeToastMessageModel.action = {
            dismissToastMessage(noTrackingModeToastMessageModel)
            mapTrackingModeButton?.performClick()
        }
        // Only this variant is remembered, so a later call can dismiss it.
        toastMessage = noTrackingModeToastMessageModel
        queueToastMessageModel(noTrackingModeToastMessageModel)
    }
    internal fun calculateRouteSummaryForPoi(poi: Poi) {
        val binding = mapWidgetBinding
        if (binding == null) {
            Plog.e(ErrorCategory.InternalError, ErrorCause.MapViewBindingNull)
            return
        }

        // Listeners hear that POI loading started before anything else is checked.
        advertise(PoiLoadingStartedCallback(binding))

        // Returns after that advertisement when the map fragment is gone.
        val mapFragment = mapFragment ?: return

        // Weak references keep the details view from holding the workers alive after the map goes.
        mapFragment.mapDataWorker?.let { binding.poiDetailsView.mapDataWorker = WeakReference(it) }

        mapFragment.locationWorker?.let {
            binding.poiDetailsView.locationWorker = WeakReference(it)
        }

        // Calculate the route to the poi for its summary
        mapFragment.routeWorker?.schedulePathCalculation(this, poi, RouteSummaryResultHandler(poi, this, binding))
    }
    fun dismissToastMessage(toastMessageModel: ToastMessageModel) {
        // Moves to the UI thread first; listeners then get DismissToastMessageCallback.
        if (!PointrExecutor.isUiThread()) {
            uiExecutor.runOnUiThread { dismissToastMessage(toastMessageModel) }
            return
        }
        advertise(DismissToastMessageCallback(toastMessageModel))
    }


    /* -------------------------
     * Private / internal fields
     * ------------------------- */
    var mapTrackingModeButton: PTRMapTrackingModeButton? = null
    /**
     * The same object as configuration, set in onCreate; appTitle reads it.
     */
    internal var widgetConfig: PTRMapWidgetConfiguration? = null
    /**
     * Handler for UI thread tasks
     */
    internal val executor: PointrExecutor
        get() = uiExecutor
    internal val markMyCarPendingTaskHandler = PendingTasksHandler()

    /* -------------------------
     * Data / managers
     * ------------------------- */
    internal val appTitle: String

        get() {
            // The onboarding title is returned only when onboarding is enabled on the widget
            // configuration and a title is configured. In every other case the site manager's
            // client title is used, or an empty string without an SDK object.
            widgetConfig?.isOnboardingEnabled?.let {
                if (it) {
                    widgetConfig?.onBoardingConfiguration?.appTitle?.let { return it }
                    return pointr?.siteManager?.getClientTitle() ?: ""
                } else {
                    return pointr?.siteManager?.getClientTitle() ?: ""
                }
            }

            return pointr?.siteManager?.getClientTitle() ?: ""
        }
    internal val shouldNoTrackingShowAlways: Boolean
        get() {
            // True only when the SDK has a calculated location on a valid site and the blue dot is
            // off screen. Example: a site id equal to INVALID_INTEGER gives false, while a valid
            // site with the dot at x = -10 gives true.
            val loc =
                Pointr.getPointr()?.positionManager?.currentCalculatedLocation ?: return false

            val site = loc.site ?: return false

            if (site.internalIdentifier == PositioningTypes.INVALID_INTEGER) {
                return false
            }

            return !isBlueDotOnScreen()
        }
    val lastCalculatedLocation: CalculatedLocation?
        get() {
            // The location engine's current location, or null without one.
            return mapFragment?.locationWorker?.getCurrentLocation()
        }
    val lastScreenPosition: PointF?
        get() {
            // Projects the device location to screen pixels. It is null without a location, when
            // the location's level is not the one on screen, or when there is no map.
            val deviceLocation = this.lastCalculatedLocation ?: return null

            // Check that the location's level is the one currently shown
            deviceLocation.level?.let { level ->
                if (mapDataWorker?.currentLevel?.index != level.index) {
                    return null
                }
            }

            // On the UI thread the projection runs directly. Blocking on the future there instead
            // would wait on the thread that has to run it.
            if (PointrExecutor.isUiThread()) {
                return this.mapFragment?.mapBoxMap?.get()?.projection?.toScreenLocation(
                    LatLng(
                        deviceLocation.lat,
                        deviceLocation.lon
                    )
                )
            } else {
                val future = FutureTask<PointF?> {
                    return@FutureTask this.mapFragment?.mapBoxMap?.get()?.projection?.toScreenLocation(
                        LatLng(
                            deviceLocation.lat,
                            deviceLocation.lon
                        )
                    )
                }
                executor.runOnUiThread(future)
                // Blocks the calling thread until the UI thread has run the projection.
                return future.get()
            }
        }
    internal val trackingToastDurationInMs: Long = 3000L
    /**
     * 0 without an analytics manager, which fails the rating check.
     */
    val sessionCount: Int
        get() = pointr?.analyticsManager?.getSessionCount() ?: 0
    internal val mapDataWorker: MapDataWorker?
        get() = mapFragment?.mapDataWorker
    /**
     * site, level and building are read from the map fragment and become null once onDestroyView
     * clears it.
     */
    public val site: Site?
        get() = mapFragment?.site
    public val level: Level?
        get() = mapFragment?.level
    public val building: Building?
        get() = mapFragment?.building
    /** Focuses the map on a given POI, changes level if necessary.
    @param poiDetailsModel - details of the POI to focus on.*/
    internal fun focusMapOnPoi(
        poiDetailsModel: PoiDetailsModel,
        animate: Boolean = true,
        onComplete: ((Boolean) -> Unit)? = null
    ) {
        val mapWidgetBinding =
            this.mapWidgetBinding ?: run {
                Plog.e(
                    ErrorCategory.InternalError,
                    ErrorCause.MapViewBindingNull
                )
                // Completion is submitted to executorService, so the caller gets false after this
                // call has returned.
                executorService.submit(Runnable { onComplete?.invoke(false) })
                return
            }

        val poi = poiDetailsModel.poi
        val level = poi.location.level ?: return

        // Focus on POI if it is already on current level
        if (level == mapWidgetBinding.levelSelectorView.selectedLevelModel?.level) {
            mapFragment?.animateMapViewToPoi(
                poi,
                animate,
                onComplete ?: { }
            )
            return
        }

        //Otherwise show the POI's level and focus on the POI once it is shown
        mapFragment?.show(level, false) {
            mapFragment?.animateMapViewToPoi(
                poi,
                animate,
                onComplete ?: { }
            )
            // Listeners hear about the level change once the level is shown and the camera move
            // has been requested.
            mapFragment?.mapEventsWorker?.notifyLevelChanged(level, false)
        }

    }
    internal fun focusOnPoiWithAnimation(
        animationType: PTRMapAnimationType,
        fragment: PTRMapWidgetFragment,
        poiDetailsModel: PoiDetailsModel,
        callback: ((Boolean) -> Unit)?,
        animated: Boolean,
    ) {
        // flyOver uses the tilted-map focus, which ignores animated; every other type uses
        // focusMapOnPoi with it.
        if (animationType == PTRMapAnimationType.flyOver) {
            fragment.focusMapOnPoiWithTiltedMap(poiDetailsModel.poi, callback)
        } else {
            fragment.focusMapOnPoi(poiDetailsModel, animated, callback)
        }
    }
    internal fun focusMapOnPoiWithTiltedMap(poi: Poi, onComplete: ((Boolean) -> Unit)? = null) {
        // Turns off focusing on the device location before the camera is moved to the POI.
        mapFragment?.trackingModeWorker?.setFocusOnLocation(false)

        val poiLevel = poi.location.level

        // Needs the POI's level, building and the building's zoom. A missing one logs an error,
        // reports false through executorService and returns.
        if (poiLevel == null) {
            Plog.e(
                ErrorCategory.ConfigurationErrors,
                ErrorCause.NoLevelForLocation
            )
            executorService.submit(Runnable { onComplete?.invoke(false) })
            return
        }

        val poiBuilding = poi.location.building ?: run {
            Plog.e(
                ErrorCategory.ConfigurationErrors,
                ErrorCause.NoBuildingForLocation
            )
            executorService.submit(Runnable { onComplete?.invoke(false) })
            return
        }

        // The zoom comes from the building's geometry.
        val zoomLevel = mapFragment?.siteBuildingGeometryManager?.getZoomForBuilding(poiBuilding)
            ?: run {
                Plog.e(
                    ErrorCategory.ConfigurationErrors,
                    ErrorCause.NoBuildingZoomLevel,
                    null,
                    arrayOf(poiBuilding.internalIdentifier)
                )
                executorService.submit(Runnable { onComplete?.invoke(false) })
                return
            }

        // On another level, the change is announced, the level is focused without animation at the
        // quick-access tilt, and then the POI is focused.
        if (poiLevel != mapFragment?.mapDataWorker?.currentLevel) {
            mapFragment?.mapEventsWorker?.notifyLevelChanged(poiLevel, false)
            mapFragment?.mapDataWorker?.focusOnLevel(
                level = poiLevel,
                smoothPan = true,
                animationType = PTRMapAnimationType.none,
                tilt = getGlobalUiConfiguration()?.quickAccessTiltAngleInDegrees ?: 45.0,
                onComplete = {
                    mapFragment?.focus(
                        lat = poi.location.lat,
                        lon = poi.location.lon,
                        tiltDegrees = getGlobalUiConfiguration()?.quickAccessTiltAngleInDegrees ?: 45.0,
                        zoomLevel = zoomLevel
                    ) { onComplete?.invoke(true) }
                }
            )
        } else {
            // On the current level, the POI is focused directly without interrupting a running
            // path animation.
            mapFragment?.focus(
                lat = poi.location.lat,
                lon = poi.location.lon,
                tiltDegrees = getGlobalUiConfiguration()?.quickAccessTiltAngleInDegrees ?: 45.0,
                zoomLevel = zoomLevel,
                interruptExistingPathAnimation = false
            ) { onComplete?.invoke(true) }
        }
    }
    /**
     * Loads the given site, building and level and focuses the map on the given coordinate.
     *
     * @param animationType Camera movement animation used when focusing the level.
     * @param onComplete callback invoked with true when the map was focused, false otherwise.
     */
    fun focusOnCoordinate(
        site: Int, building: Int, floor: Int,
        latitude: Double,
        longitude: Double,
        animationType: PTRMapAnimationType,
        onComplete: (Boolean) -> Unit
    ) {
        // Every failure reports false; no retry is stored anywhere.
        val retryAction: () -> Unit = { onComplete(false) }

        //Loading the level data
        ptrMapWidgetDataManager.getSiteLevelPoi(site, building, floor) { site, building, level, error ->
            setLocationContext(this, site, building, level)

            // The callback's site, building and level shadow the Int parameters of the same names.
            pendingTasks.handle {
                // Pending tasks run only once the map widget is loaded, so only an error or a
                // missing level stops here
                if (error != null) {
                    retryAction()
                    return@handle
                }
                if (level == null) {
                    retryAction()
                    return@handle
                }
                // The level is focused without smooth panning, using the given animation type, and
                // then the map fragment focuses the coordinate with its own defaults for the other
                // arguments.
                level?.let {
                    mapDataWorker?.focusOnLevel(
                        level = it,
                        smoothPan = false,
                        animationType = animationType,
                        onComplete = {
                            mapFragment?.focus(
                                lat = latitude,
                                lon = longitude
                            ) { onComplete(true) }
                        })
                }
            }
        }

    }
    override fun handleOnResume() {
        super.handleOnResume()

        // Subscribes first, then makes the Bluetooth-off toast match the current state.
        pointr?.permissionManager?.addListener(servicesStateListener)

        val permissionManager = pointr?.permissionManager
        // The toast is dismissed when there is no SDK object or no permission manager, or when
        // Bluetooth is permitted and on. It is queued when the permission is missing or the
        // adapter is off.
        if (permissionManager == null ||
            permissionManager.hasBluetoothPermission
        ) {
            val pointr = pointr
            if (pointr == null) {
                dismissToastMessage(bleOffToastMessageModel)
                return
            }

            val permissionManager = pointr.permissionManager

            if (permissionManager == null || permissionManager.isBluetoothServicesEnabled()) {
                dismissToastMessage(bleOffToastMessageModel)
                return
            }
        }

        queueToastMessageModel(bleOffToastMessageModel)
    }
    /**
     * Handles lifecycle event onStop as per [Fragment].
     */
    override fun handleOnStop() {
        // Unsubscribes before the parent's stop handling, the reverse of handleOnResume, where the
        // parent runs first.
        pointr?.permissionManager?.removeListener(servicesStateListener)

        super.handleOnStop()
    }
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


        // Location services off: a location request is made, and when it yields a
        // ResolvableApiException its resolution is launched through locationSettingsLauncher. Any
        // other result ends there, and no UI error is advertised on this path.
        if (theError.cause == ErrorCause.LocationServicesNotEnabled) {
            requireActivity().ptrHandleLocationRequest { result: Any? ->
                val exception = result as? ResolvableApiException
                if (exception == null) {
                    return@ptrHandleLocationRequest
                }

                locationSettingsLauncher.launch(IntentSenderRequest.Builder(exception.resolution).build())
            }
            return
        }


        // The retry attached to the UI error depends on the cause. Each retry checks the state
        // again first, so tapping after the user has changed it does nothing.
        val retryAction: () -> Unit = when (theError.cause) {
            ErrorCause.BluetoothNotEnabled -> {
                {
                    pointr?.permissionManager?.let {
                        if (!it.isBluetoothServicesEnabled()) {
                            pointr?.permissionManager?.requestBluetoothService()
                        }
                    }
                }
            }
            ErrorCause.AccuracyAuthorizationNotGranted -> {
                {
                    pointr?.permissionManager?.let {
                        // Opens location settings only when neither always nor while-in-use is
                        // granted but an imprecise grant exists.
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
                    ?: {}
        }

        // Every other cause is reported as PTRError.NoPath to MapWidgetEventsListener listeners,
        // carrying the cause and the chosen retry.
        val uiError = PTRUIError(theError.cause)

        uiError.errorIntent = ErrorIntent.NAVIGATE
        uiError.setAsPathFindingError(retryAction)
        val ptrError = PTRError.NoPath
        ptrError.ptrUIError = uiError
        this.advertise { listener -> (listener as? MapWidgetEventsListener)?.onFailure(ptrError) }

    }
    /**
     * This function handle pending dialog to show bewteen path
     * session / PTR Map appareance
     */
    internal fun handleRateDialogAfterPathfinding() {
        // Rechecks the rating conditions, since the user may have rated in between. The flag is
        // cleared only when the dialog is actually shown.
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
        // On the UI thread the card is hidden directly; otherwise the same change is posted there.
        if (!PointrExecutor.isUiThread()) uiExecutor.runOnUiThread { mapWidgetBinding?.toastMessageCard?.visibility = View.GONE } else mapWidgetBinding?.toastMessageCard?.visibility = View.GONE
    }
    /**
     * Hides widget components when the animation type is flyOver
     */
    internal fun hideWidgetComponents() {
        when (animationType) {
            PTRMapAnimationType.flyOver -> {
                // During a fly-over it saves the tracking handler's toast flag, true without a
                // handler, for showWidgetComponents to restore, and hides search on the UI thread.
                // Other types change nothing.
                shouldShowTrackingModeToast = trackingModeEventsHandler?.shouldShowTrackingModeToast ?: true
                uiExecutor.runOnUiThread { searchFragment?.hide() }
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

         // False when the position, the map view or its size is unknown.
         val position = lastScreenPosition ?: return false
         val screenWidth = mapFragment?.mapView?.width ?: return false
         val screenHeight = mapFragment?.mapView?.height ?: return false

         // The edges count as on screen. Example: with a width of 1080, x = 1080.0 gives true and
         // x = -0.5 gives false.
         if(position.x >= 0f && position.x <= screenWidth
             && position.y >= 0f && position.y <= screenHeight){
             return true
         }
         return false
     }
    internal fun isLoadingNavigation(): Boolean {
        // Reads the flag that startNavigation sets.
        return this.analyticsEnabled
    }
    /**
     * Check if RateYourExperience popup already completed
     */
    internal fun isRateExperienceMade(): Boolean {
        // Either choice on the rating dialog sets this, and so does dismissing it.
        return pointr?.keyValueStore?.getCommonBoolean("POINTR_RATE_EXPERIENCE_FINISHED") ?: false
    }
    /**
     * Check if rating popup enabled
     * @return true unless the UI configuration disables it
     */
    internal fun isRatingPopupEnabled(): Boolean {
        // True unless the global UI configuration disables it.
        return getGlobalUiConfiguration()?.isRatingPopupEnabled ?: true
    }
    /**
     * Advertises the mark my car operation through the action task handler
     */
    internal fun markMyCar() {
        // When run, the state is Mark if there is no SDK object or no car is stored, and Edit
        // otherwise. MarkMyCarDetailsEventsListener listeners get the sheet and that state;
        // without a binding, nothing is advertised.
        actionPendingTasksHandler.handle {
            mapWidgetBinding?.markMyCarSheet?.let {
                val pt = Pointr.getPointr()
                val currentState = if (pt == null || pt.myCarFeature == null) MarkMyCarDetailsEvent.Mark else MarkMyCarDetailsEvent.Edit

                this.advertise { listener ->
                    (listener as? MarkMyCarDetailsEventsListener)?.onMarkMyCarDetailsEvent(it, currentState)
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On a restore while the Bluetooth or location permission is missing, the widget removes
        // itself from the activity's fragment manager. The rest of onCreate still runs.
        if (savedInstanceState != null && (pointr?.permissionManager?.hasBluetoothPermission == false || pointr?.permissionManager?.hasLocationPermissionAlwaysOrWhileInUse == false)) {
            activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commit()
        }

        // Falls back to the default configuration when there are no arguments.
        configuration = arguments?.getParcelable<PTRMapWidgetConfiguration>("CONFIG_BUNDLE_KEY") ?: PTRMapWidgetConfiguration.defaultConfiguration()
        // The handlers read it as widgetConfig (the route's header and footer, search, tracking);
        // nothing else sets that.
        widgetConfig = configuration
        // Once the map has loaded, when the splash goes, the widget starts with its dialog or
        // onboarding (once per widget).
        mapDidEndLoadingTaskHandler.handle { showDialogOrOnboarding(this) }

        // The widget setting comes first, then the global one. When neither exists the value is
        // null, which counts as enabled below.
        val onBoardingEnabled = configuration?.isOnboardingEnabled ?: getGlobalUiConfiguration()?.isOnboardingEnabled


        // Onboarding off: the waiting work is released at once and the splash is left alone here.
        if (onBoardingEnabled == false) {
            obReadyTaskHandler.runPendingOperations()
            return
        }

        // Onboarding not yet done: only the splash is prepared, and obReadyTaskHandler waits for
        // the permissions flow. Already done: the work is released at once.
        if (pointr?.keyValueStore?.getCommonBoolean("POINTR_ON_BOARDING_STATE") != true) {

            // With neither setting present, the splash is shown and onCreate returns.
            val isSplashEnabled = configuration?.isSplashScreenEnabled ?: getGlobalUiConfiguration()?.isSplashScreenEnabled ?: run {
                setSplashVisible(true)
                return
            }

            if (isSplashEnabled) {
                setSplashVisible(true)
            }


        } else {
            obReadyTaskHandler.runPendingOperations()
        }


    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Kept until onDestroyView clears it.
        mapWidgetBinding = FragmentMapWidgetBinding.inflate(inflater, container)

        return mapWidgetBinding!!.root


    }
    override fun onDestroyView() {
        Plog.v("--> PTRMapWidget destroy view")

        // Dismiss dialogs and cancel pending work
        welcomeDialog?.dismiss()
        // Dialogs are dismissed so they do not stay on screen after the view is gone.
        onBoardingDialog?.dismiss()
        rateExperienceDialog?.dismiss()
        rateExperienceDialog = null
        // Cancelled with interruption, so a task that is already running is interrupted.
        scheduledFuture?.cancel(true)

        // Cancels the queued start flow and navigation starts, along with any UI jobs that have
        // not run yet.
        mapDidEndLoadingTaskHandler.cancelOperations()
        uiExecutor.cancelJobs()

        // The analytics manager, when it is a SearchEventsListener, was added in onViewCreated and
        // is removed here to match.
        val analyticsListener = pointr?.analyticsManager as? SearchEventsListener

        analyticsListener?.let { removeListener(it) }

        dialog?.dismiss()
        webViewDialog?.dismiss()

        // Clean events handlers to prevent leaks
        trackingModeEventsHandler = null
        routeSummaryEventsHandler = null
        poiDetailEventsHandler = null
        pathFindingEventsHandler = null
        pathUpdatesEventsHandler = null
        exitButtonEventsHandler = null
        infoButtonEventsHandler = null
        levelSelectorEventsHandler = null
        searchEventsHandler = null
        locationUpdatesEventsHandler = null
        mapEventsHandler = null

        //Clean references
        searchFragment = null
        // With mapFragment cleared, a later onViewCreated on this instance looks it up in
        // mapFragmentHolder.
        mapFragment = null
        // If the view is created again, onViewCreated reads the configuration back from arguments.
        configuration = null
        mapWidgetBinding = null

        super.onDestroyView()
    }
    internal fun onPoiClicked(poi: Poi,
                              zoomToDefault: Boolean = false,
                              isFromNavigation: Boolean = false,
                              animationType: PTRMapAnimationType?,
                              onComplete: ((Boolean) -> Unit)?,
                              origin: PTRPoiEventOrigin,
                              wasUserInteraction: Boolean = true) {
        // Refused with false while a path session runs. Otherwise it clears search unless the call
        // comes from navigation, hides the path view, dismisses an open route summary, fetches the
        // details, shows them, and lets MapEventsListener listeners move the camera with the
        // caller's onComplete.
        if (mapFragment?.currentPathSession != null) {
            executorService.submit { onComplete?.invoke(false) }
            Plog.e(ErrorCategory.WayFindingFailure, ErrorCause.ActivePathSession)
            return
        }

        if (!isFromNavigation)
            searchFragment?.clearSearchLayoutStack()

        mapWidgetBinding?.pathFindingView?.hide()

        val binding = mapWidgetBinding
        if (binding == null) {
            executorService.submit { onComplete?.invoke(false) }
            Plog.e(ErrorCategory.InternalError, ErrorCause.MapViewBindingNull)
            return
        }

        val currentRouteSumView = binding.routeSummaryView

        // Here, as in showWidgetComponents, a state of 0 counts as closed.
        if (currentRouteSumView.bottomSheet.behavior.state != 0) {
            routeSummaryEventsHandler?.onRouteSummaryViewAction(
                RouteSummaryViewAction.DISMISS,
                currentRouteSumView
            )
        }

        // Without details, false goes to onComplete and the POI identifier is logged.
        val poiDetailsModel: PoiDetailsModel = mapFragment?.mapDataWorker?.getPoiDetails(poi) ?: run {
            executorService.submit { onComplete?.invoke(false) }

            Plog.e(
                ErrorCategory.InternalError,
                ErrorCause.CouldntFetchPoiDetails,
                args = *arrayOf<Any?>(poi.identifier)
            )

            return
        }

        // The details view always gets MapClick as its origin; the caller's origin is used only
        // for analytics.
        showPoiDetailsView(poiDetailsModel, isFromNavigation, PTRPoiEventOrigin.MapClick)

        uiExecutor.runOnUiThread {
            advertise { (it as? MapEventsListener)?.onPoiSelected(poiDetailsModel, animationType, onComplete, zoomToDefault) }
        }

        // The Selected analytics event is sent only for user interactions, with the caller's
        // origin.
        if (wasUserInteraction) {
            Pointr.getPointr()?.analyticsManager?.addPoiInteractionEvent(
                poiDetailsModel.poi, PTRPoiInteractionEventAction.Selected, origin
            )
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Listeners hear about the view before the parent's own onViewCreated runs.
        advertise { (it as? MapWidgetEventsListener)?.onMapWidgetViewCreated() }
        super.onViewCreated(view, savedInstanceState)
        // Read again here when onDestroyView has cleared it for a recreated view.
        if (configuration == null) {
            configuration = arguments?.getParcelable<PTRMapWidgetConfiguration>("CONFIG_BUNDLE_KEY") ?: PTRMapWidgetConfiguration.defaultConfiguration()
        }
        // After onDestroyView, the map fragment is found again in its holder.
        if (mapFragment == null) {
            mapFragment = childFragmentManager.findFragmentById(R.id.mapFragmentHolder) as? PTRMapFragment
        }
        mapWidgetBinding?.onboardingLoadingScreen?.setBackgroundColor(theme.themeColor.baseColor)
        mapWidgetBinding?.loadingProgress?.indeterminateTintList =
            ColorStateList.valueOf(theme.themeColor.v0)
        mapWidgetBinding?.loadingText?.setTextColor(theme.themeColor.v0)

        // The widget setting comes first, then the global one. Only a resulting true shows the
        // splash, so null from both hides it.
        val shouldDisplaySplash = configuration?.isSplashScreenEnabled
            ?: getGlobalUiConfiguration()?.isSplashScreenEnabled == true

        if (shouldDisplaySplash) {
            mapWidgetBinding?.widgetSplashContainer?.visibility = View.VISIBLE

            // Preloads the logo into Glide's cache while the splash is up.
            Glide.with(requireContext()).load(getLogoUrl()).preload()

            // The splash title falls back to a default name when no onboarding title is
            // configured.
            mapWidgetBinding?.widgetSplash?.let { splashScreenBinding: SplashScreenBinding ->
                splashScreenBinding.clientName.text = getString(
                    R.string.express_maps_for_x,
                    configuration?.onBoardingConfiguration?.appTitle ?: "Pointr"
                )
                // Uses the onboarding top image when onboarding is on and one is set, otherwise
                // the logo URL.
                Glide.with(requireContext())
                    .asDrawable()
                    .load(
                        configuration.takeIf { it?.isOnboardingEnabled == true }?.let {
                            it.onBoardingConfiguration?.topImageResId ?: getLogoUrl()
                        } ?: getLogoUrl()
                    ).into(splashScreenBinding.clientLogo)

                splashScreenBinding.rootView.setBackgroundColor(theme.themeColor.baseColor)
                splashScreenBinding.clientName.setTextColor(theme.foregroundColor.v0)
                splashScreenBinding.progressBar.indeterminateTintList =
                    ColorStateList.valueOf(theme.foregroundColor.v0)
                splashScreenBinding.loadingText.setTextColor(theme.foregroundColor.v0)
                splashScreenBinding.versionText.setTextColor(theme.backgroundColor.v1000)

                // The version line combines the current year with a fixed version string.
                splashScreenBinding.versionText.text = getString(
                    R.string.pointr_versioning,
                    SimpleDateFormat("yyyy", Locale.getDefault()).format(Date()),
                    "8.14.0"
                )

                // Hidden after 2 seconds whatever the load state. The posted block reads the
                // binding at that moment, so it does nothing after onDestroyView.
                Handler(Looper.getMainLooper()).postDelayed({
                    mapWidgetBinding?.widgetSplashContainer?.visibility = View.GONE
                }, 2000)
            }
        } else {
            mapWidgetBinding?.widgetSplashContainer?.visibility = View.GONE
        }

        mapWidgetBinding?.let {
            it.exitButton.backgroundTintList = ColorStateList.valueOf(theme.foregroundColor.v500)
            it.exitButton.setTextColor(theme.foregroundColor.v100)
            it.toastMessageCard.setCardBackgroundColor(theme.backgroundColor.v1000)
            it.toastMessageText.setTextColor(theme.foregroundColor.v600)
            it.infoButton.backgroundTintList =
                ColorStateList.valueOf(theme.backgroundColor.v1000)
            it.infoButton.imageTintList = ColorStateList.valueOf(theme.foregroundColor.v500)
            // The info button starts hidden; SetupInfoButtonAction, queued in
            // setupComponentsAndHandlers, decides later.
            it.infoButton.setViewVisible(false)

        }

        // The map is attached only if setMapFragment was called before the view was created and it
        // is not attached yet; setting it later does not add it here.
        mapFragment?.takeIf { !it.isAdded }?.let {
            // Added as a child fragment, so its lifecycle follows this widget's.
            childFragmentManager.commit {
                add(R.id.mapFragmentHolder, it, null)
            }
        }

        // Runs after mapFragment is known, because the car-sheet setup is queued through it.
        setupComponentsAndHandlers()

        (pointr?.analyticsManager as? SearchEventsListener)?.let { addListener(it) }

        // With pan mode, the window's content moves instead of resizing when the keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // Starts with the path view closed at once, without animation.
        mapWidgetBinding?.pathFindingView?.dismissInstant()
    }
    fun performDeepLinkAction(deepLinkAction: PTRDeepLinkAction, animationType: PTRMapAnimationType, onComplete: (Boolean) -> Unit) {
        // Stored at once so showDialogOrOnboarding sees it. The map fragment performs the action
        // once pendingTasks releases it.
        this.deepLinkAction = deepLinkAction
        pendingTasks.handle {
            mapFragment?.performDeepLinkAction(deepLinkAction, animationType, onComplete)
        }
    }
    fun queueToastMessageModel(toastMessageModel: ToastMessageModel) {
        // Delivered to every ToastMessageEventsListener.
        advertise { (it as? ToastMessageEventsListener)?.onToastMessage(toastMessageModel) }
    }
    fun removeAllAnnotations() {
        // Forwards to the map fragment; does nothing without one.
        mapFragment?.removeAllAnnotations() }
    fun removeAnnotation(ptrMapViewMarker: PTRMapViewMarker) {
        mapFragment?.removeAnnotation(ptrMapViewMarker) }
    fun removeListener(listener: PTRListener) {
        if (listener is TrackingModeEventsListener) {
            // Mirrors addListener: tracking-mode listeners also leave the tracking button.
            trackingModeButton?.removeListener(listener)
        }

        advertiser.removeListener(listener)
    }
    internal fun selectMyCar() {
        // Queued on actionPendingTasksHandler; without a binding, nothing is advertised.
        actionPendingTasksHandler.handle {
                mapWidgetBinding?.markMyCarSheet?.let { markMyCarBottomSheet: MarkMyCarBottomSheet ->
                advertise { (it as? MarkMyCarDetailsEventsListener)?.onMyCarSelected(markMyCarBottomSheet) }
            }
        }
    }
    fun setBottomMargin(bottomMargin: Int) {
        // Sets the bottom components' margin at once, without animation.
        setComponentContainerBottomMargin(bottomMargin)
    }
    fun setComponentContainerBottomMargin(
        bottomMargin: Int,
        animate: Boolean = false,
        duration: Long = 0,
        onEnd: (() -> Unit)? = null
    ) {
        // Does nothing without a binding.
        mapWidgetBinding?.bottomViewsContainer
            ?.let {
                setBottomMargin(it, bottomMargin, animate, duration, onEnd)
            }
    }
    internal fun setLoading(loading: Boolean) {
        mapWidgetBinding?.let {
            // The binding is captured before posting, so the block acts on the view that existed
            // at call time.
            uiExecutor.runOnUiThread {
                it.onboardingLoadingScreen?.setViewVisible(loading)
            }
        }
    }
    internal fun setLoadingNavigation(isLoading: Boolean) {
        // Writes the flag that startNavigation checks before starting.
        analyticsEnabled = isLoading
    }
    fun setPointrBrandRelativeBottomMargin(margin: Int, animate: Boolean, duration: Long, onEnd: (() -> Unit)?) {
        // Moves the brand view's bottom margin and keeps its other margins.
        mapWidgetBinding?.brandView?.let {
            setBottomMargin(
                it, margin, animate, duration, onEnd
            )
        }
    }
    /**
     * Shows messages for the given data loading state
     */
    internal fun showDataLoadMessages(ptrDataLoadState: PtrDataLoadState) {
        // Queued on pendingTasks, so the messages appear only once the map work is released.
        pendingTasks.handle(DataLoadMessagesAction(ptrDataLoadState, this))
    }
    /**
     * Shows the determining location dialog on the UI thread
     */
    internal fun showDeterminingLocationDialog() {
        uiExecutor.runOnUiThread {
            // Skips when detached, since requireContext would throw there.
            if (!isAdded) return@runOnUiThread
            dialog?.dismiss()
            val dialogModel = PtrDialogModel(
                bigTextString = getString(R.string.maps_determining_location_title),
                smallTextString = getString(R.string.maps_determining_location_text)
            )
            // Shown whatever the activity's lifecycle state, unlike the error dialogs.
            dialog = PTRDialog(requireContext(), dialogModel, determiningLocationDialogId).also { it.show() }
        }
    }
    /**
     * Shows a dialog to confirm removing the marked car location
     */
    fun showMarkCarConfirmDeleteDialog() {
        val icon = R.drawable.ic_parking_overlay
        val msgTitle = resources.getString(R.string.arrived_to_car_title)
        val msgText = resources.getString(R.string.arrived_to_car_text)
        // Remove goes through the companion's removeMyCarFeature; Keep only dismisses.
        val deleteFunction = DialogInterface.OnClickListener { dialogInterface, which -> removeMyCarFeature(this, dialogInterface, which) }
        val topButtonData = PtrDialogButtonModel(resources.getString(R.string.remove_str),
            deleteFunction)
        val keepFunction = DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() }
        val bottomButtonData = PtrDialogButtonModel(resources.getString(R.string.keep_location_str),
            keepFunction)
        val dialogModel = PtrDialogModel(icon, msgTitle, msgText, topButtonData,
            bottomButtonData)

        // dismiss if there is a previous dialog active and show the new one
        if (dialog != null) dialog?.dismiss()
        dialog = PTRDialog(requireContext(), dialogModel)
        val parentActivity = activity
        // The dialog is created and stored either way, but shown only while the activity is
        // resumed.
        if (parentActivity != null && parentActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            dialog?.show()
        }
    }
    /**
     * Shows a dialog when there is no car marked, only once
     */
    fun showNoCarMarkedDialog(action: () -> Unit) {
        // isOnboardingShown lives in the companion, so the dialog appears once per process across
        // widget instances.
        if (isOnboardingShown) return
        isOnboardingShown = true
        val icon = R.drawable.ic_parking_overlay
        val msgTitle = resources.getString(R.string.no_car_marked_title_str)
        val msgText = resources.getString(R.string.no_car_marked_desc_str)
        // Explore map dismisses the dialog and then runs the action; Dismiss only closes it.
        val setButtonModel = PtrDialogButtonModel(resources.getString(R.string.explore_map),
            DialogInterface.OnClickListener { dialogInterface, _ ->
                dialogInterface.dismiss()
                action()
            })
        val cancelButtonModel = PtrDialogButtonModel(resources.getString(R.string.dismiss),
            DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() })

        val dialogModel = PtrDialogModel(icon, msgTitle, msgText, setButtonModel,
            cancelButtonModel)
        if (dialog != null) dialog?.dismiss()
        dialog = PTRDialog(requireContext(), dialogModel)
        activity?.let {
            if (it.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) dialog?.show()
        }
    }
    /**
     * Asks whether to show the place a site link opened the map on: "Show" goes there, "Explore
     * map" starts from the map as usual.
     */
    fun showDeepLinkDialog(showAction: () -> Unit, exploreAction: () -> Unit) {
        val showButtonModel = PtrDialogButtonModel(resources.getString(R.string.show),
            DialogInterface.OnClickListener { dialogInterface, _ ->
                dialogInterface.dismiss()
                showAction()
            })
        val exploreButtonModel = PtrDialogButtonModel(resources.getString(R.string.explore_map),
            DialogInterface.OnClickListener { dialogInterface, _ ->
                dialogInterface.dismiss()
                exploreAction()
            })

        val dialogModel = PtrDialogModel(bigTextString = resources.getString(R.string.maps_deep_link_site_title),
            primaryButton = showButtonModel, secondaryButton = exploreButtonModel)
        // Replaces any earlier dialog and shows only while the activity is resumed.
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
        // Marks a user interaction and clears the previous selection before the POI's level is
        // shown.
        userInteractionOccurred = true
        closePathAndPoiDetails()
        // The level is shown first, and the details open only after it succeeds.
        showLevelInternal(poi.level!!, animationType, true) { poiError ->
            if (poiError != null) {
                onComplete(poiError)
                return@showLevelInternal
            }

            // onPoiClicked's Boolean is turned into the error callback: false becomes
            // CouldntFetchPoiDetails.
            onPoiClicked(poi, animationType = animationType,
                onComplete = { shown -> onComplete(if (shown) null else PTRBaseError(ErrorCause.CouldntFetchPoiDetails)) },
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
        val binding = mapWidgetBinding
        if (binding == null) {
            Plog.e("ViewBinding is null: $isFromNavigation")
            return
        }
        // The details are built on the UI thread by PoiDetailsTask, with the binding captured now.
        uiExecutor.runOnUiThread( PoiDetailsTask(this, binding, poiDetailsModel, isFromNavigation, origin))
    }
    /**
     * Function to create rate your experience dialog
     */
    internal fun showRateUsDialog() {
        // remove user idle timer
        mapWidgetBinding?.mapFragmentRootCoordinatorLayout?.setUserIdleListener(null)

        //if there is an open rating dialog, close and open again in basis of current context.
        if (rateExperienceDialog != null) {
            // Closed and rebuilt so that the dialog uses the current context.
            rateExperienceDialog?.dismiss()
        }

        // Submitting and dismissing both store the rating as finished, so shouldShowRatingPopup
        // stops offering it. Action 1 records a rate event of 1 with empty text and shows thanks.
        // Action -1 opens the feedback dialog, which records -1 with the text, or whose back
        // button rebuilds this dialog.
        rateExperienceDialog = RateYourExperienceDialog(requireContext(),
            submitButtonAction = { action ->
                pointr?.keyValueStore?.putCommonBoolean("POINTR_RATE_EXPERIENCE_FINISHED", true)
                when(action) {
                    1 -> {
                        // Send analytics event
                        val analyticsMgr = pointr?.analyticsManager
                        analyticsMgr?.addRateExperienceEvent(1, "")
                        ThankYouDialog(requireContext()).show()
                    }
                    -1 -> {
                        RateFeedBackDialog(requireContext(),
                            sendButtonAction = { feedback ->
                                pointr?.analyticsManager?.addRateExperienceEvent(-1, feedback)
                                ThankYouDialog(requireContext()).show()
                            },
                            goBackButtonAction = { showRateUsDialog() })
                            .show()
                    }
                }
            },
            dismissButtonAction = { pointr?.keyValueStore?.putCommonBoolean("POINTR_RATE_EXPERIENCE_FINISHED", true) })
            .apply {
                // Back does not close it, and neither does a touch outside.
                setCancelable(false)
            }

        rateExperienceDialog?.setCanceledOnTouchOutside(false)
        rateExperienceDialog?.show()
    }
    /**
     * Shows route summary view on the map
     */
    fun showRouteSummary(destination: Poi) {
        // The route calculation waits for pendingTasks.
        pendingTasks.handle { calculateRouteSummaryForPoi(destination) }
    }
    /**
     * Shows the calculated route's summary for the POI once the map is ready.
     */
    internal fun showRouteSummaryView(path: Path, poi: Poi) {
        // Queued, so the summary appears only after the map work is released.
        pendingTasks.handle(RouteSummaryViewAction(this, path, poi))
    }
    /**
     * Shows toast message on the map
     */
    internal fun showToastMessage(toastMessageModel: ToastMessageModel) {
        // Moves to the UI thread and then waits on obReadyTaskHandler, so toasts appear only after
        // onboarding permissions settle.
        if (!PointrExecutor.isUiThread()) {
            uiExecutor.runOnUiThread { showToastMessage(toastMessageModel) }
        } else {
            obReadyTaskHandler.handle(ShowToastMessageLambda(this, toastMessageModel))
        }
    }
    /**
     * Used to open [FullScreenWebViewDialog] with [uri]
     */
    internal fun showWebPage(uri: Uri) {
        // Only one web page dialog is kept; the previous one is dismissed first.
        webViewDialog?.dismiss()
        webViewDialog = FullScreenWebViewDialog(requireContext(), uri.toString())
        webViewDialog?.show()
    }
    /**
     * Shows the widget components on the UI thread.
     */
    internal fun showWidgetComponents() {
        // Posted to the UI thread because it changes view visibility.
        uiExecutor.runOnUiThread { showWidgetComponents(this) }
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
        // Only the resolved level and the error are used here; building and site are ignored.
        ptrMapWidgetDataManager.getSiteLevelPoi(sid, bid, levelIndex) { site, building, level, error ->
            if (level != null && error == null) {
                // A non-null message from the action becomes a MaplibreCameraError; null means the
                // zoom succeeded.
                pendingTasks.handle(ZoomToLocationAction(this, level, point, zoom, padding) { message ->
                    onComplete(message?.let { PTRBaseError(ErrorCause.MaplibreCameraError) })
                })
            } else {
                // A null level with no error reports CouldntFetchLevel.
                onComplete(error ?: PTRBaseError(ErrorCause.CouldntFetchLevel))
            }
        }
    }
    /**
     * Start a navigation session
     * @param locationAware Destination that the path session will be created
     * @param onComplete Function will be called when path session begins to proceed.
     */
    internal fun startNavigation(locationAware: LocationAware, onComplete: ((String?) -> Unit)? = null) {
        val binding = mapWidgetBinding
        // Without a binding, the error message goes to onComplete and nothing starts.
        if (binding == null) {
            val error = PTRBaseError(ErrorCause.MapViewBindingNull)
            Plog.e(error.message)
            onComplete?.invoke(error.message)
            return
        }
        // When there is no navigation session is running and not requested navigation loading
        if (mapFragment?.currentPathSession == null && !analyticsEnabled) {
            // Set before the request, so a second call is refused while the path is being
            // calculated.
            analyticsEnabled = true

            // Listeners hear that navigation loading began.
            advertise(StartNavigationPoiLoading(locationAware, binding))

            mapFragment?.mapDataWorker?.let { mapDataWorker ->
                binding.poiDetailsView.mapDataWorker = WeakReference(mapDataWorker)
            }

            mapFragment?.locationWorker?.let {
                binding.poiDetailsView.locationWorker = WeakReference(it)
            }

            // The path result goes to StartNavigationCallback together with the caller's
            // onComplete.
            mapFragment?.routeWorker?.requestPath(this, locationAware,
                StartNavigationCallback( this, onComplete, locationAware, binding))
        } else {
            Plog.v("There is already an active navigation or trying to load navigation session")
            return
        }
    }

    internal fun handleBuildingShow(
        building: Building,
        animationType: PTRMapAnimationType,
        action: () -> Unit,
        callback: (String?) -> Unit
    ) {
        // Queues the same BuildingShowAction as showBuilding, without advertising or changing
        // animationType.
        pendingTasks.handle(BuildingShowAction(this, building, animationType, action, callback))
    }
    internal fun handleFailure(error: PTRError, callback: (String?) -> Unit) {
        // Failures wait in failurePendingTasks as HandleFailureAction tasks.
        failurePendingTasks.handle(HandleFailureAction(this, callback, error))
    }
    /**
     * Same as the message variant, for callers that report the error object: the callback gets the
     * error's UI error, or a generic one for its cause when it has none.
     */
    @JvmName("handleFailureWithError")
    internal fun handleFailure(error: PTRError, callback: (PTRBaseError?) -> Unit) {
        // The message the callback receives is ignored, and the error's UI error is passed on
        // instead.
        handleFailure(error) { _: String? -> callback(error.ptrUIError) }
    }
    internal fun handleLevelShow(
        level: Level,
        animationType: PTRMapAnimationType,
        animated: Boolean,
        action: () -> Unit,
        callback: (String?) -> Unit
    ) {
        // Queues the same LevelShowAction as showLevel, without advertising or changing
        // animationType.
        pendingTasks.handle(LevelShowAction(this, level, animationType, animated, action, callback))
    }
    /**
     * Starts the widget's onboarding. The work waiting on it (onBoardingTasks) goes once its
     * permissions have settled (obReadyTaskHandler): at once when it is stored as done or turned
     * off. Otherwise a reset stack starts with the welcome dialog, which leads on to the
     * permissions dialog; without a reset the permissions dialog opens at once.
     */
    internal fun startOnboarding(shouldResetStack: Boolean) {
        // Queued first. handleOnBoardingStages(false) ends by releasing onBoardingTasks in every
        // case, dismissing any welcome dialog first when onboarding is still pending.
        obReadyTaskHandler.handle { handleOnBoardingStages(false) }
        if (shouldResetStack) {
            // A reset starts from the welcome dialog, whatever the stored state.
            handleOnBoardingStages(true)
        } else if (pointr?.keyValueStore?.getCommonBoolean("POINTR_ON_BOARDING_STATE") != true &&
            (configuration?.isOnboardingEnabled ?: getGlobalUiConfiguration()?.isOnboardingEnabled) != false) {
            OnBoardingStagesAction(this).invoke()
        }
    }
    internal fun handleOnBoardingStages(shouldResetStack: Boolean) {
        // Stored as done, or turned off: the work waiting in onBoardingTasks is released at once.
        if (pointr?.keyValueStore?.getCommonBoolean("POINTR_ON_BOARDING_STATE") == true) {
            onBoardingTasks.runPendingOperations()
        } else {
            if ((configuration?.isOnboardingEnabled ?: getGlobalUiConfiguration()?.isOnboardingEnabled) == false) {
                onBoardingTasks.runPendingOperations()
            } else {
                // The shared welcome dialog is dismissed before another one is made, and also on
                // the path that only releases tasks.
                welcomeDialog?.dismiss()
                if (shouldResetStack) {
                    // Confirming the welcome dialog releases pendingTasks and then opens the
                    // permissions flow.
                    val theWelcomeDialog = PTRWelcomeDialog(requireContext(), appTitle) {
                        handleOnBoardingStage(this)
                        // Then the permissions dialog, whose answer stores the onboarding as done.
                        OnBoardingStagesAction(this).invoke()
                    }
                    welcomeDialog = theWelcomeDialog

                    // The image comes from the configured top image, else the logo URL, else the
                    // dialog's default icon.
                    val topImageResId = configuration?.onBoardingConfiguration?.topImageResId
                    val logoUrl = getLogoUrl()
                    if (topImageResId != null) {
                        uiExecutor.runOnUiThread {
                            showWelcomeDialog(theWelcomeDialog, ContextCompat.getDrawable(requireContext(), topImageResId))
                        }
                    } else if (!logoUrl.isNullOrBlank()) {
                        Glide.with(requireContext()).load(logoUrl)
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    uiExecutor.runOnUiThread {
                                        showWelcomeDialog(theWelcomeDialog, null)
                                    }
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    uiExecutor.runOnUiThread {
                                        showWelcomeDialog(theWelcomeDialog, resource)
                                    }
                                    return false
                                }
                            })
                            .submit()
                    } else {
                        uiExecutor.runOnUiThread {
                            showWelcomeDialog(theWelcomeDialog, null)
                        }
                    }
                } else {
                    // Without a new welcome flow the work waiting on onboarding is released.
                    onBoardingTasks.runPendingOperations()
                }
            }
        }
    }
    /**
     * Shows the welcome dialog once, with the given image or, without one, its default icon.
     */
    private fun showWelcomeDialog(theWelcomeDialog: PTRWelcomeDialog, image: Drawable?) {
        // Guarded, so several image callbacks cannot show the dialog twice.
        if (theWelcomeDialog.isShowing) return
        theWelcomeDialog.show()
        image?.let { theWelcomeDialog.binding.welcomeLogo.setImageDrawable(it) }
    }
    internal fun handlePoiShow(
        poi: Poi,
        animationType: PTRMapAnimationType,
        origin: PTRPoiEventOrigin,
        callback: ((String?) -> Unit)?,
        action: () -> Unit
    ) {
        // Queues the same PoiDetailsTask as showPoiDetails(poi), without advertising or changing
        // the deep link.
        pendingTasks.handle(PoiDetailsTask(this, poi, animationType, origin, callback, action))
    }
    internal fun showSiteInternal(site: Site, animationType: PTRMapAnimationType, callback: (PTRBaseError?) -> Unit) {
        // Loads the site's tiles and reports through the callback; animationType is not used.
        mapFragment?.loadTilesForSite(site, callback)
    }
    /**
     * Loads the building's tiles and reports the outcome; the display-map event is recorded at
     * once.
     */
    internal fun showBuildingInternal(building: Building, animationType: PTRMapAnimationType, callback: (PTRBaseError?) -> Unit) {
        // The analytics event is recorded right away, without waiting for the tile load.
        mapFragment?.loadTilesForBuilding(building, callback)
        pointr?.analyticsManager?.addDisplayMapEvent(building)
    }
    /**
     * Shows the path session on the map and, once it is shown, starts the navigation views for it.
     */
    internal fun showPathFindingInternal(session: PathSession, animationType: PTRMapAnimationType?, callback: (PTRBaseError?) -> Unit) {
        // showPathSession always reports null, so startNavigation always runs before the callback.
        showPathSession(session, animationType) { error ->
            if (error == null) startNavigation(session)
            callback(error)
        }
    }
    /**
     * Lazy, so the first read needs an attached fragment and fixes the theme color at that moment.
     * Duration 30000L and priority 10, with a progress bar.
     */
    internal val preparingContentToastMessageModel by lazy {
        ToastMessageModel(
            "TOAST_MESSAGE_TYPE_CONTENT_PREPARING",
            getString(R.string.preparing_content),
            theme.themeColor.baseColor,
            duration = 30000L,
            priority = 10,
            isProgressBarVisible = true
        )
    }
    /**
     * Built like the preparing-content toast, with only the type and text changed.
     */
    internal val updatingContentToastMessageModel by lazy {
        ToastMessageModel(
            "TOAST_MESSAGE_TYPE_CONTENT_UPDATING",
            getString(R.string.updating_content),
            theme.themeColor.baseColor,
            duration = 30000L,
            priority = 10,
            isProgressBarVisible = true
        )
    }
    /**
     * A getter, so each read builds a fresh model with the current theme and context, and needs
     * the fragment attached for requireContext. It uses upToDateToastDurationMillis, which is set
     * during construction, before any read.
     */
    internal val upToDateContentToastMessageModel: ToastMessageModel
        get() = ToastMessageModel(
            "TOAST_MESSAGE_TYPE_CONTENT_UP_TO_DATE",
            getString(R.string.up_to_date),
            theme.successColor.v700,
            requireContext().getDrawableWithTintColor(R.drawable.ic_tick, theme.successColor.v700),
            upToDateToastDurationMillis,
            20
        )
    /**
     * Used as the duration of the up-to-date toast.
     */
    internal val upToDateToastDurationMillis = 3000L
}
