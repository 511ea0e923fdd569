package com.brabevel.core.map.models.events_listeners

import com.brabevel.core.management.PTRListener
import com.brabevel.core.management.PtrDataLoadState
import com.brabevel.core.map.models.PTRError

/**
 * It provides events and timing related callbacks for developers.
 * Some of the callback parameters are optional.
 */
interface MapWidgetEventsListener : PTRListener{

    /**
     * None of these callbacks has a default body, unlike the other listeners here, so every
     * implementer must override all of them.
     */
    fun onMapWidgetWillDisplayPathfinding()
    fun onMapWidgetWillDismissPathfinding()
    fun onDidStartLoading()
    fun onMapLoadStateUpdate(mapLoadState: PtrDataLoadState)
    /**
     * The null default lets callers omit the message. Overrides cannot redeclare a default and
     * inherit this one.
     */
    fun onDidEndLoading(message: String? = null)
    fun onDidShowComponents(callback: Function0<Unit>? = null)

    fun onFailure(error: PTRError)

    /**
     * Called when the widget's view was created, before its components are set up.
     */
    fun onMapWidgetViewCreated() {}
}
