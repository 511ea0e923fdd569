/*
 * On user idle, with the search layout in its Base state, shows the rate-us dialog, or only sets
 * the shared dialogDismissed flag while a path session is active.
 */
package com.brabevel.core.map.views

import com.brabevel.core.map.models.PTRSearchLayoutState
import com.brabevel.core.map.views.rate.UserIdleListener

class RateExperienceIdleListener(private val fragment: PTRMapWidgetFragment) : UserIdleListener {

    override fun onUserIdle() {
        if (fragment.searchFragment?.getLayoutState() == PTRSearchLayoutState.Base) {
            if (fragment.mapFragment?.currentPathSession != null) {
                PTRMapWidgetFragment.dialogDismissed = true
            } else {
                fragment.showRateUsDialog()
            }
        }
    }

}
