/*
 * Wraps a native building object held by a shared pointer and exposes its data as lazily fetched
 * properties. Each property calls its external getter once on first access and caches the result,
 * turning null strings into empty strings and a null level list into an empty list. Site, geometry
 * and levels are built from the same native handle, and defaultLevel and displayableTitle are
 * derived from those cached values. Because equality compares the identifiers, title and site,
 * calling equals triggers those native fetches.
 */
package com.brabevel.core.management.models

import com.brabevel.core.geometry.GeoPolygon
import com.brabevel.core.positioning.model.BoundingBox
import com.brabevel.core.util.CppSharedPtr
import com.brabevel.core.util.JniAccess

@JniAccess(
    source = ["DataManagerListenerWrapper.hpp"],
    method = arrayOf("constructor", "constructor")
)
open class Building(@JvmField var cppSharedPtr: CppSharedPtr) {

    companion object {

        /**
         * Runs when the class initializes, so the native library is loaded before any external
         * call below.
         */
        init {
            System.loadLibrary("multiplatform")
        }

        private external fun getInvalidBuilding0(): CppSharedPtr

        @JvmStatic
        fun invalidBuilding(): Building {
            return Building(getInvalidBuilding0())
        }

    }

    private external fun getInternalIdentifier0(cppSharedPtr: CppSharedPtr): Int
    private external fun getExternalIdentifier0(cppSharedPtr: CppSharedPtr): String?
    private external fun getTitle0(cppSharedPtr: CppSharedPtr): String?
    private external fun getSite0(cppSharedPtr: CppSharedPtr): CppSharedPtr?
    private external fun getLevels0(cppSharedPtr: CppSharedPtr): List<Level>?
    private external fun getBoundingBox0(cppSharedPtr: CppSharedPtr): BoundingBox
    private external fun getGeometry0(cppSharedPtr: CppSharedPtr): CppSharedPtr?

    open val internalIdentifier: Int by lazy { getInternalIdentifier0(cppSharedPtr) }
    open val externalIdentifier: String by lazy { getExternalIdentifier0(cppSharedPtr) ?: "" }
    open val title: String by lazy { getTitle0(cppSharedPtr) ?: "" }
    open val site: Site? by lazy {
        getSite0(cppSharedPtr)?.let {
            Site(it)
        }
    }
    open val levels: List<Level> by lazy { getLevels0(cppSharedPtr) ?: emptyList() }
    open val boundingBox: BoundingBox by lazy { getBoundingBox0(cppSharedPtr) }
    open val geometry: GeoPolygon? by lazy {
        getGeometry0(cppSharedPtr)?.let {
            GeoPolygon(it)
        }
    }

    /**
     * Prefers the level whose index is 0 and otherwise takes the first one: indices [2, 0] give
     * index 0, while [1, 2] give index 1.
     */
    open val defaultLevel: Level? by lazy {
        if (levels.isEmpty()) {
            null
        } else {
            // Treat level with index 0 as the default level for this building.
            levels.find { it.index == 0 } ?: levels.firstOrNull()
        }
    }

    /**
     * Falls back in order. A title of "Lobby" wins. An empty title with external id "B7" gives
     * "B7". If both are empty, the internal id is used, for example "42".
     */
    val displayableTitle by lazy {
        title.ifEmpty {
            externalIdentifier.ifEmpty {
                internalIdentifier.toString()
            }
        }
    }

    /**
     * Returns false for null; otherwise only the internal identifiers are compared.
     */
    fun hasSameInternalIdentifier(other: Building?): Boolean {
        return other?.let {
            this.internalIdentifier == other.internalIdentifier
        } ?: false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Building

        if (internalIdentifier != other.internalIdentifier) return false
        if (externalIdentifier != other.externalIdentifier) return false
        if (title != other.title) return false
        if (site != other.site) return false

        return true
    }

    /**
     * Uses only fields that equals also compares, so equal buildings share a hash. For id 5 with
     * empty strings the steps give 36, then 1116, then 34596.
     */
    override fun hashCode(): Int {
        var result = 31 + internalIdentifier
        result = 31 * result + externalIdentifier.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "[ " +
                "internalIdentifier = $internalIdentifier" +
                ",externalIdentifier = $externalIdentifier" +
                ", title = $title" +
                ",site = $site" +
                "]"
    }

}
