/*
 * Retry action that converts the stored permission names to an array and launches the fragment's
 * location permission request with it.
 */
package com.brabevel.core.map.views

internal class PTRMapWidgetFragmentRequestPermissions(
    private val fragment: PTRMapWidgetFragment,
    private val permissions: ArrayList<String>
) : () -> Unit {
    override fun invoke() {
        fragment.locationRequestLauncher.launch(permissions.toTypedArray())
    }
}
