/*
 * Carries typed search text to listeners implementing SearchEventsListener through onSearchInput;
 * other listener types ignore it.
 */
package com.brabevel.core.map.views.search

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.models.events_listeners.SearchEventsListener

internal class SearchInputCallback constructor(
    private val text: String
) : (PTRListener) -> Unit {

    override fun invoke(it: PTRListener) {
        (it as? SearchEventsListener)?.onSearchInput(text)
    }
}
