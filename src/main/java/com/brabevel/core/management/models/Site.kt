/*
 * Wraps a native site object held through a shared pointer, reading each field over JNI the first
 * time it is used and caching it for the life of the instance. The companion loads the native
 * library before any external call and supplies an invalid-site sentinel. Equality, hashing and
 * text output all work on the internal identifier, external identifier and title.
 */
package com.brabevel.core.management.models

import com.brabevel.core.geometry.GeoPolygon
import com.brabevel.core.positioning.model.BoundingBox
import com.brabevel.core.util.CppSharedPtr
import com.brabevel.core.util.JniAccess

@JniAccess(
    source = ["DataManagerListenerWrapper.hpp"],
    method = [
        "constructor",
        "constructor"
    ]
)
open class Site(
    @JvmField val cppSharedPtr: CppSharedPtr
) {
    companion object {
        /**
         * Runs during initialisation of the Site class, so the library is loaded before any
         * instance can call native code.
         */
        init {
            System.loadLibrary("multiplatform")
        }

        private external fun getInvalidSite0(): CppSharedPtr

        @JvmStatic
        fun invalidSite(): Site = Site(getInvalidSite0())
    }

    /**
     * Each lazy property calls native code once, on first read, then returns the cached value;
     * null native strings or lists fall back to empty.
     */
    open val internalIdentifier: Int by lazy { getInternalIdentifier0(cppSharedPtr) }

    open val externalIdentifier: String by lazy { getExternalIdentifier0(cppSharedPtr) ?: "" }

    open val title: String by lazy { getTitle0(cppSharedPtr) ?: "" }

    open val buildings: List<Building> by lazy { getBuildings0(cppSharedPtr) ?: emptyList() }

    open val boundingBox: BoundingBox by lazy { getBoundingBox0(cppSharedPtr) }

    open val geometry: GeoPolygon by lazy { GeoPolygon(getGeometry0(cppSharedPtr)) }

    private external fun getInternalIdentifier0(cppSharedPtr: CppSharedPtr): Int

    private external fun getExternalIdentifier0(cppSharedPtr: CppSharedPtr): String?

    private external fun getTitle0(cppSharedPtr: CppSharedPtr): String?

    private external fun getBuildings0(cppSharedPtr: CppSharedPtr): List<Building>?

    private external fun getBoundingBox0(cppSharedPtr: CppSharedPtr): BoundingBox

    private external fun getGeometry0(cppSharedPtr: CppSharedPtr): CppSharedPtr

    /**
     * Looser than equals: only internal identifiers are compared, so sites with different titles
     * still match, and null never matches.
     */
    fun hasSameInternalIdentifier(other: Site?) : Boolean
            = other != null && internalIdentifier == other.internalIdentifier

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact runtime class must match, so a subclass instance never equals a plain Site
        // even with the same fields.
        if (javaClass != other?.javaClass) return false
        other as Site
        if (internalIdentifier != other.internalIdentifier) return false
        if (externalIdentifier != other.externalIdentifier) return false
        if (title != other.title) return false
        return true
    }

    override fun hashCode(): Int {
        var result = 31 + externalIdentifier.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + internalIdentifier
        return result
    }

    override fun toString(): String =
        "[ internalIdentifier = $internalIdentifier,externalIdentifier = $externalIdentifier, title = $title]"
}
