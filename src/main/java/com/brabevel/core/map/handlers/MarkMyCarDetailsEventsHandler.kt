/*
 * Turns events from the mark-my-car bottom sheet into view changes on that sheet, the car pin, the
 * mark-my-car button and the search panel of a map widget fragment. The marked car lives in
 * Pointr's myCarFeature: save reads it, clear removes it from the map and nulls it, and select and
 * cancel test it to choose their path. Most events post their work through an executor's
 * runOnUiThread to a companion function, passing the handler so the companion can reach the
 * fragment. The fragment is held weakly, so any step that needs it is silently skipped once it is
 * gone.
 */
package com.brabevel.core.map.handlers

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import com.brabevel.RetrievalState
import com.galnotro.forumevents.R
import com.brabevel.core.geojson.Feature
import com.brabevel.core.management.Pointr
import com.brabevel.core.map.helpers.extensions.gone
import com.brabevel.core.map.helpers.extensions.setMargins
import com.brabevel.core.map.helpers.extensions.visible
import com.brabevel.core.map.models.PTRTheme
import com.brabevel.core.map.models.ToastMessageModel
import com.brabevel.core.map.models.events_listeners.MarkMyCarDetailsEvent
import com.brabevel.core.map.models.events_listeners.MarkMyCarDetailsEventsListener
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.map.views.pathfinding.MarkMyCarBottomSheet
import com.brabevel.core.util.PointrExecutor
import java.lang.ref.WeakReference

class MarkMyCarDetailsEventsHandler(mapWidgetFragment: PTRMapWidgetFragment) : MarkMyCarDetailsEventsListener {
    /**
     * All access goes through get(), and each chain ends early on null, so a collected fragment
     * turns each later event into partial or no view work instead of a crash.
     */
    private val fragmentRef = WeakReference(mapWidgetFragment)
    /**
     * Used by this handler to post UI work; it is internal, so other classes in the module can
     * reach it too.
     */
    internal val executor = PointrExecutor(PTRMapWidgetFragment::class.java.toString())

    init {
        // Links the sheet to the fragment's map data worker only when no reference is set yet, so
        // an existing link is kept; if the binding or sheet is null, nothing happens.
        val bottomSheetMyCar = mapWidgetFragment.mapWidgetBinding?.markMyCarSheet?.mapDataWorker
        if (bottomSheetMyCar == null) {
            mapWidgetFragment.mapWidgetBinding?.markMyCarSheet?.mapDataWorker = WeakReference(mapWidgetFragment.mapDataWorker)
        }
    }

    override fun onMarkMyCarDetailsEvent(markMyCarSheet: MarkMyCarBottomSheet, markMyCarDetailsEvent: MarkMyCarDetailsEvent) {
        when(markMyCarDetailsEvent) {
            MarkMyCarDetailsEvent.Navigate -> navigateToMyCar(markMyCarSheet)
            // Mark is handled directly, without the executor: the button is hidden before the
            // sheet switches to its marking view.
            MarkMyCarDetailsEvent.Mark -> {
                fragmentRef.get()?.mapWidgetBinding?.markMyCarButton?.gone()
                markMyCarSheet.setMarkingView()
            }
            MarkMyCarDetailsEvent.Select -> selectMyCar(markMyCarSheet)
            MarkMyCarDetailsEvent.Save -> saveMyCar(markMyCarSheet)
            MarkMyCarDetailsEvent.Edit -> editMyCar(markMyCarSheet)
            MarkMyCarDetailsEvent.Clear -> scheduleClearMyCar(markMyCarSheet)
            // Arrived only asks the fragment for the delete confirmation dialog and changes no
            // state here.
            MarkMyCarDetailsEvent.Arrived -> fragmentRef.get()?.showMarkCarConfirmDeleteDialog()
            MarkMyCarDetailsEvent.Close -> stopMyCarRouting(markMyCarSheet)
            MarkMyCarDetailsEvent.Cancel -> restoreMyCarView(markMyCarSheet)
            else -> {}
        }
    }

    /**
     * Posts through the fragment's executor rather than this handler's; if the fragment is gone,
     * the visibility check compares null with VISIBLE, fails, and the sheet is closed through
     * stopMyCarRouting.
     */
    private fun restoreMyCarView(markMyCarSheet: MarkMyCarBottomSheet) {
        // While the car pin is shown for an already marked car, go back to the selected view instead of closing
        if (Pointr.getPointr()?.myCarFeature != null && fragmentRef.get()?.mapWidgetBinding?.carPinView?.visibility == View.VISIBLE) {
            fragmentRef.get()?.executor?.runOnUiThread { selectMarkedCarView(markMyCarSheet) }
        } else {
            stopMyCarRouting(markMyCarSheet)
        }
    }

    private fun scheduleClearMyCar(markMyCarSheet: MarkMyCarBottomSheet) {
        executor.runOnUiThread { clearMyCarFeature(markMyCarSheet, this) }
    }

    private fun stopMyCarRouting(markMyCarSheet: MarkMyCarBottomSheet) {
        // Pending route work is cancelled at once, before the view reset is posted.
        fragmentRef.get()?.mapFragment?.routeWorker?.cancelPending()
        executor.runOnUiThread { resetMyCarSheetView(markMyCarSheet, this) }
    }

    private fun editMyCar(markMyCarSheet: MarkMyCarBottomSheet) {
        executor.runOnUiThread { showMarkingViewFor(this, markMyCarSheet) }
    }

    private fun navigateToMyCar(markMyCarSheet: MarkMyCarBottomSheet) {
        executor.runOnUiThread { startMyCarNavigation(markMyCarSheet, this) }
    }

    private fun saveMyCar(markMyCarSheet: MarkMyCarBottomSheet) {
        // The feature is read when the event arrives, not when the posted block runs, so the UI
        // step branches on this snapshot.
        val myCarFeature = Pointr.getPointr()?.myCarFeature
        executor.runOnUiThread { saveMyCarLocationOnUi(markMyCarSheet, this, myCarFeature) }
    }

    private fun selectMyCar(markMyCarSheet: MarkMyCarBottomSheet) {
        executor.runOnUiThread { selectMyCarOrShowDialog(this, markMyCarSheet) }
    }

    companion object {
        /**
         * Saves on the sheet, logs a Marked analytics event, hides the pin and tints the button as
         * marked; view updates run only while the fragment is reachable.
         */
        private fun saveMyCarLocationOnUi(markMyCarSheet: MarkMyCarBottomSheet, markMyCarDetailsEventsHandler: MarkMyCarDetailsEventsHandler, myCarFeature: Feature?) {
            markMyCarSheet.saveLocation()
            markMyCarDetailsEventsHandler.fragmentRef.get()?.run {
                Pointr.getPointr()?.analyticsManager?.addMarkMyCarEvent(RetrievalState.Marked)
                mapWidgetBinding?.carPinView?.gone()
                // Theme v800 background with a base-colour icon; clearMyCarFeature swaps these two
                // colours back.
                mapWidgetBinding?.markMyCarButton?.backgroundTintList = ColorStateList.valueOf(PTRTheme.defaultThemeColor.v800)
                mapWidgetBinding?.markMyCarButton?.imageTintList = ColorStateList.valueOf(PTRTheme.defaultBackgroundColor.baseColor)
                // With a car already set, the sheet stays open in its selected view; without one
                // it closes and the bottom area is restored.
                if (myCarFeature != null) {
                    markMyCarSheet.setSelectedView()
                } else {
                    markMyCarSheet.hide()
                    // When a config exists with search disabled, only the bottom margin is reset
                    // to 0; when the config is null or search is enabled, the elvis falls through
                    // and the search panel is cleared and shown.
                    widgetConfig?.takeIf { !it.isSearchEnabled }?.also {
                        setComponentContainerBottomMargin(0)
                    } ?: searchFragment?.run {
                        clearSearchLayoutStack()
                        show()
                    }
                }
                // Unlike resetMyCarSheetView and clearMyCarFeature, these two calls sit inside run
                // and are skipped when the fragment is gone.
                markMyCarSheet.updateView()
                markMyCarSheet.showLayer()
            }
        }

        private fun selectMarkedCarView(markMyCarSheet: MarkMyCarBottomSheet) {
            markMyCarSheet.setSelectedView()
        }

        private fun startMyCarNavigation(markMyCarSheet: MarkMyCarBottomSheet, markMyCarDetailsEventsHandler: MarkMyCarDetailsEventsHandler) {
            markMyCarSheet.startNavigation()
            markMyCarDetailsEventsHandler.fragmentRef.get()?.mapWidgetBinding?.markMyCarButton?.gone()
            markMyCarDetailsEventsHandler.fragmentRef.get()?.mapWidgetBinding?.carPinView?.gone()
        }

        /**
         * A marked car logs a Retrieved event, hides the pin and the button, and opens the
         * selected view with its layer.
         */
        private fun selectMyCarOrShowDialog(markMyCarDetailsEventsHandler: MarkMyCarDetailsEventsHandler, markMyCarSheet: MarkMyCarBottomSheet) {
            if (Pointr.getPointr()?.myCarFeature != null) {
                Pointr.getPointr()?.analyticsManager?.addMarkMyCarEvent(RetrievalState.Retrieved)
                markMyCarDetailsEventsHandler.fragmentRef.get()?.mapWidgetBinding?.carPinView?.gone()
                markMyCarDetailsEventsHandler.fragmentRef.get()?.mapWidgetBinding?.markMyCarButton?.gone()
                markMyCarSheet.setSelectedView()
                markMyCarSheet.showLayer()
            } else {
                // The dialog's callback starts marking on the same fragment instance.
                markMyCarDetailsEventsHandler.fragmentRef.get()?.let { fragment -> fragment.showNoCarMarkedDialog { fragment.markMyCar() } }
            }
        }

        /**
         * Closes the sheet, hides the pin and restores the bottom area the same way as the save
         * path; the sheet's updateView and showLayer run even when the fragment is gone.
         */
        private fun resetMyCarSheetView(markMyCarSheet: MarkMyCarBottomSheet, markMyCarDetailsEventsHandler: MarkMyCarDetailsEventsHandler) {
            markMyCarSheet.hide()
            markMyCarDetailsEventsHandler.fragmentRef.get()?.run {
                mapWidgetBinding?.carPinView?.gone()
                widgetConfig?.takeIf { !it.isSearchEnabled }?.also {
                    setComponentContainerBottomMargin(0)
                } ?: searchFragment?.run {
                    clearSearchLayoutStack()
                    show()
                }
            }
            markMyCarSheet.updateView()
            markMyCarSheet.showLayer()
        }

        private fun showMarkingViewFor(markMyCarDetailsEventsHandler: MarkMyCarDetailsEventsHandler, markMyCarSheet: MarkMyCarBottomSheet) {
            // The bottom margin equals the sheet's measured height, so the pin sits above the
            // sheet; a sheet not yet measured gives 0.
            markMyCarDetailsEventsHandler.fragmentRef.get()?.mapWidgetBinding?.carPinView?.setMargins(0,0,0, markMyCarSheet.measuredHeight)
            markMyCarDetailsEventsHandler.fragmentRef.get()?.mapWidgetBinding?.carPinView?.visible()
            markMyCarSheet.hideLayer()
            markMyCarSheet.setMarkingView()
        }

        /**
         * The feature is removed from the map before myCarFeature is nulled, because after nulling
         * there is no reference left to remove.
         */
        private fun clearMyCarFeature(markMyCarSheet: MarkMyCarBottomSheet, markMyCarDetailsEventsHandler: MarkMyCarDetailsEventsHandler) {
            val myCarFeature = Pointr.getPointr()?.myCarFeature
            if (myCarFeature != null) {
                markMyCarDetailsEventsHandler.fragmentRef.get()?.mapFragment?.removeFeatures(arrayListOf(myCarFeature))
            }
            Pointr.getPointr()?.myCarFeature = null
            markMyCarSheet.hide()
            markMyCarDetailsEventsHandler.fragmentRef.get()?.run {
                mapWidgetBinding?.carPinView?.gone()
                widgetConfig?.takeIf { !it.isSearchEnabled }?.also {
                    setComponentContainerBottomMargin(0)
                } ?: searchFragment?.run {
                    clearSearchLayoutStack()
                    show()
                }
                // Clearing first and then setting the swapped colours gives the unmarked look:
                // base-colour background with a v800 icon, the reverse of the save path.
                mapWidgetBinding?.markMyCarButton?.backgroundTintList = null
                mapWidgetBinding?.markMyCarButton?.imageTintList = null
                mapWidgetBinding?.markMyCarButton?.let {
                    it.backgroundTintList = ColorStateList.valueOf(PTRTheme.defaultBackgroundColor.baseColor)
                    it.imageTintList = ColorStateList.valueOf(PTRTheme.defaultThemeColor.v800)
                }
                // Both the icon lookup and its tint need requireContext, so this block assumes the
                // fragment is still attached when the posted work runs.
                val alertIcon: Drawable? = androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.alert_triangle)
                alertIcon?.setTint(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.danger_red))
                queueToastMessageModel(
                        ToastMessageModel("TOAST_MESSAGE_TYPE_MARK_MY_CAR_CLEARED_MODE", resources.getString(R.string.my_car_location_cleared_str), PTRMapWidgetFragment.theme.foregroundColor.v600, alertIcon, trackingToastDurationInMs, 50, action = {})
                )
            }
            // These run even when the fragment has been collected, because they sit outside run.
            markMyCarSheet.updateView()
            markMyCarSheet.showLayer()
        }
    }
}
