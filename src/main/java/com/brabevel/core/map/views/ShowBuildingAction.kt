/*
 * Moves the map camera to one level of a given building. invoke posts the work onto the UI thread
 * through the fragment's executor, and the companion chooses the level and passes it to
 * mapDataWorker.focusOnLevel.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.models.Building
import com.brabevel.core.map.models.PTRBaseError
import com.brabevel.core.map.models.error.ErrorCategory
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.nativecore.wrappers.Plog

internal class ShowBuildingAction(
        private val fragment: PTRMapFragment,
        private val building: Building,
        private val callback: ((PTRBaseError?) -> Unit)?,
        private val animationType: PTRMapAnimationType
): () -> Unit {
    override fun invoke() {
        fragment.executor.runOnUiThread {
            show(fragment, building, callback, animationType)
        }
    }

    companion object {
        private fun showBuilding(fragment: PTRMapFragment, building: Building, callback: ((PTRBaseError?) -> Unit)?, animationType: PTRMapAnimationType) {
            val currentLocation = fragment.locationWorker?.currentLocation
            // Prefer the user's own level when the current location is in this same building: a
            // user on that building's level 3 gets level 3. With no location, or a location in
            // another building, the building's default level is used.
            val level = if (currentLocation != null && currentLocation.building?.hasSameInternalIdentifier(building) == true) {
                currentLocation.level
            } else {
                building.defaultLevel
            }

            // This is also reached when the location is in this building but has no level. The
            // default is not tried as a fallback.
            if (level == null) {
                // A missing level is logged as a configuration error, and the callback gets
                // NoDefaultLevel instead of any camera movement.
                Plog.e(ErrorCategory.ConfigurationErrors, ErrorCause.NoDefaultLevel, null, building.internalIdentifier)
                callback?.invoke(PTRBaseError(ErrorCause.NoDefaultLevel))
                return
            }

            // If mapDataWorker is null, the callback never fires.
            fragment.mapDataWorker?.focusOnLevel(level, false, animationType, 0.0, callback)
        }

        internal fun show(fragment: PTRMapFragment, building: Building, callback: ((PTRBaseError?) -> Unit)?, animationType: PTRMapAnimationType){
            showBuilding(fragment, building, callback, animationType)
        }
    }
}
