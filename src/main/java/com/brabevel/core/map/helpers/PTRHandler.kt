/*
 * Acts as a property delegate holding one listener for a PTRMapWidgetFragment and keeps the
 * fragment's registrations in step with each assignment. A new value unregisters the previous
 * listener and registers the new one. For the listed event listener types and null this happens at
 * once. For any other type it waits until the map fragment's ready handler runs.
 */
package com.brabevel.core.map.helpers

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.ExitButtonEventsListener
import com.brabevel.core.map.models.events_listeners.InfoButtonEventsListener
import com.brabevel.core.map.models.events_listeners.LocationUpdatesEventsListener
import com.brabevel.core.map.models.events_listeners.MapEventsListener
import com.brabevel.core.map.models.events_listeners.MapWidgetEventsListener
import com.brabevel.core.map.models.events_listeners.MarkMyCarButtonEventsListener
import com.brabevel.core.map.models.events_listeners.SearchEventsListener
import com.brabevel.core.map.models.events_listeners.ToastMessageEventsListener
import com.brabevel.core.map.views.PTRMapWidgetFragment
import kotlin.reflect.KProperty

class PTRHandler<T : PTRListener>(handler: T?) {

    private var handledListener: PTRListener? = handler

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        // Returns the listener last stored by setValue, or the one given to the constructor.
        return handledListener as? T?
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        // Assignments on any other owner are ignored, and the stored listener stays unchanged.
        if (thisRef is PTRMapWidgetFragment) {
            when (value) {
                is MapWidgetEventsListener,
                is MapEventsListener,
                is LocationUpdatesEventsListener,
                is SearchEventsListener,
                is ExitButtonEventsListener,
                is ToastMessageEventsListener,
                is MarkMyCarButtonEventsListener,
                is InfoButtonEventsListener,
                null
                -> {
                    // Removing before adding keeps the fragment from holding both the old and the
                    // new listener.
                    handledListener?.let {
                        thisRef.removeListener(it)
                    }

                    if (value != null)
                        thisRef.addListener(value)

                    handledListener = value
                }
                else -> {
                    // Other listeners are registered once the map fragment is ready
                    thisRef.mapFragment?.fragmentReadyTaskHandler?.handle {
                        handledListener?.let {
                            thisRef.removeListener(it)
                        }

                        if (value != null)
                            thisRef.addListener(value)

                        handledListener = value
                    }
                }
            }

        }
    }
}
