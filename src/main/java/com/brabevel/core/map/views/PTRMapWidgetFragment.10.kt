package com.brabevel.core.map.views

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.commit
import com.bumptech.glide.Glide
import com.brabevel.PointrSiteLoader
import com.brabevel.SplashScreenBinding
import com.galnotro.forumevents.R
import com.brabevel.core.analytics.model.PTRPoiEventOrigin
import com.brabevel.core.analytics.model.PTRPoiInteractionEventAction
import com.brabevel.core.management.PTRListener
import com.brabevel.core.management.Pointr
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
import com.brabevel.core.map.helpers.extensions.setViewVisible
import com.brabevel.core.map.models.PTRDeepLinkAction
import com.brabevel.core.map.models.PTRMapViewMarker
import com.brabevel.core.map.models.PoiDetailsModel
import com.brabevel.core.map.models.RouteSummaryViewAction
import com.brabevel.core.map.models.ToastMessageModel
import com.brabevel.core.map.models.error.ErrorCategory
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.models.events_listeners.InfoButtonEventsListener
import com.brabevel.core.map.models.events_listeners.MarkMyCarButtonEventsListener
import com.brabevel.core.map.models.events_listeners.SearchEventsListener
import com.brabevel.core.map.models.events_listeners.TrackingModeEventsListener
import com.brabevel.core.map.viewmodels.PTRMapWidgetConfiguration
import com.brabevel.core.map.views.helper_views.PTRFragment
import com.brabevel.core.map.views.pathfinding.MarkMyCarBottomSheet
import com.brabevel.core.map.views.search.SearchFragment
import com.brabevel.core.map.views.tracking_mode.PTRMapTrackingModeButton
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.poi.models.Poi
import com.brabevel.core.util.PTRAdvertiserImpl
import com.brabevel.core.util.PointrExecutor
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import kotlin.reflect.KProperty

class PTRMapWidgetFragment : PTRFragment() {

    // Property references handed to the handler delegates, indexed as the setters below use them
    private val delegatedProperties by lazy {
        // Order matters: every handler setter below reads this array by a fixed index, so index 10
        // must stay ::exitButtonEventsHandler and 14 ::toastMessageEventsHandler. Inserting or
        // reordering entries silently hands a setter the wrong property. Built lazily on the first
        // setter call.
        arrayOf<KProperty<*>>(
            ::mapWidgetEventsHandler,
            ::searchEventsHandler,
            ::poiDetailEventsHandler,
            ::markMyCarEventsHandler,
            ::routeSummaryEventsHandler,
            ::levelSelectorEventsHandler,
            ::pathFindingEventsHandler,
            ::pathUpdatesEventsHandler,
            ::mapEventsHandler,
            ::markMyCarButtonEventsHandler,
            ::exitButtonEventsHandler,
            ::infoButtonEventsHandler,
            ::locationUpdatesEventsHandler,
            ::trackingModeEventsHandler,
            ::toastMessageEventsHandler
        )
    }

    var pendingAction: (() -> Unit)? = null

    private val fragmentTag: String = PTRMapWidgetFragment::class.java.simpleName
    private lateinit var executorService: ExecutorService

    private lateinit var mapWidgetEventsHandler: PTRHandler<MapWidgetEventsHandler?>
    private lateinit var searchEventsHandler: PTRHandler<SearchEventsHandler?>
    private lateinit var poiDetailEventsHandler: PTRHandler<PoiDetailsEventsHandler?>
    private lateinit var markMyCarEventsHandler: PTRHandler<MarkMyCarDetailsEventsHandler?>
    private lateinit var routeSummaryEventsHandler: PTRHandler<RouteSummaryEventsHandler?>
    private lateinit var levelSelectorEventsHandler: PTRHandler<LevelSelectorEventsHandler?>
    private lateinit var pathFindingEventsHandler: PTRHandler<PathFindingEventsHandler?>
    private lateinit var pathUpdatesEventsHandler: PTRHandler<PathUpdatesEventHandler?>
    private lateinit var mapEventsHandler: PTRHandler<MapEventsHandler?>
    private lateinit var markMyCarButtonEventsHandler: PTRHandler<MarkMyCarButtonEventsListener?>
    private lateinit var exitButtonEventsHandler: PTRHandler<ExitButtonEventsHandler?>
    private lateinit var infoButtonEventsHandler: PTRHandler<InfoButtonEventsListener?>
    private lateinit var locationUpdatesEventsHandler: PTRHandler<LocationUpdatesEventsHandler?>
    private lateinit var trackingModeEventsHandler: PTRHandler<TrackingModeEventsHandler?>
    private lateinit var toastMessageEventsHandler: PTRHandler<ToastMessageEventsHandler?>

    private var dialog: Dialog? = null
    private var mapFragment: PTRMapFragment? = null
    private var searchFragment: SearchFragment? = null
    private var trackingModeButton: PTRMapTrackingModeButton? = null
    private var configuration: PTRMapWidgetConfiguration? = null
    private var deepLinkAction: PTRDeepLinkAction? = null
    private var analyticsEnabled = false
    private var userInteractionOccurred = false

    private lateinit var uiExecutor: PointrExecutor
    private lateinit var pendingTasks: PendingTasksHandler
    private lateinit var actionPendingTasksHandler: PendingTasksHandler

    internal lateinit var ptrMapWidgetDataManager: PointrSiteLoader
    lateinit var advertiser: PTRAdvertiserImpl

    internal fun onPoiClicked(poi: Poi,
                              zoomToDefault: Boolean = false,
                              isFromNavigation: Boolean = false,
                              animationType: PTRMapAnimationType,
                              onComplete: ((Boolean) -> Unit)?,
                              origin: PTRPoiEventOrigin,
                              wasUserInteraction: Boolean) {
        // A POI cannot be selected while a route is active. Like every early return below, this
        // reports onComplete(false) exactly once.
        if (mapFragment?.currentPathSession != null) {
            // onComplete runs on executorService, not the caller's thread, so callers must not
            // assume the UI thread in the failure callback.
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

        // An open route summary is dismissed through the handler first so that it and the POI
        // details sheet are not shown together.
        if (currentRouteSumView.bottomSheet.behavior.E() != 0) {
            getRouteSummaryEventsHandler()?.onRouteSummaryViewAction(
                RouteSummaryViewAction.DISMISS,
                currentRouteSumView
            )
        }

        // Without details there is nothing to show or advertise, so the call fails before any
        // listener sees a selection.
        val poiDetailsModel: PoiDetailsModel = mapFragment?.mapDataWorker?.getPoiDetails(poi) ?: run {
            executorService.submit { onComplete?.invoke(false) }

            Plog.e(
                ErrorCategory.InternalError,
                ErrorCause.CouldntFetchPoiDetails,
                args = *arrayOf<Any?>(poi.identifier)
            )

            return
        }

        showPoiDetailsView(poiDetailsModel, isFromNavigation, PTRPoiEventOrigin.MapClick)

        // On success, onComplete goes to the onPoiSelected listeners, which run on the UI thread;
        // it is not invoked here.
        uiExecutor.runOnUiThread {
            advertise { it.onPoiSelected(poiDetailsModel, animationType, onComplete, zoomToDefault) }
        }

        // Only selections made by the user are recorded as analytics events; programmatic
        // selections are not.
        if (wasUserInteraction) {
            Pointr.getPointr()?.analyticsManager?.addPoiInteractionEvent(
                poiDetailsModel.poi, PTRPoiInteractionEventAction.Selected, origin
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        advertise { it.onMapWidgetViewCreated() }
        super.onViewCreated(view, savedInstanceState)
        mapWidgetBinding?.onboardingLoadingScreen?.setBackgroundColor(theme.themeColor.baseColor)
        mapWidgetBinding?.loadingProgress?.indeterminateTintList =
            ColorStateList.valueOf(theme.themeColor.v0)
        mapWidgetBinding?.loadingText?.setTextColor(theme.themeColor.v0)

        // A non-null configuration decides the splash setting on its own; the global UI setting
        // applies only when configuration is null, and if both are missing the splash is skipped.
        val shouldDisplaySplash = configuration?.isSplashScreenEnabled
            ?: getGlobalUiConfiguration()?.isSplashScreenEnabled == true

        if (shouldDisplaySplash) {
            mapWidgetBinding?.widgetSplashContainer?.visibility = View.VISIBLE

            // Warms Glide's cache so the logo load below can be served from it.
            Glide.with(requireContext()).load(getLogoUrl()).preload()

            mapWidgetBinding?.widgetSplash?.let { splashScreenBinding: SplashScreenBinding ->
                splashScreenBinding.clientName.text = getString(
                    R.string.express_maps_for_x,
                    configuration?.onBoardingConfiguration?.appTitle ?: "Pointr"
                )
                // The onboarding top image is used only when onboarding is enabled and it has a
                // top image; otherwise the logo URL is used.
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

                // The year comes from the device clock in the default locale.
                splashScreenBinding.versionText.text = getString(
                    R.string.pointr_versioning,
                    SimpleDateFormat("yyyy", Locale.getDefault()).format(Date()),
                    "8.14.0"
                )

                // The splash hides after a fixed 2000 ms whether or not loading has finished. The
                // lambda tolerates a binding that is gone by then.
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
            it.infoButton.setViewVisible(false)

        }

        // The map is attached only if setMapFragment was called before the view was created;
        // setting it later does not add it here.
        mapFragment?.let {
            childFragmentManager.commit {
                add(R.id.mapFragmentHolder, it, null)
            }
        }

        // Runs after the map fragment transaction is queued. commit is asynchronous, so the child
        // may not be attached yet.
        setupComponentsAndHandlers()

        (getPointr()?.analyticsManager as? SearchEventsListener)?.let { addListener(it) }

        // ADJUST_PAN pans the window for the keyboard instead of resizing it, so the
        // bottom-anchored views keep their layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // The path-finding view starts hidden without an animation.
        mapWidgetBinding?.pathFindingView?.dismissInstant()
    }


    /**
     * The action is stored and queued in pendingTasks instead of being forwarded straight to the
     * map fragment.
     */
    fun performDeepLinkAction(deepLinkAction: PTRDeepLinkAction, animationType: PTRMapAnimationType, onComplete: (Boolean) -> Unit) {
        this.deepLinkAction = deepLinkAction
        pendingTasks.handle {
            mapFragment?.performDeepLinkAction(deepLinkAction, animationType, onComplete)
        }
    }

    fun queueToastMessageModel(toastMessageModel: ToastMessageModel) {
        advertise { it.onToastMessageQueued(toastMessageModel) }
    }

    fun removeAllAnnotations() {
        mapFragment?.removeAllAnnotations() }

    fun removeAnnotation(ptrMapViewMarker: PTRMapViewMarker) {
        mapFragment?.removeAnnotation(ptrMapViewMarker) }

    fun removeListener(listener: PTRListener) {
        // Tracking-mode listeners are also registered on the tracking button, so they must be
        // removed there as well as from the advertiser.
        if (listener is TrackingModeEventsListener) {
            trackingModeButton?.removeListener(listener)
        }

        advertiser.removeListener(listener)
    }

    internal fun selectMyCar() {
        // The listeners are notified only when the mark-my-car sheet exists in the binding.
        actionPendingTasksHandler.handle {
                mapWidgetBinding?.markMyCarSheet?.let { markMyCarBottomSheet: MarkMyCarBottomSheet ->
                advertise { it.onMyCarSelected(markMyCarBottomSheet) }
            }
        }
    }

    /**
     * Applies the margin at once, with no animation and zero duration.
     */
    fun setBottomMargin(bottomMargin: Int) {
        setComponentContainerBottomMargin(bottomMargin)
    }

    fun setComponentContainerBottomMargin(
        bottomMargin: Int,
        animate: Boolean = false,
        duration: Long = 0,
        onEnd: (() -> Unit)? = null
    ) {
        // Does nothing when there is no view binding; onEnd is not called then.
        mapWidgetBinding?.bottomViewsContainer
            ?.let {
                applyBottomMargin(it, bottomMargin, animate, duration, onEnd)
            }
    }

    internal fun setDialog(d: Dialog?) { dialog = d }

    fun setExitButtonEventsHandler(handler: ExitButtonEventsHandler?) {
        // Index 10 matches ::exitButtonEventsHandler in delegatedProperties; every other setter
        // likewise uses its own entry's position.
        exitButtonEventsHandler.setValue(this, delegatedProperties[10], handler)
    }

    fun setInfoButtonEventsHandler(handler: InfoButtonEventsListener?) {
        infoButtonEventsHandler.setValue(this, delegatedProperties[11], handler)
    }

    fun setLevelSelectorEventsHandler(handler: LevelSelectorEventsHandler?){
        this.levelSelectorEventsHandler.setValue(this, delegatedProperties[5], handler)
    }

    internal fun setLoading(loading: Boolean) {
        // The binding is captured when the method is called, and the visibility change is posted
        // to the UI thread, so this may be called from any thread.
        mapWidgetBinding?.let {
            uiExecutor.runOnUiThread {
                it.onboardingLoadingScreen?.setViewVisible(loading)
            }
        }
    }

    internal fun setLoadingNavigation(isLoading: Boolean) {
        analyticsEnabled = isLoading
    }

    fun setLocationUpdatesEventsHandler(handler: LocationUpdatesEventsHandler?) {
        locationUpdatesEventsHandler.setValue(this, delegatedProperties[12], handler)
    }

    fun setMapEventsHandler(handler: MapEventsHandler?) {
        mapEventsHandler.setValue(this, delegatedProperties[8], handler)
    }

    /**
     * Must be called before onViewCreated for the map to be attached.
     */
    fun setMapFragment(fragment: PTRMapFragment?) { mapFragment = fragment }

    fun setMapTrackingModeButton(button: PTRMapTrackingModeButton?) {
        trackingModeButton = button
    }

    internal fun setMapWidgetEventsHandler(handler: MapWidgetEventsHandler?) {
        mapWidgetEventsHandler.setValue(this, delegatedProperties[0], handler)
    }

    fun setMarkMyCarButtonEventsHandler(handler: MarkMyCarButtonEventsListener?) {
        markMyCarButtonEventsHandler.setValue(this, delegatedProperties[9], handler)
    }

    fun setMarkMyCarEventsHandler(handler: MarkMyCarDetailsEventsHandler?) {
        markMyCarEventsHandler.setValue(this, delegatedProperties[3], handler)
    }

    fun setPathFindingEventsHandler(handler: PathFindingEventsHandler?) {
        pathFindingEventsHandler.setValue(this, delegatedProperties[6], handler)
    }

    fun setPathUpdatesEventsHandler(handler: PathUpdatesEventHandler?) {
        pathUpdatesEventsHandler.setValue(this, delegatedProperties[7], handler)
    }

    fun setPoiDetailEventsHandler(handler: PoiDetailsEventsHandler?) {
        poiDetailEventsHandler.setValue(this, delegatedProperties[2], handler)
    }

    fun setPointrBrandRelativeBottomMargin(margin: Int, animate: Boolean, duration: Long, onEnd: (() -> Unit)?) {
        // Same as the component container margin but for the brand view; also a no-op without a
        // binding.
        mapWidgetBinding?.brandView?.let {
            applyBottomMargin(
                it, margin, animate, duration, onEnd
            )
        }
    }

    fun setRouteSummaryEventsHandler(handler: RouteSummaryEventsHandler?) {
        this.routeSummaryEventsHandler.setValue(this, delegatedProperties[4], handler)
    }

    fun setSearchEventsHandler(handler: SearchEventsHandler?) {
        this.searchEventsHandler.setValue(this, delegatedProperties[1], handler)
    }

    fun setSearchFragment(f: SearchFragment?) {
        this.searchFragment = f
    }

    fun setToastMessageEventsHandler(handler: ToastMessageEventsHandler?) {
        this.toastMessageEventsHandler.setValue(this, delegatedProperties[14], handler)
    }

    fun setTrackingModeEventsHandler(handler: TrackingModeEventsHandler?) {
        this.trackingModeEventsHandler.setValue(this, delegatedProperties[13], handler)
    }

    fun setUserInteractionOccurred(interactionOccurred: Boolean) {
        // Only true values are logged; resetting to false is silent.
        if (interactionOccurred)
            Plog.v("User interaction occurred")

        this.userInteractionOccurred = interactionOccurred
    }
}
