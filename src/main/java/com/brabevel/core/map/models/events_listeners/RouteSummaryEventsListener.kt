/*
 * Declares one optional callback, empty by default, that reports a route summary action along with
 * the view involved.
 */
package com.brabevel.core.map.models.events_listeners

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.RouteSummaryViewAction
import com.brabevel.core.map.views.route.RouteSummaryView

interface RouteSummaryEventsListener : PTRListener {
    fun onRouteSummaryViewAction(
        routeSummaryViewAction: RouteSummaryViewAction,
        routeSummaryView: RouteSummaryView
    ) {
    }
}
