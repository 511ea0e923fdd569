/*
 * Refreshes the map widget's level selector and reports the outcome through an optional callback.
 * Invoking the task posts start to the UI thread through the fragment's executor, and start passes
 * the stored fragment, level and location to updateLevelSelector. The callback receives an error
 * description when the fragment has no view binding, and null after the selector has been updated.
 */
package com.brabevel

import com.brabevel.core.management.models.Level
import com.brabevel.core.map.helpers.extensions.setMargins
import com.brabevel.core.map.models.error.ErrorCategory
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.viewmodels.level_selector.LevelViewModel
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.positioning.model.CalculatedLocation
import com.brabevel.core.util.Utils

class MapLevelUpdateTask(
    private val fragment: PTRMapWidgetFragment,
    private val owner: LevelViewModelFactory,
    private val level: Level?,
    private val location: CalculatedLocation?,
    private val callback: ((String?) -> Unit)?
): () -> Unit {

    companion object {
        private fun updateLevelSelector(
            fragment: PTRMapWidgetFragment,
            owner: LevelViewModelFactory,
            level: Level?,
            location: CalculatedLocation?,
            callback: ((String?) -> Unit)?
        ) {
            // Without a binding nothing is changed: the error is logged, its description goes to
            // the callback, and the method returns early.
            val binding = fragment.mapWidgetBinding ?: run {
                val cause = ErrorCause.MapViewBindingNull
                Plog.e(ErrorCategory.InternalError, cause)
                
                callback?.invoke(cause.description)
                return@updateLevelSelector
            }

            binding.levelSelectorView.apply {
                // The list comes from the building of the fragment's current level, combined with
                // the given level and location.
                val viewModels = LevelViewModelFactory.buildLevelViewModels(fragment.level?.building, level, location)
                updateLevelsList(viewModels)

                // If floor is available change "Mark my car" button offset
                level?.let {
                    // A non-null level gives an 82 dp bottom margin; a null level gives 16 dp.
                    binding.markMyCarButton.setMargins(0, 0, 0, Utils.dpToPx(82))
                } ?: run {
                    binding.markMyCarButton.setMargins(0, 0, 0, Utils.dpToPx(16))
                }

                // An existing selection is kept. Only when nothing is selected and level is
                // non-null does that level become selected, flagged true when the location's level
                // equals it.
                if (selectedLevelModel == null) {
                    level?.let {
                        val viewModel = LevelViewModel(it, location?.level == it, true)
                        setSelectedLevelModel(viewModel)
                    }
                }
            }

            // Reached only after a successful update, so null here means no error.
            callback?.invoke(null)
        }

        fun start(
            fragment: PTRMapWidgetFragment,
            owner: LevelViewModelFactory,
            level: Level?,
            location: CalculatedLocation?,
            callback: ((String?) -> Unit)?
        ) {
            updateLevelSelector(
                fragment,
                owner,
                level,
                location,
                callback
            )
        }
    }

    fun runUpdateOnUiThread() {
        // Any thread may invoke the task; the selector views are changed only inside this
        // UI-thread block.
        fragment.executor.runOnUiThread {
            start(
                fragment,
                owner,
                level,
                location,
                callback
            )
        }
    }

    override fun invoke() {
        runUpdateOnUiThread()
    }
}
