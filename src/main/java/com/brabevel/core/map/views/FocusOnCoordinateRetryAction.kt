/*
 * Retry step that starts the flow again by calling showSite with the same site id, animation type
 * and callback.
 */
package com.brabevel.core.map.views

class FocusOnCoordinateRetryAction(
    private val id: Int,
    private val type: PTRMapAnimationType,
    private val fragment: PTRMapWidgetFragment,
    private val callback: (String?) -> Unit
) : () -> Unit {
    override fun invoke() {
        fragment.showSite(id, type, callback)
    }
}
