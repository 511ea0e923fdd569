/*
 * Hides the inter-building transition portal for a path direction. invoke posts the work to the UI
 * thread through the fragment's executor, while dispatchHideInterBuildingPortal runs it on the
 * calling thread. Both paths forward to mapLayerController.hideTransitionPortal.
 */
package com.brabevel.core.map.views

import com.brabevel.core.pathfinding.model.PathDirection

class HideInterBuildingPortalAction(
    private val fragment: PTRMapFragment,
    private val direction: PathDirection?
) : () -> Unit {

    override fun invoke() {
        fragment.executor.runOnUiThread {
            dispatchHideInterBuildingPortal(fragment, direction)
        }
    }

    companion object {

        private fun applyHideInterBuildingPortal(
            fragment: PTRMapFragment,
            direction: PathDirection?
        ) {
            // A null direction is passed through unchanged, and no call is made when
            // mapLayerController is null.
            fragment.mapLayerController?.hideTransitionPortal(direction)
        }

        fun dispatchHideInterBuildingPortal(fragment: PTRMapFragment, direction: PathDirection?) {
            applyHideInterBuildingPortal(fragment, direction)
        }

    }

}
