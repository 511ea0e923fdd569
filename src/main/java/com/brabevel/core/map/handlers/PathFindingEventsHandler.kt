/*
 * Reacts to path-finding UI events from the map widget fragment, which it reads through a weak
 * reference and re-fetches at each step. When the path view is shown, it posts a footer
 * measurement so the component container's bottom margin matches the footer height. A close tap
 * branches on whether the destination was reached. An arrived close first tells mark-my-car
 * listeners about a car arrival, then runs the teardown on the UI thread. An in-progress close
 * clears the path session, re-enters on the UI thread if needed, and restores search or POI
 * details once the path view has hidden. Both paths remove the wayfinding location listener,
 * trigger the rate dialog and tell map widget listeners that pathfinding is being dismissed.
 */
package com.brabevel.core.map.handlers

import com.brabevel.core.management.Pointr
import com.brabevel.core.map.models.error.ErrorCategory
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener
import com.brabevel.core.map.models.events_listeners.MarkMyCarDetailsEvent
import com.brabevel.core.map.models.events_listeners.MarkMyCarDetailsEventsListener
import com.brabevel.core.map.models.events_listeners.PathFindingEventsListener
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.map.views.pathfinding.NavigationFooterView
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.analytics.model.PTRPoiEventOrigin
import com.brabevel.core.poi.models.Poi
import com.brabevel.core.util.PointrExecutor
import java.lang.ref.WeakReference

/**
 * Handler for [PathFindingEventsListener] events
 */
class PathFindingEventsHandler(fragment: PTRMapWidgetFragment) : PathFindingEventsListener {

    /**
     * A weak reference, so the handler does not keep the fragment alive; each method returns or
     * skips its work when get() yields null.
     */
    private val fragmentRef: WeakReference<PTRMapWidgetFragment> = WeakReference(fragment)

    // region PathFindingEventsListener

    override fun pathFindingDidShown() {
        // The measurement is posted to the footer view rather than read at once, so measuredHeight
        // is read when the view runs its queued work; if any link in the chain is null, nothing is
        // posted.
        fragmentRef.get()
            ?.mapWidgetBinding
            ?.pathFindingView
            ?.binding
            ?.footerView
            ?.let { footerView ->
                footerView.post { updateFooterBottomMargin(this, footerView) }
            }
    }

    override fun pathFindingDidTapClose() {
        val fragment = fragmentRef.get() ?: return
        val binding = fragment.mapWidgetBinding ?: run {
            Plog.e(ErrorCategory.InternalError, ErrorCause.MapViewBindingNull)
            return
        }
        // This flag alone picks between the arrived teardown and the in-progress teardown.
        if (binding.pathFindingView.isDestinationReached) {
            // Only a car destination sends Arrived, together with the mark-my-car sheet, to
            // listeners that implement MarkMyCarDetailsEventsListener; this happens before the
            // teardown is queued.
            fragmentRef.get()?.let { carFragment ->
                carFragment.mapWidgetBinding
                    ?.takeIf { it.pathFindingView.destination?.isCar == true }
                    ?.let { carBinding ->
                        carFragment.advertise { listener ->
                            (listener as? MarkMyCarDetailsEventsListener)?.onMarkMyCarDetailsEvent(
                                carBinding.markMyCarSheet,
                                MarkMyCarDetailsEvent.Arrived
                            )
                        }
                    }
            }
            handleDidTapCloseWhenArrived()
        } else {
            handleDidTapCloseWhileInProgress()
        }
    }

    // endregion

    // region Action Handlers

    fun handleDidTapCloseWhenArrived() {
        // The teardown is always queued through the executor, even when already on the UI thread;
        // with no executor, nothing closes.
        fragmentRef.get()?.let { fragment ->
            fragment.executor?.runOnUiThread { closePathFindingWhenArrived(fragment, this) }
        }
    }

    fun handleDidTapCloseWhileInProgress() {
        val mapFragment = fragmentRef.get()?.mapFragment
        // With no session there is nothing to tear down, so the UI is left as is; a repeated close
        // returns here once the session has been cleared below.
        if (mapFragment?.currentPathSession == null) {
            Plog.w("No path session in progress. Do not need to reset.")
            return
        }
        // Off the UI thread, the method calls itself again on the UI thread through
        // closeWhileInProgressOnUi, and the session check above runs again there.
        if (PointrExecutor.isUiThread().not()) {
            fragmentRef.get()?.executor?.runOnUiThread { closeWhileInProgressOnUi(this) }
        } else {
            val fragment = fragmentRef.get() ?: return
            val binding = fragment.mapWidgetBinding ?: run {
                Plog.e(ErrorCategory.InternalError, ErrorCause.MapViewBindingNull)
                return
            }
            val pathView = binding.pathFindingView

            // The session is cleared before any UI work, so later calls return at the session
            // check.
            fragmentRef
                .get()
                ?.mapFragment
                ?.pathWorker
                ?.setSession(null)

            // Location-service state changes stop reaching the wayfinding listener once the route
            // is closed.
            Pointr
                .getPointr()
                ?.permissionManager
                ?.removeListener(fragment.locationServicesStateListenerForWayfinding)

            // Everything in this block runs only after the path view reports it has finished
            // hiding.
            pathView.hide {
                binding.levelSelectorView.fadeIn()
                fragment.searchFragment?.show()

                // With search disabled, the margin set from the footer height is reset to 0.
                if (fragment.widgetConfig?.isSearchEnabled == false) {
                    fragmentRef.get()?.setComponentContainerBottomMargin(0)
                }

                // If the route was started from search's take-me-there, search goes back to its
                // last state after the carousel's queued work runs; otherwise a Poi destination
                // marker is reopened as a non-user click with Unknown origin.
                if (fragment.searchFragment?.isTakeMeThereTapped == true) {
                    fragment.searchFragment
                        ?.searchBinding
                        ?.poiDetailsCarouselView
                        ?.post { redirectSearchToLastState(fragment) }
                } else {
                    pathView
                        .binding
                        .footerView
                        .getNavigationFooterModel()
                        ?.pathSession
                        ?.destinationMarker
                        ?.let { it as? Poi }
                        ?.let {
                            fragment.onPoiClicked(
                                poi = it,
                                animationType = null,
                                onComplete = null,
                                origin = PTRPoiEventOrigin.Unknown,
                                wasUserInteraction = false
                            )
                        }
                }

                // The rate dialog and the dismiss notice close out both close paths.
                fragmentRef.get()?.handleRateDialogAfterPathfinding()
                fragmentRef.get()
                    ?.advertise { listener ->
                        (listener as? MapWidgetEventsListener)?.onMapWidgetWillDismissPathfinding()
                    }
            }
        }
    }

    // endregion

    // Bodies of the callbacks posted to views and to the UI thread
    companion object {

        private fun redirectSearchToLastState(fragment: PTRMapWidgetFragment) {
            with(fragment) {
                searchFragment?.redirectToLastActiveState()
            }
        }

        /**
         * Unlike the in-progress path, this does not clear the session, and it hides the path view
         * without waiting for a callback; search is reset rather than returned to its last state.
         */
        private fun closePathFindingWhenArrived(
            fragment: PTRMapWidgetFragment,
            handler: PathFindingEventsHandler
        ) {
            val binding = fragment.mapWidgetBinding ?: run {
                Plog.e(ErrorCategory.InternalError, ErrorCause.MapViewBindingNull)
                return
            }
            val pathView = binding.pathFindingView

            Pointr
                .getPointr()
                ?.permissionManager
                ?.removeListener(fragment.locationServicesStateListenerForWayfinding)

            // Any highlight left from the route is removed; the map fragment is read a second time
            // for the call.
            fragment
                .mapFragment
                ?.highlightedPoi
                ?.let {
                    fragment.mapFragment?.unhighlightPoi(it)
                }

            // Search disabled resets the footer margin to 0; otherwise search is cleared, its
            // layout stack emptied and the panel shown fresh.
            if (fragment.widgetConfig?.isSearchEnabled == false) {
                handler.fragmentRef.get()?.setComponentContainerBottomMargin(0)
            } else {
                fragment.searchFragment?.clear()
                fragment.searchFragment?.clearSearchLayoutStack()
                fragment.searchFragment?.show()
            }
            pathView.hide()
            binding.levelSelectorView.fadeIn()

            handler.fragmentRef.get()?.handleRateDialogAfterPathfinding()
            handler.fragmentRef.get()
                ?.advertise { listener ->
                    (listener as? MapWidgetEventsListener)?.onMapWidgetWillDismissPathfinding()
                }
        }

        /**
         * The footer's measured height, in pixels, becomes the container's bottom margin.
         */
        private fun updateFooterBottomMargin(handler: PathFindingEventsHandler, view: NavigationFooterView) {
            handler.fragmentRef.get()?.setComponentContainerBottomMargin(view.measuredHeight)
        }

        /**
         * Runs on the UI thread and re-enters the close path, which then takes its UI-thread
         * branch.
         */
        private fun closeWhileInProgressOnUi(handler: PathFindingEventsHandler) {
            handler.handleDidTapCloseWhileInProgress()
        }
    }
}
