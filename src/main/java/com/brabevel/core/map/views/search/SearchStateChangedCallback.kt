/*
 * Tells listeners implementing SearchEventsListener the fragment's layout state, read when the
 * callback runs rather than when it is built.
 */
package com.brabevel.core.map.views.search

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.SearchEventsListener

internal class SearchStateChangedCallback constructor(private val fragment: SearchFragment) : (PTRListener) -> Unit {

    override fun invoke(it: PTRListener) {
        (it as? SearchEventsListener)?.onSearchEventLayoutStateChange(fragment.getLayoutState())
    }
}
