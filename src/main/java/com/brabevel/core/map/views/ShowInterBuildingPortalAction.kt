/*
 * Shows the transition portal for a path direction on the map. invoke posts the work onto the UI
 * thread through the fragment's executor, and the companion passes the direction to
 * mapLayerController.showTransitionPortal.
 */
package com.brabevel.core.map.views

import com.brabevel.core.pathfinding.model.PathDirection

internal class ShowInterBuildingPortalAction(
        private val fragment: PTRMapFragment,
        private val direction: PathDirection
): () -> Unit {
    override fun invoke() {
        fragment.executor.runOnUiThread {
            showInterBuildingPortal(fragment, direction)
        }
    }

    companion object {
        private fun showPortalDirection(fragment: PTRMapFragment, direction: PathDirection) {
            // Does nothing if mapLayerController is null.
            fragment.mapLayerController?.showTransitionPortal(direction)
        }

        internal fun showInterBuildingPortal(fragment: PTRMapFragment, direction: PathDirection){
            showPortalDirection(fragment, direction)
        }
    }
}
