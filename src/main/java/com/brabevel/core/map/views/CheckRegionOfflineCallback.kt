/*
 * After a successful offline-region check, sets the map and style loaded flags, runs the
 * fragment's pending operations and reports that rendering finished; after a failed check, nothing
 * changes.
 */
package com.brabevel.core.map.views

class CheckRegionOfflineCallback(private val fragment: PTRMapFragment) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (!success) {
            return
        }
        fragment.mapLoaded.set(true)
        fragment.wasMapStyleLoaded.set(true)
        fragment.fragmentReadyTaskHandler.runPendingOperations()
        fragment.mapRenderingListener.onDidFinishRenderingMap(true)
    }

}
