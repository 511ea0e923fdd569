/*
 * Exposes site, building, beacon and client-title lookups by forwarding each call to native
 * functions through the inherited nativeRef handle. The native pointers that come back are wrapped
 * in Site, Building or MappedBeacon objects. Most lookups first call notifySDKUse, then log a
 * warning through Plog when the native side yields nothing. Listener registration is handled by
 * NativeListenerAdvertiser, which receives the same CppSharedPtr and uses the createNativeListener
 * and removeListener0 bindings. The companion initializer loads the native library before any
 * external function can run.
 */
package com.brabevel.core.site

import com.brabevel.NativeListenerAdvertiser
import com.brabevel.core.analytics.notifySDKUse
import com.brabevel.core.management.Pointr
import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.MappedBeacon
import com.brabevel.core.management.models.Site
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.positioning.model.PositioningTypes
import com.brabevel.core.util.CppSharedPtr
import com.brabevel.core.util.internal.orElse
import java.util.Collections

internal class SiteManagerImpl(private val cppSharedPtr: CppSharedPtr) : NativeListenerAdvertiser<SiteManager.Listener>(cppSharedPtr),
    SiteManager {

    /**
     * Each native pointer in the array becomes one Site, and toSet drops any that compare equal.
     * The trailing !! relies on the orElse block supplying an empty set, so the declared non-null
     * Set return type holds.
     */
    override fun getSites(): Set<Site> {
        notifySDKUse()
        val sitesWrapper = getSites0(nativeRef)
        val sitesSet = sitesWrapper?.map { Site(it) }?.toSet()
        return sitesSet.orElse {
            Plog.w("No sites available. Returning empty set")
            Collections.emptySet()
        }!!
    }

    /**
     * The native lookup returns a nullable pointer, and only a non-null one is wrapped. The
     * fallback block logs the identifier that was not found and yields null.
     */
    override fun getSite(siteInternalIdentifier: Int): Site? {
        notifySDKUse()
        val siteFromInternalIdentifierWrapper = getSiteFromInternalIdentifier0(nativeRef, siteInternalIdentifier)
        val site = siteFromInternalIdentifierWrapper?.let { Site(it) }
        return site.orElse {
            Plog.w("No site associated with internal identifier: $siteInternalIdentifier was found. Returning null.")
            null
        }
    }

    override fun getSite(siteExternalIdentifier: String): Site? {
        notifySDKUse()
        val externalIdSiteWrapper = getSiteFromExternalIdentifier0(nativeRef, siteExternalIdentifier)
        val site = externalIdSiteWrapper?.let { Site(it) }
        return site.orElse {
            Plog.w("No site associated with external identifier: $siteExternalIdentifier was found. Returning null")
            null
        }
    }

    /**
     * Same shape as the site lookups: wrap a non-null native pointer, otherwise log the internal
     * identifier and return null.
     */
    override fun getBuilding(buildingInternalIdentifier: Int): Building? {
        notifySDKUse()
        val buildingFromInternalIdentifierWrapper =
            getBuildingFromInternalIdentifier0(nativeRef, buildingInternalIdentifier)
        val building = buildingFromInternalIdentifierWrapper?.let { Building(it) }
        return building.orElse {
            Plog.w("No building associated with internal identifier: $buildingInternalIdentifier was found. Returning null")
            null
        }
    }

    override fun getBuilding(buildingExternalIdentifier: String): Building? {
        notifySDKUse()
        val buildingFromExternalIdentifierWrapper =
            getBuildingFromExternalIdentifier0(nativeRef, buildingExternalIdentifier)
        val building = buildingFromExternalIdentifierWrapper?.let { Building(it) }
        return building.orElse {
            Plog.w("No building associated with external identifier: $buildingExternalIdentifier was found. Returning null.")
            null
        }
    }

    /**
     * Walks the global configuration chain, where any missing link yields null, and drops the
     * invalid-integer marker so it is never used as a lookup key. The remaining identifier goes to
     * the Int overload of getBuilding. For example, an identifier of 12 returns getBuilding(12),
     * including that method's warning when no building matches.
     */
    override fun getOutdoorBuilding(): Building? {
        notifySDKUse()

        return Pointr.getPointr()?.configurationManager?.globalConfiguration?.positionManagerConfiguration?.outdoorFacilityInternalIdentifier?.takeIf {
            it != PositioningTypes.INVALID_INTEGER
        }
            ?.let(this::getBuilding)
    }

    /**
     * Unlike the other lookups, this passes the constructor pointer straight through and does not
     * call notifySDKUse.
     */
    override fun getClientTitle(): String = getClientTitle0(cppSharedPtr)

    override fun getMappedBeacons(
        siteId: Int,
        buildingId: Int,
        levelId: Int
    ): Set<MappedBeacon>? {
        // There is no fallback here: a null array from native is returned as null rather than as
        // an empty set, and no warning is logged.
        notifySDKUse()
        // buildingId is passed into the native parameter named facilityId.
        val mappedBeaconsWrapper = getMappedBeacons0(nativeRef, siteId, buildingId, levelId)
        val mappedBeaconsSet = mappedBeaconsWrapper?.map { MappedBeacon(it) }?.toSet()
        return mappedBeaconsSet
    }

    /**
     * Bindings used by NativeListenerAdvertiser to create and release the native wrapper around a
     * SiteManager.Listener.
     */
    override external fun createNativeListener(
        nativeRef: CppSharedPtr,
        listener: SiteManager.Listener
    ): CppSharedPtr

    override external fun removeListener0(nativeRef: CppSharedPtr, listenerRef: CppSharedPtr)

    external fun getClientTitle0(cppSharedPtr: CppSharedPtr): String

    external fun getMappedBeacons0(
        cppSharedPtr: CppSharedPtr, siteId: Int, facilityId: Int, level: Int
    ): Array<CppSharedPtr>?

    external fun getSites0(cppSharedPtr: CppSharedPtr): Array<CppSharedPtr>?

    external fun getSiteFromInternalIdentifier0(cppSharedPtr: CppSharedPtr, siteInternalIdentifier: Int): CppSharedPtr?

    external fun getSiteFromExternalIdentifier0(cppSharedPtr: CppSharedPtr, siteInternalIdentifier: String): CppSharedPtr?

    external fun getBuildingFromInternalIdentifier0(
        cppSharedPtr: CppSharedPtr,
        buildingInternalIdentifier: Int
    ): CppSharedPtr?

    external fun getBuildingFromExternalIdentifier0(
        cppSharedPtr: CppSharedPtr,
        buildingExternalIdentifier: String
    ): CppSharedPtr?

    companion object {
        // Runs when the class is first initialized, so the multiplatform library is loaded before
        // any external call on an instance.
        init {
            System.loadLibrary("multiplatform")
        }
    }
}
