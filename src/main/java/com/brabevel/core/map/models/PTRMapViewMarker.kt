/*
 * Builds map markers as native features and reads their fields back. Both public constructors turn
 * the coordinates into a GeoPoint and a Location, with or without a level. markerPointer then
 * packs these, the name and the overlap flag into a native feature. Most read-side properties pull
 * from the feature's location, id and attributes on first access and cache the result. Markers
 * compare and hash by id alone.
 */
package com.brabevel.core.map.models

import com.brabevel.core.geojson.Feature
import com.brabevel.core.geometry.GeoPoint
import com.brabevel.core.management.models.Level
import com.brabevel.core.positioning.model.Location
import com.brabevel.core.util.CppSharedPtr
import java.util.UUID

open class PTRMapViewMarker internal constructor(cppSharedPtr: CppSharedPtr) : Feature(cppSharedPtr) {

    companion object {

        /** The type code marker features carry. */
        private const val MARKER_TYPE_CODE = "marker"

        /**
         * The identifier is passed both as the feature id and again as the fifth argument to
         * createFeature0.
         */
        private fun markerPointer(
            latitude: Double,
            longitude: Double,
            identifier: String,
            text: String?,
            shouldAllowOverlap: Boolean?,
            locationPointer: CppSharedPtr
        ): CppSharedPtr {

            val point = GeoPoint(latitude, longitude)
            val geometryPointer = point.cppSharedPtr

            // A null text is stored as an empty name, so the attribute map always holds a string.
            val name: String = text ?: ""

            // Encoded for native code: 1 = true, 0 = false, -1 = unset
            val shouldAllowOverlapNumber = when (shouldAllowOverlap) {
                true -> 1
                false -> 0
                null -> -1
            }

            return Feature.createFeature0(
                identifier, MARKER_TYPE_CODE, geometryPointer, locationPointer, identifier,
                mapOf(
                    "name" to name,
                    "shouldAllowOverlap" to shouldAllowOverlapNumber
                )
            )
        }
    }

    /**
     * Each call made without an identifier draws a fresh random UUID.
     */
    constructor(
        identifier: String = UUID.randomUUID().toString(),
        latitude: Double,
        longitude: Double,
        text: String? = null,
        shouldAllowOverlap: Boolean? = null
    ) : this(
        markerPointer(
            latitude, longitude, identifier, text, shouldAllowOverlap,
            Location(GeoPoint(latitude, longitude)).cppSharedPtr
        )
    )

    constructor(
        identifier: String = UUID.randomUUID().toString(),
        latitude: Double,
        longitude: Double,
        text: String? = null,
        shouldAllowOverlap: Boolean? = null,
        level: Level
    ) : this(
        markerPointer(
            latitude, longitude, identifier, text, shouldAllowOverlap,
            Location(
                GeoPoint(latitude, longitude),
                level
            ).cppSharedPtr
        )
    )

    val latitude by lazy {
        location.lat
    }

    val longitude by lazy {
        location.lon
    }

    /**
     * A location without a level yields Level.invalidLevel() instead of null.
     */
    val level: Level by lazy {
        location.level ?: Level.invalidLevel()
    }

    open val text: String
        get() = title

    val identifier: String by lazy {
        eid
    }

    val shouldAllowOverlap: Boolean? by lazy {
        // The flag written as 1, 0 or -1 is read back as a Long; -1, or any other value, maps to
        // null.
        when (getAttribute("shouldAllowOverlap") as Long) {
            0L -> false
            1L -> true
            else -> null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Needs an exact class match, so a subclass marker never equals a base marker, even with
        // the same id.
        if (javaClass != other?.javaClass) return false

        other as PTRMapViewMarker

        // Markers are equal when their ids match, as hashCode and the id-keyed annotations take them.
        if (other.id != id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Wraps the new pointer in a plain PTRMapViewMarker, so any subclass type of this marker is
     * not kept.
     */
    internal fun newPTRMapViewMarkerWithLevel(level: Level): PTRMapViewMarker {
        val pointer = newFeaturePtrWithLevel(level)
        return PTRMapViewMarker(pointer)
    }
}
