/*
 * Retry action for showing a level: it reloads the level's whole site through showSite, and does
 * nothing when the level has no building or the building has no site.
 */
package com.brabevel.core.map.views

import com.brabevel.core.management.models.Level

internal class PTRMapWidgetFragmentShowLevelRetryAction(
    private val level: Level,
    private val fragment: PTRMapWidgetFragment,
    private val animationType: PTRMapAnimationType,
    private val callback: Function1<String?, Unit>
) : () -> Unit {
    override fun invoke() {
        if (level.building?.site != null) {
            fragment.showSite(level.building!!.site!!, animationType, callback)
        }
    }
}
