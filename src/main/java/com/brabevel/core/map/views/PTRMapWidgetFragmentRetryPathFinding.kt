/*
 * Retry action that runs showPathFinding on the fragment again, with the same from and to
 * identifiers, animation type and callback captured at construction.
 */
package com.brabevel.core.map.views

internal class PTRMapWidgetFragmentRetryPathFinding(
    private val fragment: PTRMapWidgetFragment,
    private val from: String,
    private val to: String,
    private val animationType: PTRMapAnimationType,
    private val callback: Function1<String?, Unit>?
) : () -> Unit {
    override fun invoke() {
        fragment.showPathFinding(from, to, animationType, callback)
    }
}
