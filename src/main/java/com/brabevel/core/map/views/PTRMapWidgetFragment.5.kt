package com.brabevel.core.map.views

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import com.brabevel.FragmentMapWidgetBinding
import com.brabevel.MapEventsWorker
import com.brabevel.PointrSiteLoader
import com.galnotro.forumevents.R
import com.brabevel.core.analytics.model.PTRPoiEventOrigin
import com.brabevel.core.management.Pointr
import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.Level
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.handlers.ExitButtonEventsHandler
import com.brabevel.core.map.handlers.LocationUpdatesEventsHandler
import com.brabevel.core.map.handlers.MapEventsHandler
import com.brabevel.core.map.handlers.MapWidgetEventsHandler
import com.brabevel.core.map.handlers.ToastMessageEventsHandler
import com.brabevel.core.map.helpers.PTRHandler
import com.brabevel.core.map.helpers.PendingTasksHandler
import com.brabevel.core.map.helpers.extensions.setMargins
import com.brabevel.core.map.helpers.extensions.setViewVisible
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.PoiDetailsModel
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.models.getImageId
import com.brabevel.core.map.models.getMessageId
import com.brabevel.core.map.models.getTitleId
import com.brabevel.core.map.viewmodels.PTRMapWidgetConfiguration
import com.brabevel.core.map.views.helper_views.PTRDialog
import com.brabevel.core.map.views.helper_views.PTRFragment
import com.brabevel.core.map.views.info.FullScreenWebViewDialog
import com.brabevel.core.map.views.onboarding.PTROnBoardingDialog
import com.brabevel.core.map.views.search.SearchFragment
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.pathfinding.session.PathSession
import com.brabevel.core.poi.models.Poi
import com.brabevel.core.util.PointrExecutor
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService

class PTRMapWidgetFragment : PTRFragment() {

    private var configuration: PTRMapWidgetConfiguration? = null
    private var userSelectedLevel: Level? = null
    private var userSelectedBuilding: Building? = null
    private var userSelectedPoi: Poi? = null
    private var userSelectedSite: Site? = null
    internal var pendingAction: (() -> Unit)? = null
    private var analyticsEnabled = false
    private var dialog: Dialog? = null
    private var webViewDialog: FullScreenWebViewDialog? = null
    private var mapFragment: PTRMapFragment? = null
    private var searchFragment: SearchFragment? = null
    private lateinit var fragmentTag: String
    private lateinit var obReadyTaskHandler: PendingTasksHandler
    private lateinit var executorService: ExecutorService
    private var mapWidgetHandler: PTRHandler? = null
    private var markMyCarEventsHandler: PTRHandler? = null
    private var levelSelectorEventsHandler: PTRHandler? = null
    private var pathFindingEventsHandler: PTRHandler? = null
    private var mapHandler: PTRHandler? = null
    private var markMyCarButtonEventsHandler: PTRHandler? = null
    private var exitButtonHandler: PTRHandler? = null
    private lateinit var uiExecutor: PointrExecutor
    private lateinit var mapDidEndLoadingTaskHandler: PendingTasksHandler
    private var ptrMapWidgetDataManager: PointrSiteLoader? = null

    private fun showOnBoardingDialog(
        thePermissionsDialog: PTROnBoardingDialog,
        fragment: PTRMapWidgetFragment,
    ) {
        // Only a dialog that is not already showing is shown and gets its top image loaded, so
        // repeated calls do not reload the image.
        if (!thePermissionsDialog.isShowing) {
            thePermissionsDialog.show()
            Glide.with(fragment.requireContext())
                .load(fragment.configuration?.onBoardingConfiguration?.topImageResId)
                .f(R.drawable.default_icon)
                .into(thePermissionsDialog.binding.onboardingPopupTopImageView)
        }
    }

    private fun setLocationContext(
        fragment: PTRMapWidgetFragment,
        site: Site? = null,
        building: Building? = null,
        level: Level? = null,
        poi: Poi? = null,
    ) {
        // Each later assignment overwrites the earlier ones. The final state is: the POI, level
        // and building exactly as passed (null when omitted), and the site from site, else
        // building.site, else null.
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
        // Setting a context here clears the interaction flag. showPathSession sets it back to
        // true.
        fragment.userInteractionOccurred = false
    }

    private fun setupComponentsAndHandlers() {
        val ptrMapWidgetBinding = mapWidgetBinding
        if (ptrMapWidgetBinding == null) {
            Plog.e("ViewBinding is null")
            return
        }
        // Without a binding or configuration nothing is wired, and no handler or task is queued.
        val cfg = configuration ?: return

        ptrMapWidgetBinding.cloudView.setOnClickListener(null)
        // The ?: keeps the existing handler across repeated setups. The MapEventsWorker below is
        // replaced on every call.
        mapWidgetEventsHandler = mapWidgetEventsHandler ?: MapWidgetEventsHandler(this)
        mapEventsHandler = mapEventsHandler ?: MapEventsHandler(this)
        mapFragment?.mapEventsWorker = MapEventsWorker(this)

        if (cfg.isLocationEnabled) {
            locationUpdatesEventsHandler =
                locationUpdatesEventsHandler ?: LocationUpdatesEventsHandler(this)
        } else {
            ptrMapWidgetBinding.mapTrackingModeChangeFab.visibility = View.INVISIBLE
        }

        ptrMapWidgetBinding.bannerView.visibility = View.GONE

        // This runs through obReadyTaskHandler and may be deferred, so it can run after the exit
        // button and toast wiring below.
        obReadyTaskHandler.handle(
            SetupComponentsAndHandlers1(
                ptrMapWidgetBinding,
                cfg,
                this,
            )
        )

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
            // The loader's exit button shares the same action, so the user can leave while the map
            // is still loading.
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

        obReadyTaskHandler.handle(
            SetupComponentsAndHandlers4<Unit>(
                ptrMapWidgetBinding,
                this,
            )
        )

        if (cfg.isToastMessagesEnabled) {
            toastMessageEventsHandler =
                toastMessageEventsHandler ?: ToastMessageEventsHandler(WeakReference(this))
        }

        // This step waits for the map fragment to be ready. If there is no map fragment, it never
        // runs.
        mapFragment?.fragmentReadyTaskHandler?.handle(
            SetupComponentsAndHandlers5(
                ptrMapWidgetBinding,
                cfg,
                this,
            )
        )
    }

    private fun showLevelInternal(
        level: Level?,
        animationType: PTRMapAnimationType?,
        animated: Boolean,
        callback: ((PTRBaseError?) -> Unit)?,
    ) {
        closePathAndPoiDetails()
        mapDataWorker?.showLevelWithDefaults(level)

        mapFragment?.loadTilesForLevel(
            level,
            ShowLevelInternalCallback(this, level, animationType, animated, callback)
        )
        // Only level is passed, so userSelectedBuilding and userSelectedSite end up null and
        // userSelectedPoi is cleared. This runs right after the tile request, not from its
        // callback.
        setLocationContext(this, level = level)
        // The display-map analytics event is skipped when there is no Pointr instance or analytics
        // manager.
        val atlas = pointr?.analyticsManager ?: return

        atlas.addDisplayMapEvent(level)
    }

    private fun showPathSession(
        session: PathSession,
        animationType: PTRMapAnimationType?,
        callback: (PTRBaseError?) -> Unit,
    ) {
        Plog.v("animation type: $animationType")
        userInteractionOccurred = true
        closePathAndPoiDetails()

        if (mapWidgetBinding != null) {
            mapFragment?.currentPathSession = session
            searchFragment?.hide()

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

        // The callback always gets null, even when the binding is null and nothing was changed.
        callback.invoke(null)
    }

    private fun buildAndShowMarkMyCarDialog(
        primaryAction: (() -> Unit)?,
        dismissAction: (() -> Unit)? = null,
    ) {
        val image = R.drawable.ic_parking_overlay
        val title = resources.getString(R.string.mark_your_parking_location_str)
        val description = resources.getString(R.string.find_your_car_later_str)

        val primaryButtonText = resources.getString(R.string.mark_my_car_description_str)
        val primaryButtonModel =
            PTRDialog.PtrDialogButtonModel(primaryButtonText) { dialogInterface, _ ->
                dialogInterface.dismiss()
                primaryAction?.invoke()
            }

        val secondaryButtonText = resources.getString(R.string.dismiss)
        val secondaryButtonModel =
            PTRDialog.PtrDialogButtonModel(secondaryButtonText) { dialogInterface, _ ->
                dialogInterface.dismiss()
                dismissAction?.invoke()
            }

        val markMyCarDialogModel = PTRDialog.PtrDialogModel(
            image,
            title,
            description,
            primaryButtonModel,
            secondaryButtonModel
        )

        // Any earlier dialog is dismissed first, so at most one dialog is held in the dialog
        // field.
        dialog?.dismiss()
        dialog = PTRDialog(requireContext(), markMyCarDialogModel)
        // The dialog is only shown while the activity is at least RESUMED. Otherwise it is created
        // and kept, but not shown.
        if (activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
            dialog?.show()
        }
    }

    private fun removeMyCarFeature(
        fragment: PTRMapWidgetFragment,
        dialogInterface: DialogInterface,
        btn: Int
    ) {
        // The feature is removed from the map before the shared reference is cleared. Clearing
        // first would leave nothing to remove.
        Pointr.getPointr()?.myCarFeature?.let {
            fragment.mapFragment?.removeFeatures(arrayListOf(it))
        }

        Pointr.getPointr()?.myCarFeature = null

        // The sheet refreshes after the reference is nulled, so it shows the no-car state.
        fragment.mapWidgetBinding?.markMyCarSheet?.updateView()
        dialogInterface.dismiss()
    }

    private fun startNavigation(session: PathSession) {
        // The method posts itself to the UI thread, so the flag and the task queue are only
        // touched there.
        if (!PointrExecutor.isUiThread()) {
            uiExecutor.runOnUiThread { startNavigation(session) }
        } else {
            analyticsEnabled = true
            // The navigation task is queued until the map has finished loading, then runs through
            // this handler.
            mapDidEndLoadingTaskHandler.handle(StartNavigationTask(this, session))
        }
    }

    private fun notifyMapViewBindingNull(callback: ((PTRBaseError?) -> Unit)?) {
        val ptrError = PTRBaseError(ErrorCause.MapViewBindingNull)
        callback?.invoke(ptrError)
    }

    private fun showPoiDetails2(
        fragment: PTRMapWidgetFragment,
        binding: FragmentMapWidgetBinding,
        poiDetailsModel: PoiDetailsModel,
        animated: Boolean,
        origin: PTRPoiEventOrigin,
    ) {
        fragment.searchFragment?.hide()
        val poiDetailsView = binding.poiDetailsView
        fragment.advertiseSetRichModelAndShow(poiDetailsView, poiDetailsModel, animated, origin)

        // The previous highlight is cleared first, so only the POI being shown stays highlighted.
        fragment.mapFragment?.highlightedPoi?.let { fragment.mapFragment?.unhighlightPoi(it) }
        fragment.mapFragment?.highlightPoi(poiDetailsModel.poi)
    }

    private fun focusOnPoiWithAnimation(
        animationType: PTRMapAnimationType,
        fragment: PTRMapWidgetFragment,
        poiDetailsModel: PoiDetailsModel,
        callback: ((PTRBaseError?) -> Unit)?,
        animated: Boolean,
    ) {
        // The flyOver type always uses the tilted-map focus and ignores animated.
        if (animationType == PTRMapAnimationType.flyOver) {
            fragment.focusMapOnPoiWithTiltedMap(poiDetailsModel.poi, callback)
        } else {
            fragment.focusMapOnPoi(poiDetailsModel, animated, callback)
        }
    }

    private fun setLoading(
        fragment: PTRMapWidgetFragment,
        binding: FragmentMapWidgetBinding,
        loading: Boolean,
    ) {
        val act = SetLoadingAction(binding, loading)
        // The action is advertised before the early return below, so listeners see every state
        // change, even when the loader stays hidden.
        fragment.advertise(act)

        // The route summary's bottom button stays disabled while loading.
        binding.routeSummaryView.setBottomButtonEnabled(!loading)

        // With the loading view disabled, the loader is never shown
        if (fragment.configuration?.isLoadingViewEnabled == false && loading) {
            return
        }

        binding.loader.setBackgroundColor(theme.backgroundColor.v1000)
        binding.cardView.setCardBackgroundColor(theme.backgroundColor.v1000)
        binding.loaderExitButton.backgroundTintList =
            ColorStateList.valueOf(theme.foregroundColor.v500)
        binding.loaderExitButton.setTextColor(theme.foregroundColor.v100)
        binding.loader.setViewVisible(loading)

        // When loading finishes, the camera returns to whatever the open sheet refers to: the POI
        // details first, otherwise the route's POI.
        if (!loading) {
            fragment.mapWidgetBinding?.onboardingLoadingScreen?.visibility = View.GONE

            if (binding.poiDetailsView.isExpandedOrPeeking) {
                val details = binding.poiDetailsView.poiDetailsModel

                details?.let { fragment.focusMapOnPoi(it) }
            } else if (binding.routeSummaryView.isExpandedOrPeeking) {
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
        val act = ExitButtonAction(binding, fragment)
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
        softNull.get()?.context?.let {
            // A model from ptrUIError wins outright. In that case positiveBtn and closeBtn are not
            // used.
            val dialogModel = error.ptrUIError?.toPTRDialogModel(it) ?: PTRDialog.PtrDialogModel(
                error.getImageId(),
                softNull.get()?.getString(
                    error.getTitleId()
                ),
                softNull.get()?.getString(
                    error.getMessageId()
                ),
                positiveBtn ?: PTRDialog.PtrDialogButtonModel(
                    softNull.get()?.getString(
                        R.string.ok
                    )
                ) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                },
                negativeButtonModel = closeBtn,
                errorCode = error.ptrUIError?.errorCode
            )

            fragment.dialog?.dismiss()
            fragment.dialog = PTRDialog(it, dialogModel)
            // As with the mark-my-car dialog, the new dialog is stored but only shown while the
            // activity is at least RESUMED.
            if (softNull.get()?.activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
                fragment.dialog?.show()
            }
        }
    }
}
