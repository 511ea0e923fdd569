package com.brabevel.core.map.views

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentManager
import com.brabevel.MapLocationWorker
import com.brabevel.MapWidgetNotifier
import com.brabevel.core.configuration.MutableConfiguration
import com.brabevel.core.management.Pointr
import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.Level
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.handlers.MapEventsHandler
import com.brabevel.core.map.helpers.extensions.setViewVisible
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.PTRMapViewMarker
import com.brabevel.core.map.models.PTRUIError
import com.brabevel.core.map.models.error.ErrorCategory
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.views.helper_views.PTRDialog
import com.brabevel.core.map.views.helper_views.PTRFragment
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.poi.models.Poi
import com.brabevel.core.analytics.model.PTRPoiEventOrigin
import java.util.ArrayList

class PTRMapWidgetFragment : PTRFragment() {

    fun addAnnotation(ptrMapViewMarker: PTRMapViewMarker, level: Level) {
        mapFragment?.addAnnotation(ptrMapViewMarker, level)
    }

    fun addAnnotations(ptrMapViewMarkerList: ArrayList<PTRMapViewMarker>, level: Level) {
        mapFragment?.addAnnotations(ptrMapViewMarkerList, level)
    }

    fun loadAndSet(level: Level, animated: Boolean) {
        showLevel(level, animated = animated)
    }

    /**
     * Adds this widget to the given fragment manager and the container, replacing a previous widget.
     */
    fun show(fragmentManager: FragmentManager, container: Int): PTRMapWidgetFragment {
        // Without a Pointr instance the widget is never added, and the caller still gets this
        // fragment back.
        if (pointr == null) {
            Plog.w(ErrorCategory.PointrFailure, ErrorCause.PointrFailedToStart)
            return this
        }

        // A stopped Pointr only logs a warning; the widget is still added.
        if (pointr?.state == Pointr.State.OFF) {
            Plog.w(ErrorCategory.PointrFailure, ErrorCause.PointrNotRunning)
        }

        // The progress placeholder and any earlier widget are removed before this one is added
        // under the same tag, so only one widget is found by that tag.
        val progressFragment = fragmentManager.findFragmentByTag("PTR_Progress_Fragment_Tag")
        progressFragment?.let {
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.remove(progressFragment)
            fragmentTransaction.commit()
        }

        val oldFragment = fragmentManager.findFragmentByTag("NewMapWidgetFragment_tag")
        oldFragment?.let {
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.remove(oldFragment)
            fragmentTransaction.commit()
        }

        // The commit is asynchronous, so the fragment is attached after the queued removals run,
        // not when this method returns.
        val ft = fragmentManager.beginTransaction()
        ft.add(container, this, "NewMapWidgetFragment_tag")
        ft.commit()

        return this
    }

    /**
     * Shows the building on the map widget.
     */
    fun showBuilding(building: Building, animationType: PTRMapAnimationType, onComplete: (Throwable?) -> Unit) {
        // The retry shows the building's site, not the building. The site is read only when the
        // retry runs, and a null site throws then.
        val retryAction = { showSite(building.site!!, animationType, onComplete) }
        this.animationType = animationType
        advertise(ShowBuildingAdvertise)
        pendingTasks.handle(HandleBuildingShowTask(this, building, animationType, retryAction, onComplete))
    }

    /**
     * Shows error on the map widget with the given buttons.
     */
    internal fun showErrorDialog(
        error: PTRError,
        primaryButton: PTRDialog.PtrDialogButtonModel?,
        secondaryButton: PTRDialog.PtrDialogButtonModel?
    ) {
        // Dialogs touch views, so the task is posted to the UI thread.
        executor.runOnUiThread(FragmentDialogTask(this, error, primaryButton, secondaryButton, 4))
    }

    /**
     * Shows the given level on the map widget.
     */
    fun showLevel(
        level: Level,
        animationType: PTRMapAnimationType = PTRMapAnimationType.FLY,
        animated: Boolean,
        onComplete: (Throwable?) -> Unit = {}
    ) {
        val retryAction = ShowLevelRetryAction(level, this, animationType, onComplete)
        // The latest requested animation type is stored even while earlier tasks are still queued.
        this.animationType = animationType
        advertise(ShowLevelAdvertise)
        pendingTasks.handle(HandleLevelShowTask(this, level, animationType, animated, retryAction, onComplete))
    }

    /**
     * Shows the path to the given POI of the given site.
     */
    fun showPathFinding(
        siteExternalIdentifier: String,
        poiExternalIdentifier: String,
        animationType: PTRMapAnimationType,
        onComplete: ((Throwable?) -> Unit)?
    ) {
        // A null completion becomes a no-op, because the retry path needs a non-null callback.
        val retryAction = { showSite(siteExternalIdentifier, animationType, onComplete ?: {}) }
        this.animationType = animationType
        advertise(ShowPathFindingAdvertise)
        // Path finding uses its own task queue, not pendingTasks.
        pathFindingTasks.handle(
            ShowPathFindingTask(animationType, this, siteExternalIdentifier, poiExternalIdentifier, retryAction, onComplete)
        )
    }

    /**
     * Shows the places of the given category on the map.
     */
    fun showPoiCategory(
        site: Site,
        animationType: PTRMapAnimationType,
        categoryName: String,
        onComplete: (Throwable?) -> Unit
    ) {
        // A failed category load retries by showing the whole site.
        val retryAction = { showSite(site, animationType, onComplete) }
        this.animationType = animationType
        advertise(ShowPoiCategoryAdvertise)
        pendingTasks.handle {
            setUserInteractionOccurred(true)
            showLoading()
            ptrMapWidgetDataManager.loadCategory(
                site, categoryName,
                PoiCategoryLoadCallback(this, onComplete, animationType, retryAction)
            )
        }
    }

    /**
     * Shows the given Poi on the map.
     */
    fun showPoiDetails(poi: Poi, animationType: PTRMapAnimationType, origin: PTRPoiEventOrigin, onComplete: ((Throwable?) -> Unit)?) {
        val retryAction = { showPoiDetails(poi, animationType, origin, onComplete) }
        this.animationType = animationType
        advertise(ShowPoiDetailsAdvertise)
        pendingTasks.handle(HandlePoiShowTask(this, poi, animationType, origin, onComplete, retryAction))
        // The deep link and the analytics event are recorded at call time, before the queued task
        // runs. Each retry calls this method again and records another event.
        setDeepLinkAction(poi = poi)
        pointr?.analyticsManager?.addDisplayMapEvent(poi)
    }

    /**
     * Shows the given Site on the map.
     */
    fun showSite(site: Site, animationType: PTRMapAnimationType, onComplete: (Throwable?) -> Unit) {
        val retryAction = { showSite(site, animationType, onComplete) }
        this.animationType = animationType
        advertise(ShowSiteAdvertise)
        pendingTasks.handle(HandleSiteShowTask(this, site, animationType, retryAction, onComplete))
    }

    // Dismisses the dialog, then runs the given action if there is one.
    private fun dismissAndInvoke(action: (() -> Unit)?, dialogInterface: DialogInterface, which: Int) {
        // The action runs only after the dialog is dismissed. A null action just dismisses.
        dialogInterface.dismiss()
        action?.invoke()
    }

    fun addAnnotation(ptrMapViewMarker: PTRMapViewMarker) {
        mapFragment?.addAnnotation(ptrMapViewMarker)
    }

    fun addAnnotations(ptrMapViewMarker: ArrayList<PTRMapViewMarker>) {
        mapFragment?.addAnnotations(ptrMapViewMarker)
    }

    /**
     * Shows error on the map widget.
     */
    internal fun showErrorDialog(error: PTRUIError) {
        executor.runOnUiThread(FragmentActionTask(this, error, 3))
    }

    fun loadAndSet(siteExternalIdentifier: String, buildingExternalIdentifier: String, levelNumber: Int, animated: Boolean = true) {
        showLevel(siteExternalIdentifier, buildingExternalIdentifier, levelNumber, animated = animated)
    }

    /**
     * Arranges the widget's views according to its configuration once the widget is ready.
     */
    private fun showWidgetComponents(this_: PTRMapWidgetFragment) {
        val configuration = this_.configuration
        if (configuration != null && configuration.isLocationEnabled) {
            this_.mapFragment?.locationWorker = MapLocationWorker(this_)
            val locationWorker = this_.mapFragment?.locationWorker
            if (locationWorker != null) {
                // The worker is given the current location before it is registered, so it has a
                // position before the first update arrives.
                locationWorker.updateLocation(Pointr.getPointr()?.positionManager?.currentCalculatedLocation)
                Pointr.getPointr()?.positionManager?.addListener(locationWorker)
            }
        }

        // The location setup above still runs when the binding is missing. Everything below is
        // skipped.
        val binding = this_.mapWidgetBinding ?: return Plog.e("ViewBinding is null")
        val poweredByTag = binding.cloudView
        poweredByTag.visibility = View.GONE

        val _configuration = this_.configuration ?: return
        if (binding.markMyCarSheet.isVisible()) {
            // This throws if the sheet has no binding.
            this_.setComponentContainerBottomMargin(binding.markMyCarSheet.binding?.contentLayout!!.measuredHeight)
        }
        if (_configuration.isSearchEnabled && !binding.markMyCarSheet.isVisible()) {
            this_.searchFragment?.clearSearchLayoutStack()
            // A missing view makes its chain evaluate to null, and null is not 0, so search is
            // hidden in that case.
            if (this_.mapWidgetBinding?.poiDetailsView?.bottomSheet?.behavior?.E() != 0
                || this_.mapWidgetBinding?.routeSummaryView?.bottomSheet?.behavior?.E() != 0
                || this_.mapWidgetBinding?.pathFindingView?.binding?.footerView?.bottomSheet?.behavior?.E() != 0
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

        if (_configuration.isMapTrackingModeButtonEnabled) {
            binding.mapTrackingModeChangeFab.visibility = View.VISIBLE
            this_.trackingModeEventsHandler?.shouldShowTrackingModeToast = this_.shouldShowTrackingModeToast
        } else {
            // INVISIBLE keeps the button's layout space, unlike the GONE used for other
            // components.
            binding.mapTrackingModeChangeFab.visibility = View.INVISIBLE
        }

        // An existing handler is reused, and whichever one is chosen is stored so later calls keep
        // it.
        val currentEventsHandler = this_.mapEventsHandler ?: this_.mapEventsHandler2 ?: MapEventsHandler(this_)
        this_.mapEventsHandler = currentEventsHandler
        this_.mapFragment?.setMapEventsWorker(MapWidgetNotifier(this_))

        if (_configuration.isBuildingLevelSelectorEnabled) {
            binding.levelSelectorView.setShowLevelSelectorView(true)
            binding.levelSelectorView.setLevelSelectorVisibility(this_.level)
        }

        if (_configuration.isJoystickEnabled) {
            binding.pinControlView.visibility = View.VISIBLE
            val mutableConfiguration = MutableConfiguration()

            // While the joystick is enabled, GPS positioning and tracking are switched off at
            // runtime. The else branch only hides the control and does not switch GPS back on.
            mutableConfiguration.positionManagerConfiguration.setIsGpsEnabled(false)
            mutableConfiguration.positionManagerConfiguration.setIsGpsTrackingEnabled(false)
            mutableConfiguration.positionManagerConfiguration.setIsGpsTrackingEnabledInForeground(false)
            mutableConfiguration.positionManagerConfiguration.setIsGpsTrackingEnabledInBackground(false)

            Pointr.getPointr()?.configurationManager?.updateRuntimeConfiguration(mutableConfiguration)
        } else {
            binding.pinControlView.visibility = View.GONE
        }

        binding.bannerView.visibility = if (_configuration.isAppBannerEnabled) View.VISIBLE else View.GONE
        // The widget's own setting wins; without any setting the info button stays visible.
        binding.infoButton.visibility = if (this_.configuration?.isInfoButtonEnabled
                ?: currentUserInterfaceConfiguration()?.getIsInfoButtonEnabled() ?: true) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Sent last, after every component's visibility has been set.
        this_.advertise(WidgetComponentsShownAdvertise(this_))
    }
}
