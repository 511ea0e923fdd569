/*
 * Turns path session events into map widget updates: it draws the route, opens and closes the
 * navigation header and footer, shows toasts and error dialogs, and controls the screen-on flag.
 * Events may arrive on any thread, so UI work is moved onto the widget's executor or posted to
 * views, and most of it is deferred through mapDidEndLoadingTaskHandler until the map has loaded.
 * The only mutable state is wasKeepScreenOn, which is written during Init and read when the
 * session ends, so the screen flag is only cleared if Init ran first.
 */
package com.brabevel.core.map.handlers

import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.brabevel.CameraRegistry
import com.brabevel.FragmentMapWidgetBinding
import com.galnotro.forumevents.R
import com.brabevel.core.management.Pointr
import com.brabevel.core.map.helpers.extensions.gone
import com.brabevel.core.map.models.PTRButtonModel
import com.brabevel.core.map.models.PTRUIError
import com.brabevel.core.map.models.ToastMessageModel
import com.brabevel.core.map.models.error.ErrorCategory
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.models.error.ErrorIntent
import com.brabevel.core.map.models.events_listeners.PathUpdatesEventsListener
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.map.views.pathfinding.NavigationFooterView
import com.brabevel.core.map.views.tracking_mode.PTRMapTrackingModeButton
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.pathfinding.model.LiveDirection
import com.brabevel.core.pathfinding.model.Path
import com.brabevel.core.pathfinding.session.PathSession
import com.brabevel.core.pathfinding.session.PathSessionState
import com.brabevel.core.util.PointrExecutor
import java.lang.ref.WeakReference

internal class PathUpdatesEventHandler(mapWidget: PTRMapWidgetFragment) : PathUpdatesEventsListener {

    /**
     * Holding the fragment weakly means each callback must re-fetch it and silently does nothing
     * once it has been collected.
     */
    private val mapWidgetRef = WeakReference(mapWidget)

    // Whether the window already kept the screen on before wayfinding started
    private var wasKeepScreenOn: Boolean? = null

    /**
     * A newly calculated path replaces both the drawn route and the footer model.
     */
    override fun onPathSession(pathSession: PathSession, calculatedPath: Path) {
        updatePath(calculatedPath)
    }

    override fun onPathSession(pathSession: PathSession, state: PathSessionState) {
        when (state) {
            // currentPath may be null here; updatePath then passes null to the path worker and
            // leaves the footer untouched.
            PathSessionState.Active -> updatePath(pathSession.currentPath)
            PathSessionState.Failed,
            PathSessionState.Aborted,
            PathSessionState.Arrived,
            -> {
                // The screen flag is restored before teardown, so it is released even if the
                // binding turns out to be null below.
                restoreScreen()
                handlePathFindingEnded(pathSession, state)

                val widget = mapWidgetRef.get() ?: return
                val binding = widget.mapWidgetBinding ?: return
                val overlay = binding.mapTrackingModeChangeFab ?: return
                // Posting to the button queues the visibility change on the UI thread, whichever
                // thread delivered the event.
                overlay.post { updateTrackingModeButtonVisibility(overlay, widget) }
            }
            PathSessionState.Init -> {
                // This records whether the window already kept the screen on, which restoreScreen
                // relies on later.
                keepScreenOn()
                mapWidgetRef.get()?.run {
                    mapDidEndLoadingTaskHandler.handle {
                        executor.runOnUiThread { showNavigationUi(this, pathSession) }
                    }
                }
                mapWidgetRef.get()?.mapWidgetBinding?.run {
                    markMyCarButton.post { hideMarkMyCarButton(this) }
                    // INVISIBLE keeps the button's layout space during navigation; at the end it
                    // becomes VISIBLE or GONE depending on the widget config.
                    mapTrackingModeChangeFab.post { setOverlayInvisible(this) }
                }
            }
            else -> Unit
        }
    }

    override fun onLiveDirectionUpdate(pathSession: PathSession, liveDirection: LiveDirection) {
        mapWidgetRef.get()?.run {
            mapDidEndLoadingTaskHandler.handle {
                executor.runOnUiThread { updateHeader(this, liveDirection, pathSession) }
            }
        }
    }

    override fun onPathSessionRerouted(pathSession: PathSession) {
        val mapWidget = mapWidgetRef.get() ?: return
        val context = mapWidget.context ?: return

        // The toast icon is tinted with the same theme base color as the toast, and its action
        // does nothing.
        mapWidget.queueToastMessageModel(
            ToastMessageModel(
                "TOAST_MESSAGE_TYPE_ROUTE_UPDATED",
                context.getString(R.string.route_updated),
                PTRMapWidgetFragment.theme.themeColor.baseColor,
                ContextCompat.getDrawable(context, R.drawable.ic_tick)?.apply {
                    setTint(PTRMapWidgetFragment.theme.themeColor.baseColor)
                },
                1000L,
                10,
                action = {}
            )
        )
    }

    private fun handlePathFindingEnded(session: PathSession, state: PathSessionState) {
        // When called off the UI thread, the method re-enters itself on the UI thread through
        // runPathFindingEnded, so the block below only runs on the UI thread.
        if (!PointrExecutor.isUiThread()) {
            mapWidgetRef.get()
                ?.executor?.runOnUiThread { runPathFindingEnded(this, state, session) }
            return
        }

        mapWidgetRef.get()?.run {
            mapDidEndLoadingTaskHandler.handle {
                // A missing binding aborts the whole teardown, including the clearing of
                // currentPathSession and currentPath at the end.
                val widget = mapWidgetBinding ?: run {
                    Plog.e(ErrorCategory.InternalError, ErrorCause.MapViewBindingNull)
                    return@handle
                }
                CameraRegistry.resetCamera()

                // Arrived stops path tracking and shows the arrival view; Failed and Aborted go
                // through the close-while-in-progress handling instead.
                if (state == PathSessionState.Arrived) {
                    mapFragment?.trackingModeWorker?.onPathStopped()
                    widget.pathFindingView.onDestinationReached(session)
                } else {
                    mapFragment?.trackingModeWorker?.onRotateRequested()
                    pathFindingEventsHandler?.handleDidTapCloseWhileInProgress()
                }

                // Only a failed session shows a dialog, and both of its buttons have no-op
                // actions.
                if (state == PathSessionState.Failed) {
                    val errorModel = PTRUIError(ErrorCause.PathSessionFailed).apply {
                        errorIntent = ErrorIntent.NAVIGATE
                        messageStringId = R.string.navigation_failed_message
                        titleStringId = R.string.ptr_error_title_no_path
                        primaryButtonModel = PTRButtonModel(
                            R.string.explore_map,
                            {},
                        )
                        secondaryButtonModel = PTRButtonModel(
                            R.string.dismiss,
                            {},
                        )
                    }

                    showErrorDialog(errorModel)
                }

                // The session and path are cleared last, after every step above has used them.
                mapFragment?.currentPathSession = null
                mapFragment?.currentPath = null
            }
        }
    }

    private fun updatePath(path: Path?) {
        // The path worker receives the path even when it is null, while the footer is only updated
        // for a non-null path.
        mapWidgetRef.get()?.mapFragment?.pathWorker?.showPath(path)
        val mapWidget = mapWidgetRef.get() ?: return
        mapWidget.mapWidgetBinding?.run {
            if (path != null) {
                if (PointrExecutor.isUiThread()) {
                    pathFindingView.binding.footerView.setPathModel(path)
                } else {
                    mapWidget.executor.runOnUiThread { updatePathModel(this, path) }
                }
            }
        }
    }

    fun keepScreenOn() {
        // The check returns only when the option is explicitly false; if any link in the chain is
        // null, null == false is false and the screen is still kept on.
        if (Pointr.getPointr()?.configurationManager
                ?.globalConfiguration
                ?.userInterfaceConfiguration
                ?.disableScreenDimDuringWayfinding == false
        ) {
            return
        }

        mapWidgetRef.get()?.run {
            executor.runOnUiThread { enableKeepScreenOn(this, this@PathUpdatesEventHandler) }
        }
    }

    fun restoreScreen() {
        if (Pointr.getPointr()?.configurationManager
                ?.globalConfiguration
                ?.userInterfaceConfiguration
                ?.disableScreenDimDuringWayfinding == false
        ) {
            return
        }

        // null means enableKeepScreenOn never ran (for example, no window), and true means the
        // window already had the flag; only false means this handler added it and must remove it.
        when (wasKeepScreenOn) {
            null,
            true,
            -> return
            false,
            -> mapWidgetRef.get()?.run {
                executor.runOnUiThread { disableKeepScreenOn(this) }
            }
        }
    }

    companion object {

        private fun hideMarkMyCarButton(binding: FragmentMapWidgetBinding) {
            binding.markMyCarButton.gone()
        }

        private fun updateTrackingModeButtonVisibility(
            button: PTRMapTrackingModeButton,
            mapWidget: PTRMapWidgetFragment
        ) {
            // A null widget config counts as disabled, so the button becomes GONE.
            button.visibility = if (mapWidget.widgetConfig?.isMapTrackingModeButtonEnabled == true) {
                View.VISIBLE
            } else View.GONE
        }

        private fun enableKeepScreenOn(fragment: PTRMapWidgetFragment, handler: PathUpdatesEventHandler) {
            val window = fragment.activity?.window ?: return

            // Masking the window flags with FLAG_KEEP_SCREEN_ON gives a nonzero value only if the
            // flag was already set.
            handler.wasKeepScreenOn = window.attributes.flags.and(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0
            if (handler.wasKeepScreenOn == true) {
                return
            }

            // This is reached only when the flag was absent, so restoreScreen later clears exactly
            // the flag added here.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        private fun disableKeepScreenOn(fragment: PTRMapWidgetFragment) {
            val window = fragment.activity?.window ?: return

            // The flag is cleared unconditionally; restoreScreen decides whether this is called.
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        private fun updatePathModel(binding: FragmentMapWidgetBinding, path: Path) {
            binding.pathFindingView.binding.footerView.setPathModel(path)
        }

        private fun runPathFindingEnded(
            handler: PathUpdatesEventHandler,
            state: PathSessionState,
            session: PathSession,
        ) {
            // This is a static bridge that lets the UI-thread lambda call back into the handler
            // instance.
            handler.handlePathFindingEnded(session, state)
        }

        private fun setOverlayInvisible(binding: FragmentMapWidgetBinding) {
            binding.mapTrackingModeChangeFab.visibility = View.INVISIBLE
        }

        /**
         * The summary sheet collapses, the footer binds to the session, the header and footer
         * appear per config, camera tracking starts, and finally the camera focuses on the user if
         * a location exists.
         */
        private fun showNavigationUi(fragment: PTRMapWidgetFragment, session: PathSession) {
            val widget = fragment.mapWidgetBinding ?: run {
                Plog.e(ErrorCategory.InternalError, ErrorCause.MapViewBindingNull)
                return
            }
            val bottomSheetView = widget.routeSummaryView

            bottomSheetView.collapse()
            widget.pathFindingView.setFooterModel(NavigationFooterView.NavigationFooterModel(session))
            widget.pathFindingView.show(
                fragment.widgetConfig?.isRouteHeaderViewEnabled == true,
                fragment.widgetConfig?.isRouteFooterViewEnabled == true,
            )

            CameraRegistry.startTracking()

            fragment.mapFragment?.trackingModeWorker?.onPathTrackingRequested()

            // Without a known location the navigation UI is still shown; only the camera focus is
            // skipped.
            val location = fragment.mapFragment?.locationWorker?.currentLocation ?: return

            CameraRegistry.animateToPosition(
                location.lat,
                location.lon,
                true,
                null,
                { error: Any? ->
                    if (error != null) Plog.e("Unable to focus to location: ${location.lat}, ${location.lon}")
                },
                CameraRegistry.NO_FLAGS
            )
        }

        private fun updateHeader(
            fragment: PTRMapWidgetFragment,
            liveDirection: LiveDirection,
            session: PathSession
        ) {
            val binding = fragment.mapWidgetBinding ?: run {
                Plog.e(ErrorCategory.InternalError, ErrorCause.MapViewBindingNull)
                return
            }
            binding.pathFindingView.run {
                // When the session has no current path, the header receives a walking distance of
                // 0.0.
                setHeaderModel(liveDirection, session.currentPath?.walkingDistance ?: 0.0)
            }
        }
    }

}
