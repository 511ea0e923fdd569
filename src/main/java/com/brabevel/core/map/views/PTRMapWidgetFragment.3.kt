package com.brabevel.core.map.views

import android.app.Dialog
import android.content.DialogInterface
import com.bumptech.glide.Glide
import com.brabevel.PointrSiteLoader
import com.galnotro.forumevents.R
import com.brabevel.core.analytics.model.PTRPoiEventOrigin
import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.Level
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.helpers.PTRHandler
import com.brabevel.core.map.helpers.PendingTasksHandler
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.PTRDeepLinkAction
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.viewmodels.PTRMapWidgetConfiguration
import com.brabevel.core.map.views.helper_views.PTRFragment
import com.brabevel.core.map.views.welcome_dialog.PTRWelcomeDialog
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.poi.models.Poi

class PTRMapWidgetFragment : PTRFragment() {

    // Action to run again when a failed load is retried
    internal var pendingAction: (() -> Unit)? = null

    internal lateinit var pendingTasks: PendingTasksHandler
    private lateinit var obReadyTaskHandler: PendingTasksHandler

    private var deepLinkAction: PTRDeepLinkAction? = null

    private lateinit var markMyCarEventsHandler: PTRHandler
    private lateinit var markMyCarButtonEventsHandler: PTRHandler

    private lateinit var ptrMapWidgetDataManager: PointrSiteLoader

    private var mapFragment: PTRMapFragment? = null

    // Animation type of the most recent show request
    private var currentAnimationType: PTRMapAnimationType? = null

    companion object {

        @JvmStatic
        fun newInstance(configuration: PTRMapWidgetConfiguration, onComplete: (PTRMapWidgetFragment) -> Unit) {
            // The new instance goes to onComplete synchronously instead of being returned.
            onComplete(PTRMapWidgetFragment())
        }
    }
    private var analyticsEnabled = false

    private var dialog: Dialog? = null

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
        onComplete: (PTRBaseError?) -> Unit = {}
    ) {
        // The retry goes through showSite with the same site, animation type and callback; it does
        // not reload this building.
        val retryAction: () -> Unit = { showSite(siteInternalIdentifier, animationType, onComplete) }
        // This is set before the asynchronous load starts, so it always reflects the latest
        // request, even if an earlier load finishes later.
        currentAnimationType = animationType
        advertise { }
        // The location context is set before the pendingTasks gate, so it is recorded even when
        // the load fails or returns null values.
        ptrMapWidgetDataManager.loadBuilding(siteInternalIdentifier, buildingInternalIdentifier) { building, site, error ->
            setLocationContext(site, building)
            // The result is queued on pendingTasks, so the map is changed only when that handler
            // runs its tasks. On success it hands off to the overload that takes the loaded
            // Building.
            pendingTasks.handle {
                if (error != null || building == null) {
                    // pendingAction is stored before onComplete runs, so a caller reacting to the
                    // error can already find the retry.
                    pendingAction = retryAction
                    onComplete(error)
                } else {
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
        onComplete: (PTRBaseError?) -> Unit = {}
    ) {
        val retryAction: () -> Unit = { showSite(siteInternalIdentifier, animationType, onComplete) }
        currentAnimationType = animationType
        advertise { }
        // The callback also returns the building and site, so the context can be set even when the
        // level is null.
        ptrMapWidgetDataManager.loadLevel(siteInternalIdentifier, buildingInternalIdentifier, levelIndex) { level, building, site, error ->
            setLocationContext(site, building, level)
            pendingTasks.handle {
                if (error != null || level == null) {
                    pendingAction = retryAction
                    onComplete(error)
                } else {
                    showLevel(level, animationType, shouldFocus, onComplete)
                }
            }
        }
    }

    fun showPathFinding(
        siteInternalIdentifier: Int,
        poiInternalIdentifier: String,
        animationType: PTRMapAnimationType = PTRMapAnimationType.standard,
        onComplete: ((PTRBaseError?) -> Unit)? = null
    ) {
        // The elvis gives showSite the non-null callback it requires when the caller passed none.
        val retryAction: () -> Unit = { showSite(siteInternalIdentifier, animationType, onComplete ?: {}) }
        currentAnimationType = animationType
        advertise { }
        // Path finding waits for three things in order: obReadyTaskHandler, then the site load,
        // then pendingTasks. The site load does not start until the first handler runs.
        obReadyTaskHandler.handle {
            ptrMapWidgetDataManager.loadSite(siteInternalIdentifier) { site, error ->
                setLocationContext(site)
                pendingTasks.handle {
                    if (error != null || site == null) {
                        pendingAction = retryAction
                        onComplete?.invoke(error)
                    } else {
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
        onComplete: (PTRBaseError?) -> Unit = {}
    ) {
        val retryAction: () -> Unit = { showSite(siteExternalIdentifier, animationType, onComplete) }
        currentAnimationType = animationType
        advertise { }
        // Here the load itself is queued on pendingTasks, so it starts only after that handler
        // runs. Its result is used straight from the load callback, with no second gate.
        pendingTasks.handle {
            ptrMapWidgetDataManager.loadSite(siteExternalIdentifier) { site, error ->
                setLocationContext(site)
                if (error != null || site == null) {
                    pendingAction = retryAction
                    onComplete(error)
                } else {
                    mapFragment?.showPoiCategory(site, categoryName, animationType)
                    onComplete(null)
                }
            }
        }
    }

    fun showSite(
        siteInternalIdentifier: Int,
        animationType: PTRMapAnimationType = PTRMapAnimationType.standard,
        onComplete: (PTRBaseError?) -> Unit = {}
    ) {
        val retryAction: () -> Unit = { showSite(siteInternalIdentifier, animationType, onComplete) }
        currentAnimationType = animationType
        advertise { }
        ptrMapWidgetDataManager.loadSite(siteInternalIdentifier) { site, error ->
            setLocationContext(site)
            pendingTasks.handle {
                if (error != null || site == null) {
                    pendingAction = retryAction
                    onComplete(error)
                } else {
                    showSite(site, animationType, onComplete)
                }
            }
        }
    }

    /**
     * Reports NoBuildingForLocation through the optional callback. Nothing happens when the
     * callback is null.
     */
    private fun notifyNoBuildingForLocation(onComplete: ((PTRBaseError?) -> Unit)?) {

        onComplete?.invoke(PTRBaseError(ErrorCause.NoBuildingForLocation))
    }

    private fun dismissDialog(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }

    fun showPoiDetails(
        siteInternalIdentifier: Int,
        poiInternalIdentifier: String,
        animationType: PTRMapAnimationType = PTRMapAnimationType.standard,
        onComplete: ((PTRBaseError?) -> Unit)? = null
    ) {
        // Delegates with PTRPoiEventOrigin.Unknown, since this overload takes no origin from the
        // caller.
        showPoiDetails(siteInternalIdentifier, poiInternalIdentifier, animationType, onComplete, PTRPoiEventOrigin.Unknown)
    }

    private fun getLogoUrl(): String? {

        // Returns null when no global UI configuration is available.
        val uiConfiguration = getGlobalUiConfiguration()

        return uiConfiguration?.appLogoUrl
    }

    fun showBuilding(
        siteExternalIdentifier: String,
        buildingExternalIdentifier: String,
        animationType: PTRMapAnimationType = PTRMapAnimationType.standard,
        onComplete: (PTRBaseError?) -> Unit = {}
    ) {
        val retryAction: () -> Unit = { showSite(siteExternalIdentifier, animationType, onComplete) }
        currentAnimationType = animationType
        advertise { }
        ptrMapWidgetDataManager.loadBuilding(siteExternalIdentifier, buildingExternalIdentifier) { building, site, error ->
            setLocationContext(site, building)
            pendingTasks.handle {
                if (error != null || building == null) {
                    pendingAction = retryAction
                    onComplete(error)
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
        onComplete: (PTRBaseError?) -> Unit = {}
    ) {
        val retryAction: () -> Unit = { showSite(siteExternalIdentifier, animationType, onComplete) }
        currentAnimationType = animationType
        advertise { }
        ptrMapWidgetDataManager.loadLevel(siteExternalIdentifier, buildingExternalIdentifier, levelIndex) { level, building, site, error ->
            setLocationContext(site, building, level)
            pendingTasks.handle {
                if (error != null || level == null) {
                    pendingAction = retryAction
                    onComplete(error)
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
        onComplete: ((PTRBaseError?) -> Unit)? = null
    ) {
        val retryAction: () -> Unit = { showSite(site, animationType, onComplete ?: {}) }
        currentAnimationType = animationType
        advertise { }
        obReadyTaskHandler.handle {
            pendingTasks.handle {
                // The site is shown first, and the path is drawn only after showSite reports no
                // error, so the map has the site before the route is requested.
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
        onComplete: (PTRBaseError?) -> Unit = {}
    ) {
        currentAnimationType = animationType
        pendingTasks.handle {
            ptrMapWidgetDataManager.loadSite(siteInternalIdentifier) { site, error ->
                setLocationContext(site)
                if (error != null || site == null) {
                    onComplete(error)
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
        onComplete: (PTRBaseError?) -> Unit = {}
    ) {
        val retryAction: () -> Unit = { showSite(siteExternalIdentifier, animationType, onComplete) }
        currentAnimationType = animationType
        advertise { }
        // The site is loaded by external identifier. Both failure and a null site store the
        // same-arguments retry in pendingAction.
        ptrMapWidgetDataManager.loadSite(siteExternalIdentifier) { site, error ->
            setLocationContext(site)
            pendingTasks.handle {
                if (error != null || site == null) {
                    pendingAction = retryAction
                    onComplete(error)
                } else {
                    showSite(site, animationType, onComplete)
                }
            }
        }
    }

    /**
     * All four checks must pass: no earlier rating, analytics enabled, popup enabled, and more
     * than one session. A session count of 1 gives false, and 2 gives true.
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

        if (getSessionCount() <= 1) {
            Plog.v("Not second session " + getSessionCount())
            return false
        }

        return true
    }

    /**
     * The isShowing guard stops a second show and a repeated image load. requireContext throws if
     * the fragment is not attached, so this must run while it is attached.
     */
    private fun welcomeDialogShow(welcomeDialog: PTRWelcomeDialog, fragment: PTRMapWidgetFragment) {
        if (!welcomeDialog.isShowing) {
            welcomeDialog.show()

            Glide.with(fragment.requireContext())
                .load(R.drawable.default_icon)
                .into(welcomeDialog.binding.img)
        }
    }

}
