/*
 * Configures most of the map widget's components in one pass, reading the widget configuration and
 * the fragment's user interface configuration. Each feature flag decides whether a view is shown
 * and whether its events handler is attached. Handlers use `?:`, so one that already exists is
 * kept. Controllers and the search fragment are created anew on each call. Views get weak
 * references to the fragment or its advertiser. Pending operations queued on the fragment run only
 * at the end, after every component has been set up.
 */
package com.brabevel.core.map.views

import android.content.res.ColorStateList
import android.view.View
import androidx.fragment.app.commit
import com.brabevel.FragmentMapWidgetBinding
import com.brabevel.PathOverlayController
import com.brabevel.TrackingModeController
import com.galnotro.forumevents.R
import com.brabevel.core.map.handlers.LevelSelectorEventsHandler
import com.brabevel.core.map.handlers.MarkMyCarButtonEventsHandler
import com.brabevel.core.map.handlers.MarkMyCarDetailsEventsHandler
import com.brabevel.core.map.handlers.PathFindingEventsHandler
import com.brabevel.core.map.handlers.PathUpdatesEventHandler
import com.brabevel.core.map.handlers.PoiDetailsEventsHandler
import com.brabevel.core.map.handlers.RouteSummaryEventsHandler
import com.brabevel.core.map.handlers.SearchEventsHandler
import com.brabevel.core.map.handlers.TrackingModeEventsHandler
import com.brabevel.core.map.helpers.extensions.visible
import com.brabevel.core.map.models.PTRTheme
import com.brabevel.core.map.models.events_listeners.MarkMyCarButtonEventsListener
import com.brabevel.core.map.viewmodels.PTRMapWidgetConfiguration
import com.brabevel.core.map.views.search.SearchFragment
import java.lang.ref.WeakReference

internal class SetupMarkMyCarAction(
    private val binding: FragmentMapWidgetBinding,
    private val configuration: PTRMapWidgetConfiguration,
    private val fragment: PTRMapWidgetFragment
) :
    () -> Unit {
    override fun invoke() {
        // Runs first and whatever the configuration flags are.
        fragment.handleRateExperience()
        // An enabled tracking button is handed to the fragment and turned on. A disabled one is
        // made INVISIBLE, so it keeps its layout space, unlike GONE.
        if (configuration.isMapTrackingModeButtonEnabled) {
            fragment.run {
                mapTrackingModeButton = binding.mapTrackingModeChangeFab
                mapTrackingModeButton?.setComponentEnabled(true)
            }
        } else {
            binding.mapTrackingModeChangeFab.visibility = View.INVISIBLE
        }

        // The handler is reused if present. The TrackingModeController is replaced on every call
        // and is not assigned when mapFragment is null.
        if (configuration.isMapTrackingModeHandlerEnabled) {
            fragment.trackingModeEventsHandler = fragment.trackingModeEventsHandler ?: TrackingModeEventsHandler(fragment)
            fragment.mapFragment?.trackingModeWorker = TrackingModeController(fragment)
        }

        // A visible POI details view also receives the whole configuration object.
        if (configuration.isPoiDetailViewEnabled) {
            binding.poiDetailsView.run {
                visibility = View.VISIBLE
                widgetConfig = configuration
            }
            fragment.poiDetailEventsHandler = fragment.poiDetailEventsHandler ?: PoiDetailsEventsHandler(fragment)
        } else {
            binding.poiDetailsView.visibility = View.GONE
        }

        val userInterfaceConfiguration = fragment.userInterfaceConfiguration
        // Mark my car needs a non-null userInterfaceConfiguration with the flag set. Otherwise
        // this block is skipped and its views keep whatever state they already have.
        if (userInterfaceConfiguration != null && userInterfaceConfiguration.isMarkMyCarEnabled) {
            binding.markMyCarSheet.apply {
                visible()
                fragment.markMyCarEventsHandler = fragment.markMyCarEventsHandler ?: MarkMyCarDetailsEventsHandler(fragment)
            }

            fragment.markMyCarButtonEventsHandler = fragment.markMyCarButtonEventsHandler ?: MarkMyCarButtonEventsHandler()

            // The car is placed on the map after both mark-my-car handlers are in place.
            binding.markMyCarSheet.addCarOnMap()

            with(binding.markMyCarButton) {
                // The button background and icon are tinted from the shared PTRTheme colours.
                backgroundTintList = ColorStateList.valueOf(PTRTheme.defaultBackgroundColor.baseColor)
                imageTintList = ColorStateList.valueOf(PTRTheme.defaultThemeColor.v800)

                setOnClickListener { handleMarkMyCarClick(fragment, binding, it) }
            }
        }

        // The route summary handler is ensured whatever the feature flags are.
        fragment.routeSummaryEventsHandler = fragment.routeSummaryEventsHandler ?: RouteSummaryEventsHandler(fragment)

        // A new path overlay controller is created and enabled on every call. Both steps are
        // skipped when mapFragment is null.
        if (configuration.isPathFindingEnabled) {
            fragment.mapFragment?.pathWorker = PathOverlayController(fragment)
            fragment.mapFragment?.pathWorker?.enable()
            fragment.pathFindingEventsHandler = fragment.pathFindingEventsHandler ?: PathFindingEventsHandler(fragment)
            fragment.pathUpdatesEventsHandler = fragment.pathUpdatesEventsHandler ?: PathUpdatesEventHandler(fragment)

            with(binding.pathFindingView) {
                visibility = View.VISIBLE
                // Footer and header visibility depend on their own flags, separate from the path
                // finding flag.
                binding.footerView.visibility = if (configuration.isRouteFooterViewEnabled) View.VISIBLE else View.GONE
                binding.headerView.apply {
                    // The header is only customised when it is shown
                    visibility = if (configuration.isRouteHeaderViewEnabled) {
                        // Each optional header setting is applied only when it is non-null, so a
                        // null value leaves the header's current setting in place.
                        configuration.isNavigationHeaderThemeAccentColorEnabled?.run {
                            setNavigationHeaderThemeAccentColorEnabled(this)
                        }

                        configuration.navigationHeaderUserIcon?.run {
                            progressIcon = this
                        }

                        configuration.navigationHeaderDestinationIcon?.run {
                            destinationIcon = this
                        }
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                advertiser = WeakReference(fragment.advertiser)
            }
        } else {
            binding.pathFindingView.visibility = View.GONE
        }
        with(binding.routeSummaryView) {
            // The path finding status is updated even when the route summary view is hidden.
            updatePathFindingStatus(configuration.isPathFindingEnabled)
            if (configuration.isRouteSummaryEnabled) {
                visibility = View.VISIBLE
                advertiser = WeakReference(fragment.advertiser)
                ptrMapWidgetFragment = WeakReference(fragment)
            } else {
                visibility = View.GONE
            }
        }
        // This runs after the tracking button setup above. Disabled location therefore hides the
        // tracking button even when isMapTrackingModeButtonEnabled is true.
        if (!configuration.isLocationEnabled) {
            binding.mapTrackingModeChangeFab.visibility = View.INVISIBLE
        }
        if (configuration.isBuildingLevelSelectorEnabled) {
            with(binding.levelSelectorView) {
                advertiser = WeakReference(fragment.advertiser)
                fragment.levelSelectorEventsHandler = fragment.levelSelectorEventsHandler ?: LevelSelectorEventsHandler(fragment)
            }
        } else {
            // When the selector is disabled, it is hidden through its own method and gets no
            // advertiser or handler.
            binding.levelSelectorView.showLevelSelectorView(false)
        }
        if (configuration.isSearchEnabled) {
            fragment.searchFragment = SearchFragment()
            fragment.searchFragment?.ptrMapWidget = WeakReference(fragment)
            fragment.searchFragment?.advertiser = WeakReference(fragment.advertiser)
            // With allowStateLoss = true the transaction is committed with
            // commitAllowingStateLoss, so it does not throw after the fragment's state is saved.
            // The transaction may then be lost on restore.
            fragment.childFragmentManager.commit(allowStateLoss = true) {
                add(
                    R.id.searchFragmentHolder,
                    fragment.searchFragment!!
                )
            }
            fragment.searchEventsHandler = fragment.searchEventsHandler ?: SearchEventsHandler(fragment)
            // The search fragment is added and then hidden straight away, so search starts out
            // invisible.
            fragment.searchFragment?.hide()
        }
        else {
            // Without search, the component container's bottom margin is set to 0.
            fragment.setComponentContainerBottomMargin(0)
        }

        // Runs last, so queued operations find every handler, controller and view reference set
        // above.
        fragment.pendingTasks.runPendingOperations()
    }

    private companion object {
        /**
         * The lambda given to advertise forwards the click only to MarkMyCarButtonEventsListener
         * instances, passing the mark-my-car button.
         */
        @JvmStatic
        fun handleMarkMyCarClick(fragment: PTRMapWidgetFragment, binding: FragmentMapWidgetBinding, view: View) =
            fragment.advertise {
                (it as? MarkMyCarButtonEventsListener)?.onMarkMyCarButtonClicked(fragment, binding.markMyCarButton)
            }
    }
}
