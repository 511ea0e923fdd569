/*
 * Reacts to events from the POI details view on behalf of the map widget fragment. Button taps
 * open a web link, the phone dialer or an email through the fragment's activity. View actions
 * start a route summary, start navigation or dismiss the details. Model updates attach the
 * fragment's workers before handing the model to the view. The fragment is held only weakly, so
 * each path tolerates it being gone and then does nothing. Dismissal and loading changes are
 * posted to the UI thread, while enabling the bottom button runs on the caller's thread.
 */
package com.brabevel.core.map.handlers

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brabevel.core.analytics.model.PTRPoiEventOrigin
import com.brabevel.core.map.models.PoiDetailButton
import com.brabevel.core.map.models.PoiDetailButtonAction
import com.brabevel.core.map.models.PoiDetailViewAction
import com.brabevel.core.map.models.PoiDetailsModel
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener
import com.brabevel.core.map.models.events_listeners.PoiDetailEventsListener
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.map.views.poi.PoiDetailsView
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.poi.models.Poi
import com.brabevel.core.util.PointrExecutor
import com.brabevel.core.util.Utils
import java.lang.ref.WeakReference

internal class PoiDetailsEventsHandler(PTRMapWidgetFragment: PTRMapWidgetFragment) : PoiDetailEventsListener {

    /**
     * Weak so this handler does not keep the fragment alive; every use calls get() and skips its
     * work when that returns null.
     */
    private val fragmentRef = WeakReference(PTRMapWidgetFragment)
    /**
     * Named after this class and used only by setLoading to post loading-state changes to the UI
     * thread.
     */
    private val executor = PointrExecutor(
        "${PoiDetailsEventsHandler::class.java}"
    )

    companion object {
        // Tears down the details view and the route state tied to it; it touches views, so
        // onPoiDetailViewAction always posts it to the UI thread.
        private fun dismissPoiDetails(
            fragment: PTRMapWidgetFragment,
            poiDetailsView: PoiDetailsView,
            poi: Poi?
        ) {
            // Skip dismissal while the details bottom sheet behavior reports 0
            if (fragment.mapWidgetBinding?.poiDetailsView?.bottomSheet?.behavior?.state == BottomSheetBehavior.STATE_HIDDEN) {
                return
            }

            // Cancels pending route worker actions
            fragment.mapFragment?.routeWorker?.cancelPending()
            // The steps in this block run only when hide invokes it, not directly in this method.
            poiDetailsView.hide {
                fragment.mapWidgetBinding?.pathFindingView?.hide()

                // Notifies map widget listeners that pathfinding will be dismissed
                fragment.advertise{
                    if (it is MapWidgetEventsListener) {
                        it.onMapWidgetWillDismissPathfinding()
                    }
                }

                // Hide route summary view
                fragment.mapWidgetBinding?.routeSummaryView?.collapse()

                // Unhighlights selected POI highlight
                poi?.let {
                    fragment.mapFragment?.unhighlightPoi(poi)
                }

                // Redirects search view to last active state
                fragment.searchFragment?.redirectToLastActiveState()
            }
        }

        private fun setLoadingState(
            poiDetailsView: PoiDetailsView,
            loading: Boolean
        ) {
            poiDetailsView.setLoading(loading)
        }
    }

    override fun onPoiDetailButtonAction(
        poiDetailsView: PoiDetailsView,
        poiDetailButton: PoiDetailButton,
        poi: Poi?
    ) {
        // The three intent actions each need the fragment's activity and pass intentInformation
        // unchanged to the matching Utils helper; any other action is only logged at verbose
        // level.
        when (poiDetailButton.action) {
            PoiDetailButtonAction.href -> {
                fragmentRef.get()?.activity?.let {
                    Utils.openWebLink(it, poiDetailButton.intentInformation)
                } ?: run {
                    Plog.e("Could not open web link, activity is null.")
                }
            }
            PoiDetailButtonAction.tel -> {
                fragmentRef.get()?.activity?.let {
                    Utils.callPhoneNumber(it, poiDetailButton.intentInformation)
                } ?: run {
                    Plog.e("Could not call phone number, activity is null.")
                }
            }
            PoiDetailButtonAction.mailto -> {
                fragmentRef.get()?.activity?.let {
                    Utils.sendEmail(it, poiDetailButton.intentInformation)
                } ?: run {
                    Plog.e("Could not send email, activity is null.")
                }
            }
            else -> {
                Plog.v("No default action defined for: ${poiDetailButton.action}")
            }
        }
    }

    override fun onPoiDetailViewAction(
        poiDetailsView: PoiDetailsView,
        poiDetailViewAction: PoiDetailViewAction,
        poi: Poi?
    ) {
        when (poiDetailViewAction) {
            // Navigate goes through the route summary first, while NavigateWithoutRouteSummary
            // starts navigation directly; both do nothing for a null poi.
            PoiDetailViewAction.Navigate -> {
                poi?.let {
                    fragmentRef.get()?.calculateRouteSummaryForPoi(it)
                }
            }
            PoiDetailViewAction.NavigateWithoutRouteSummary ->{
                poi?.let {
                    fragmentRef.get()?.startNavigation(it)
                }
            }
            PoiDetailViewAction.Dismiss -> {
                // Posted through the fragment's executor rather than this handler's own.
                fragmentRef.get()?.let {
                    it.executor.runOnUiThread { dismissPoiDetails(it, poiDetailsView, poi) }
                }
            }
            else -> {}
        }
    }

    override fun setLoading(poiDetailsView: PoiDetailsView, loading: Boolean) {
        // Goes through this handler's executor, unlike setBottomButtonEnabled, which calls the
        // view on the current thread.
        executor.runOnUiThread { setLoadingState(poiDetailsView, loading) }
    }

    override fun setBottomButtonEnabled(poiDetailsView: PoiDetailsView, enabled: Boolean) {
        poiDetailsView.setBottomButtonEnabled(enabled)
    }

    override fun setModelAndShow(
        poiDetailsView: PoiDetailsView,
        poiDetailsModel: PoiDetailsModel,
        isFromNavigation: Boolean?
    ) {
        // Only logs a warning; it neither sets the model nor shows the view, so callers need
        // setModelAndShowWithOrigin for that.
        Plog.w("This method will be removed in the future versions. Please use [setModelAndShowWithOrigin]")
    }

    override fun setModelAndShowWithOrigin(
        poiDetailsView: PoiDetailsView,
        poiDetailsModel: PoiDetailsModel,
        isFromNavigation:Boolean?,
        origin: PTRPoiEventOrigin
    ) {
        // Workers are attached only when present; a missing worker leaves whatever reference the
        // view already held.
        fragmentRef.get()?.let {
            it.mapDataWorker?.let { worker ->
                poiDetailsView.mapDataWorker = WeakReference(worker)
            }
        }

        fragmentRef.get()?.let {
            it.mapFragment?.locationWorker?.let {worker->
                poiDetailsView.locationWorker = WeakReference(worker)
            }
        }

        // Set before the model is applied; skipped when the fragment is gone.
        fragmentRef.get()?.userInteractionOccurred = true
        poiDetailsView.setModel(poiDetailsModel, origin)
        isFromNavigation?.takeIf { true }?.let {
        }
    }

}
