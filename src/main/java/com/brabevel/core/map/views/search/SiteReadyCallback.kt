/*
 * Announces that the given site is ready for search to listeners implementing
 * SearchEventsListener; other listeners are passed over.
 */
package com.brabevel.core.map.views.search

import com.brabevel.core.management.PTRListener
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.events_listeners.SearchEventsListener

internal class SiteReadyCallback constructor(private val site: Site) : (PTRListener) -> Unit {

    override fun invoke(it: PTRListener) {
        (it as? SearchEventsListener)?.onSearchEventSearchReady(site)
    }
}
