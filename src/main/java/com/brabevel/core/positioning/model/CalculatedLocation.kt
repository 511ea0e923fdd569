/*
 * Represents a computed position as a native object behind a shared pointer, adding type, state,
 * accuracy, heading and timestamp to the base Location. Every field is read lazily through JNI and
 * cached, and enums are mapped by ordinal in both directions. New instances, copies included, are
 * always created by the native factory in the companion. Parcelling writes the native serialized
 * bytes, and toAndroidLocation adapts the values for the Android location API.
 */
package com.brabevel.core.positioning.model

import android.os.Parcel
import android.os.Parcelable
import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.Level
import com.brabevel.core.management.models.Site
import com.brabevel.core.util.CppSharedPtr
import com.brabevel.core.util.JniAccess
import com.brabevel.core.util.Utils

@JniAccess(
        method = [
            "constructor",
            "Java_com_brabevel_core_management_PositionManagerImpl_getLastValidLocation0"
        ],
        source = ["PositionManagerListenerWrapper.hpp"]
)
class CalculatedLocation(cppSharedPtr: CppSharedPtr): Location(cppSharedPtr) {
    /**
     * Native code returns these as integers that index values(), so the order of the constants
     * must match the native side; an out-of-range value throws when the property is first read.
     */
    enum class LocationType { UNKNOWN, OUTDOOR, TRANSITION, INDOOR }
    enum class LocationState { LOST, FADED, ACTIVE, UNKNOWN}
    enum class HeadingAccuracyClass { LOW, HIGH }

    /**
     * These functions take the pointer explicitly; each getter runs at most once per instance,
     * through its lazy property.
     */
    external fun getType0(cppSharedPtr: CppSharedPtr): Int
    external fun getState0(cppSharedPtr: CppSharedPtr): Int
    external fun getAccuracy0(cppSharedPtr: CppSharedPtr): Double
    external fun getHeading0(cppSharedPtr: CppSharedPtr): Double
    external fun getHeadingAccuracy0(cppSharedPtr: CppSharedPtr): Double
    external fun getHeadingAccuracyClass0(cppSharedPtr: CppSharedPtr): Int
    external fun getTimestamp0(cppSharedPtr: CppSharedPtr): Long
    private external fun serializeCalculatedLocation0(cppSharedPtr: CppSharedPtr): ByteArray

    // <editor-fold defaultstate="collapsed" desc="Editor Folds: Accessors">
    val type: LocationType
        by lazy { LocationType.values()[getType0(cppSharedPtr)] }

    val state: LocationState
        by lazy { LocationState.values()[getState0(cppSharedPtr)] }

    val accuracy: Double
        by lazy { getAccuracy0(cppSharedPtr) }

    val heading: Double
        by lazy { getHeading0(cppSharedPtr) }

    /**
     * Accuracy in degrees.
     */
    val headingAccuracy: Double
        by lazy { getHeadingAccuracy0(cppSharedPtr) }

    val headingAccuracyClass: HeadingAccuracyClass
        by lazy { HeadingAccuracyClass.values()[getHeadingAccuracyClass0(cppSharedPtr)] }

    /**
     * Read from the native object, but neither equality nor hashCode includes it.
     */
    val timestamp: Long
        by lazy { getTimestamp0(cppSharedPtr) }
    // </editor-fold>
    @JvmOverloads
    constructor(lat: Double = PositioningTypes.INVALID_FLOAT.toDouble(),
                lon: Double = PositioningTypes.INVALID_FLOAT.toDouble(),
                site: Site? = null,
                building: Building? = null,
                levelInfo: Level? = null,
                locationType: LocationType = LocationType.UNKNOWN,
                locationState: LocationState = LocationState.UNKNOWN,
                accuracy: Double = 0.0,
                heading: Double = PositioningTypes.INVALID_FLOAT.toDouble(),
                headingAccuracy: Double = 0.0,
                headingAccuracyClass: HeadingAccuracyClass = HeadingAccuracyClass.LOW,
                timestamp: Long? = null):
    this(createCalculatedLocation0(
            lat, lon, site?.cppSharedPtr, building?.cppSharedPtr, levelInfo?.cppSharedPtr,
            locationType.ordinal, locationState.ordinal, accuracy, heading,
            headingAccuracy, headingAccuracyClass.ordinal,
            timestamp ?: System.currentTimeMillis()))


    /**
     * Each null argument keeps this location's value, so copy cannot clear site, building or level
     * to null. Timestamp alone falls back to the current time, not to this.timestamp. For example,
     * copy(lat = 1.0) keeps every other field and stamps the copy with the current time.
     */
    @JvmOverloads
    fun copy(lat: Double? = null, lon: Double? = null,
             site: Site? = null, building: Building? = null, level: Level? = null,
             locationType: LocationType? = null, locationState: LocationState? = null,
             accuracy: Double? = null, heading: Double? = null,
             headingAccuracy: Double? = null, headingAccuracyClass: HeadingAccuracyClass? = null,
             timestamp: Long? = null): CalculatedLocation =
        CalculatedLocation(
            createCalculatedLocation0(
                    lat = lat ?: this.lat,
                    lon = lon ?: this.lon,
                    site = site?.cppSharedPtr ?: this.site?.cppSharedPtr,
                    building = building?.cppSharedPtr ?: this.building?.cppSharedPtr,
                    level = level?.cppSharedPtr ?: this.level?.cppSharedPtr,
                    locationType = locationType?.ordinal ?: this.type.ordinal,
                    locationState = locationState?.ordinal ?: this.state.ordinal,
                    accuracy = accuracy ?: this.accuracy,
                    heading = heading ?: this.heading,
                    headingAccuracy = headingAccuracy ?: this.headingAccuracy,
                    headingAccuracyClass = headingAccuracyClass?.ordinal ?: this.headingAccuracyClass.ordinal,
                    timestamp = timestamp ?: System.currentTimeMillis()))


    override fun equals(other: Any?): Boolean {
        // Any object that is not a CalculatedLocation, null included, is unequal; base fields go
        // through Location.equals, then the extra fields are compared, and timestamp is ignored.
        if(other !is CalculatedLocation) return false

        return super.equals(other) &&
                this.type == other.type && this.state == other.state && this.accuracy == other.accuracy &&
                this.heading == other.heading && this.headingAccuracy == other.headingAccuracy &&
                this.headingAccuracyClass == other.headingAccuracyClass
    }

    override fun hashCode(): Int {
        // Combines the same fields as equals using the usual 31 multiplier, leaving timestamp out
        // to match equals.
        var result = super.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + accuracy.hashCode()
        result = 31 * result + heading.hashCode()
        result = 31 * result + headingAccuracy.hashCode()
        result = 31 * result + headingAccuracyClass.hashCode()
        return result
    }

    fun toAndroidLocation(): android.location.Location {
        val alocation = android.location.Location("POINTR")
        alocation.latitude = lat
        alocation.longitude = lon

        // Fix values for Maplibre location component
        alocation.bearing = Utils.mapAngleFromSDKToMaplibre(heading).toFloat()
        // Accuracy below 5 is sent as 0, so 3.2 becomes 0f while 7.5 stays 7.5f.
        alocation.accuracy = if (accuracy < 5) 0f else accuracy.toFloat()
        alocation.bearingAccuracyDegrees = Utils.mapAngleFromSDKToMaplibre(headingAccuracy).toFloat()

        return alocation
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the native serialized byte array goes into the parcel; flags are not used.
        dest.writeByteArray(serializeCalculatedLocation0(cppSharedPtr))
    }

    companion object {
        init {
            // Runs when the class is first loaded, so the native library is present before any
            // external call or factory use.
            System.loadLibrary("multiplatform")
        }
        /**
         * Takes enums as ordinals and site, building and level as nullable handles, and returns a
         * handle to the new native location; both the secondary constructor and copy go through
         * it.
         */
        @JvmStatic
        @Suppress("FunctionName")
        internal external fun createCalculatedLocation0(
                lat: Double,
                lon: Double,
                site: CppSharedPtr?,
                building: CppSharedPtr?,
                level: CppSharedPtr?,
                locationType: Int,
                locationState: Int,
                accuracy: Double,
                heading: Double,
                headingAccuracy: Double,
                headingAccuracyClass: Int,
                timestamp: Long
        ): CppSharedPtr

        @Suppress("FunctionName")
        @JvmStatic
        external fun deserializeCalculatedLocation0(bytes: ByteArray): CppSharedPtr

        /**
         * Android finds this static field by name to rebuild instances from parcels.
         */
        @JvmField val CREATOR: Parcelable.Creator<CalculatedLocation> = CalculatedLocationCreator()
    }
}
