package com.brabevel.core.site

import com.brabevel.core.management.PTRListener
import com.brabevel.core.management.interfaces.Advertiser
import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.MappedBeacon
import com.brabevel.core.management.models.Site
import com.brabevel.core.util.JniAccess

/**
 * The SiteManager is the interface that lets you interact with the [Site] data that are loaded in the SDK, such as [Site]s, [Building]s and [MappedBeacon]s.
 */
interface SiteManager : Advertiser<SiteManager.Listener> {
    /**
     * Registered through the [Advertiser] methods. The callback carries no payload, so a listener
     * learns only that site, building or beacon data changed and has to query this manager again
     * for the new values. The annotation marks the method as reached from native code through
     * SiteManagerListenerWrapper, so its name and empty signature must stay as they are.
     */
    interface Listener : PTRListener {
        /**
         * Called whenever data was mutated/changed.
         */
        @JniAccess(method = ["constructor"], source = ["SiteManagerListenerWrapper"])
        fun onSiteManagerDataChanged()
    }

    /**
     * Fetches the [Site]s available in the instance
     * @return - a set of [Site]s, empty if none are available
     */
    fun getSites(): Set<Site>

    /**
     * Fetches a [Site] associated with the internal identifier value provided.
     * @param siteInternalIdentifier [Int] - the internal identifier for the site to fetch. Identifier should exist prior to invocation.
     * @return [Site], or null if none was found
     */
    fun getSite(siteInternalIdentifier: Int): Site?

    /**
     * Fetches a [Site] associated with the external identifier value provided.
     * @param siteExternalIdentifier [String] - the external identifier for the site to fetch. Identifier should exist prior to invocation.
     * @return [Site], or null if none was found
     */
    fun getSite(siteExternalIdentifier: String): Site?

    /**
     * Fetches a [Building] from the SDK instance that is associated with the provided [buildingInternalIdentifier]
     * @param buildingInternalIdentifier [Int] - the internal identifier for the building to be fetched. Identifier should exist prior to invocation.
     * @return [Building], or null if none was found
     */
    fun getBuilding(buildingInternalIdentifier: Int): Building?

    /**
     * Fetches a [Building] from the SDK instance that is associated with the provided [buildingExternalIdentifier]
     * @param buildingExternalIdentifier [String] - the external identifier for the building to fetch. Identifier should exist prior to invocation.
     * @return [Building], or null if none was found
     */
    fun getBuilding(buildingExternalIdentifier: String): Building?

    /**
     * Retrieves the outdoor [Building] set in the global position manager configuration.
     * @return - the outdoor [Building] object if found, null otherwise.
     */
    fun getOutdoorBuilding(): Building?

    /**
     * Fetches the title associated with the client configured for the SDK instance
     * @return [String] - title
     */
    fun getClientTitle(): String

    /**
     * Fetches the [MappedBeacon]s associated with the provided site, building, level
     * @param siteId [Int] - the site internal identifier
     * @param buildingId [Int] - the building internal identifier
     * @param levelId [Int] - the level internal identifier
     * @return a set of [MappedBeacon]s that are associated with the provided input, or null
     */
    fun getMappedBeacons(siteId: Int, buildingId: Int, levelId: Int): Set<MappedBeacon>?
}
