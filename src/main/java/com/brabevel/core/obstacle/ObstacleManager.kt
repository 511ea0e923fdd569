package com.brabevel.core.obstacle

import com.brabevel.core.management.PTRListener
import com.brabevel.core.management.interfaces.Advertiser
import com.brabevel.core.management.models.Site

/**
 * An ObstacleManager is used to determine the current obstacles for a particular Site.
 */
interface ObstacleManager: Advertiser<ObstacleManager.Listener> {

    /**
     * Returns true if this obstacle manager holds any obstacle content for the provided Site.
     * @param site Site
     * @return True if this obstacle manager holds any obstacle content for the provided Site.
     */
    fun hasContentForSite(site: Site): Boolean

    /**
     * The callback has an empty default body, so implementers override it only when they need
     * obstacle updates.
     */
    interface Listener: PTRListener {
        /**
         * This callback method is called when obstacle information is loaded or updated.
         * @param site Site that has new / updated obstacle information.
         */
        fun onObstacleManagerChangedObstaclesForSite(site: Site) {}
    }
}
