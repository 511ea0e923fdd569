/*
 * Reacts to level-selector taps for a map widget, holding it only weakly so this handler does not
 * keep it alive and events after it is gone are dropped. Both callbacks pass through the widget's
 * mapDidEndLoadingTaskHandler and then run on the UI thread. Picking a level switches the map and
 * notifies listeners, while tapping the selector expands it.
 */
package com.brabevel.core.map.handlers

import com.brabevel.core.map.models.events_listeners.LevelSelectorEventListener
import com.brabevel.core.map.models.events_listeners.MapEventsListener
import com.brabevel.core.map.viewmodels.level_selector.LevelViewModel
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.map.views.level_selector.LevelSelectorView
import java.lang.ref.WeakReference

open class LevelSelectorEventsHandler(
    ptrMapWidgetFragment: PTRMapWidgetFragment
) : LevelSelectorEventListener {

    private val fragmentRef = WeakReference(ptrMapWidgetFragment)

    override fun onLevelSelected(
        levelSelectorView: LevelSelectorView,
        levelViewModel: LevelViewModel
    ) {
        fragmentRef.get()?.let { fragment ->
            fragment.mapDidEndLoadingTaskHandler.handle {
                fragment.executor.runOnUiThread {
                    // Only switch when the chosen level differs from the selector's or the map's current level
                    if (levelViewModel.level != levelSelectorView.selectedLevelModel?.level
                        || fragment.level != levelViewModel.level
                    ) {
                        // Recentering is requested before the map shows the new level, and each
                        // call is skipped when there is no map fragment.
                        fragment.mapFragment?.trackingModeWorker?.onRecenterRequested()
                        fragment.mapFragment?.show(levelViewModel.level, false)
                        // Listeners that are not MapEventsListener are skipped by the safe cast.
                        fragment.advertise { listener ->
                            fragment.mapFragment?.let { mapFragment ->
                                (listener as? MapEventsListener)?.mapDidChangeLevel(
                                    mapFragment,
                                    levelViewModel.level,
                                    false
                                )
                            }
                        }
                    }
                    // Collapses after every selection, even when the level was unchanged and
                    // nothing was switched.
                    levelSelectorView.collapseSelections()
                }
            }
        }
    }

    override fun onLevelSelectorClicked(levelSelectorView: LevelSelectorView) {
        fragmentRef.get()?.let { fragment ->
            fragment.mapDidEndLoadingTaskHandler.handle {
                fragment.executor.runOnUiThread {
                    levelSelectorView.expandSelections()
                    // Records that the user has interacted, once the selector has opened.
                    fragment.userInteractionOccurred = true
                }
            }
        }
    }

}
