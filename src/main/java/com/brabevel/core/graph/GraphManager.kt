package com.brabevel.core.graph

import com.brabevel.core.management.PTRListener
import com.brabevel.core.management.interfaces.Advertiser
import com.brabevel.core.management.models.Site

/**
 * Gives the routing graph data of the sites.
 */
interface GraphManager : Advertiser<GraphManager.Listener> {

    /**
     * Listener interface for [GraphManager].
     */
    interface Listener : PTRListener

    /**
     * Whether the graph data of the site is usable.
     */
    fun hasContentForSite(site: Site): Boolean
}
