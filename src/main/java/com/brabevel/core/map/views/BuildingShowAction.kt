/*
 * Deferred building display: when invoked, it asks the fragment to show the building and wraps the
 * caller's callback and retry action in a BuildingShowCallback.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.models.Building

internal class BuildingShowAction(
    private val fragment: PTRMapWidgetFragment,
    private val building: Building,
    private val type: PTRMapAnimationType,
    private val action: () -> Unit,
    private val callback: (String?) -> Unit
) : () -> Unit {
    override fun invoke() {
        fragment.showBuildingInternal(building, type, BuildingShowCallback(callback, fragment, action))
    }
}
