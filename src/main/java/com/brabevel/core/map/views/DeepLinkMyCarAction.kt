package com.brabevel.core.map.views

import com.brabevel.core.geojson.Feature

internal class DeepLinkMyCarAction(
    private val feature: Feature?,
    private val fragment: PTRMapWidgetFragment
) : () -> Unit {
    override fun invoke() {
        // Pending mark-my-car operations always run first, before either selecting or marking the
        // car.
        fragment.markMyCarPendingTaskHandler.runPendingOperations()

        // An existing car feature is selected, otherwise a new car is marked
        val shouldSelect = feature != null
        if (shouldSelect) {
            fragment.selectMyCar()
        } else {
            fragment.markMyCar()
        }
    }
}
