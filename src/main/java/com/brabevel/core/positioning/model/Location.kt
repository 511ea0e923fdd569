package com.brabevel.core.positioning.model

import android.os.Parcel
import android.os.Parcelable
import com.brabevel.LocationFactory
import com.brabevel.core.geometry.GeoPoint
import com.brabevel.core.management.Pointr
import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.Level
import com.brabevel.core.management.models.Site
import com.brabevel.core.util.CppSharedPtr
import com.brabevel.core.util.JniAccess

/**
 * Location object
 * @param cppSharedPtr CppSharedPtr of this object
 */
@JniAccess(
    source = [
        "PathManager.cpp",
        "PositionManagerListenerWrapper.hpp",
        "Poi.cpp",
        "LocationSharingManager.cpp",
        "PathSession.cpp",
        "PathDirection.cpp",
        "NodeBase.cpp"
    ]
)
/**
 * Wraps a native location. Every property reads through the object held by cppSharedPtr.
 */
open class Location(cppSharedPtr: CppSharedPtr) : LocationAware(cppSharedPtr), Parcelable {

    companion object {

        init {
            // Loads the native library before any external function of this class runs. The name
            // must match the library that provides these JNI symbols.
            System.loadLibrary("multiplatform")
        }

        /**
         * Deserialize JNI
         *
         * @param bytes Byte array
         * @return C++ shared pointer
         */
        @JvmStatic
        external fun deserialize0(bytes: ByteArray): CppSharedPtr

        @JvmField
        val CREATOR: Parcelable.Creator<Location> = LocationCreator()

        /**
         * Create a location
         *
         * @param lat latitude
         * @param lon longitude
         * @param sitePtr site
         * @param buildingPtr building
         * @param levelPtr level
         * @return CppSharedPtr
         */
        @JvmStatic
        external fun createLocation0(
            lat: Double,
            lon: Double,
            sitePtr: CppSharedPtr?,
            buildingPtr: CppSharedPtr?,
            levelPtr: CppSharedPtr?
        ): CppSharedPtr

        /**
         * Create a location from latitude and longitude
         *
         * @param lat latitude
         * @param lon longitude
         * @return CppSharedPtr
         */
        @JvmStatic
        external fun createLocationFromLatLon0(lat: Double, lon: Double): CppSharedPtr
    }

    /**
     * Boolean indicating the location is valid
     *
     */
    val isValid: Boolean
        get() = isValid0(cppSharedPtr)

    /**
     * Latitude of the location
     *
     */
    val lat: Double by lazy {
        // Lazy properties call native code once on first access and cache the result, so later
        // native changes are not seen. isValid and isGeoValid are read on every call.
        getLat0(cppSharedPtr)
    }

    /**
     * Longitude of the location
     *
     */
    val lon: Double by lazy {
        getLon0(cppSharedPtr)
    }

    /**
     * Geopoint of the location
     *
     */
    val geoPoint: GeoPoint by lazy {
        getGeoPoint0(cppSharedPtr)
    }

    /**
     * Site of the location, looked up by identifier when native code returns none
     *
     */
    val site: Site? by lazy {
        // A native site pointer takes precedence. The site manager is consulted only when it is
        // null.
        val siteCppSharedPtr = getSite0(cppSharedPtr)
        if (siteCppSharedPtr != null) {
            Site(siteCppSharedPtr)
        } else {
            // This is null when Pointr or its siteManager is unavailable, or when no site has this
            // identifier.
            Pointr.getPointr()?.siteManager?.getSite(siteIdentifier)
        }
    }

    /**
     * Site identifier of the location
     *
     */
    val siteIdentifier: Int by lazy {
        getSiteIdentifier0(cppSharedPtr)
    }

    /**
     * Building of the location, looked up by identifier when native code returns none
     *
     */
    val building: Building? by lazy {
        val buildingCppSharedPtr = getBuilding0(cppSharedPtr)
        if (buildingCppSharedPtr != null) {
            Building(buildingCppSharedPtr)
        } else {
            // This uses the same fallback as site, keyed by buildingIdentifier, and is null under
            // the same conditions.
            Pointr.getPointr()?.siteManager?.getBuilding(buildingIdentifier)
        }
    }

    /**
     * Building identifier of the location
     *
     */
    val buildingIdentifier: Int by lazy {
        getBuildingIdentifier0(cppSharedPtr)
    }

    /**
     * Level of the location, looked up by building and level index when native code returns none
     *
     */
    val level: Level? by lazy {
        val levelCppSharedPtr = getLevel0(cppSharedPtr)
        if (levelCppSharedPtr != null) {
            Level(levelCppSharedPtr)
        } else {
            // The fallback needs a building found by buildingIdentifier and a level in it with a
            // matching levelIndex. If either is missing, level is null.
            val building = Pointr.getPointr()?.siteManager?.getBuilding(buildingIdentifier)
            // find returns the first match, so duplicate indices resolve to the earliest listed
            // level.
            building?.levels?.find { it.index == levelIndex }
        }
    }

    /**
     * Level index of the location
     *
     */
    val levelIndex: Int by lazy {
        getLevelIndex0(cppSharedPtr)
    }

    /**
     * A Constructor for building from parameters
     * @param latLon GeoPoint of the location
     * @param level Level of the location
     */
    constructor(latLon: GeoPoint, level: Level) : this(LocationFactory.createLocation(latLon, level))

    /**
     * A Constructor for building from parameters
     * @param latLon location
     */
    constructor(latLon: GeoPoint) : this(LocationFactory.createLocationFromLatLon(latLon))

    /**
     * Describe contents
     *
     * @return Integer
     */
    override fun describeContents(): Int {
        // The parcel carries only a byte array and no file descriptors.
        return 0
    }

    /**
     * Parcelable creator for locations
     */
    private class LocationCreator : Parcelable.Creator<Location> {
        override fun createFromParcel(source: Parcel): Location {
            // This builds a new native object from the bytes written by writeToParcel.
            return Location(deserialize0(source.createByteArray() ?: ByteArray(0)))
        }

        override fun newArray(size: Int): Array<Location?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Serialize JNI
     *
     * @param ptr C++ shared pointer
     * @return Bytearray
     */
    private external fun serialize0(ptr: CppSharedPtr): ByteArray

    /**
     * Write to parcel
     *
     * @param dest
     * @param flags
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // All native state goes into one byte array. createFromParcel must read it back with
        // createByteArray.
        dest.writeByteArray(serialize0(cppSharedPtr))
    }

    /**
     * Is location geo valid JNI
     *
     * @param ptr C++ shared pointer
     * @return Boolean
     */
    private external fun isGeoValid0(ptr: CppSharedPtr): Boolean

    /**
     * Boolean indicating the location is geo valid
     *
     */
    val isGeoValid: Boolean
        get() = isGeoValid0(cppSharedPtr)

    /**
     * Is location valid JNI
     *
     * @param ptr C++ shared pointer
     * @return Boolean
     */
    private external fun isValid0(ptr: CppSharedPtr): Boolean

    /**
     * Get latitude JNI
     *
     * @param ptr C++ shared pointer
     * @return Double
     */
    internal external fun getLat0(ptr: CppSharedPtr): Double

    /**
     * Get longitude JNI
     *
     * @param ptr C++ shared pointer
     * @return Double
     */
    internal external fun getLon0(ptr: CppSharedPtr): Double

    /**
     * Get geopoint JNI
     *
     * @param ptr C++ shared pointer
     * @return Geopoint
     */
    internal external fun getGeoPoint0(ptr: CppSharedPtr): GeoPoint

    /**
     * Get site JNI
     *
     * @param ptr C++ shared pointer
     * @return CppSharedPtr
     */
    internal external fun getSite0(ptr: CppSharedPtr): CppSharedPtr?

    /**
     * Get site identifier JNI
     *
     * @param ptr C++ shared pointer
     * @return Integer
     */
    internal external fun getSiteIdentifier0(ptr: CppSharedPtr): Int

    /**
     * Get building JNI
     *
     * @param ptr C++ shared pointer
     * @return CppSharedPtr
     */
    internal external fun getBuilding0(ptr: CppSharedPtr): CppSharedPtr?

    /**
     * Get building identifier JNI
     *
     * @param ptr C++ shared pointer
     * @return Integer
     */
    internal external fun getBuildingIdentifier0(ptr: CppSharedPtr): Int

    /**
     * Get level JNI
     *
     * @param ptr C++ shared pointer
     * @return CppSharedPtr
     */
    internal external fun getLevel0(ptr: CppSharedPtr): CppSharedPtr?

    /**
     * Get level index JNI
     *
     * @param ptr C++ shared pointer
     * @return Integer
     */
    internal external fun getLevelIndex0(ptr: CppSharedPtr): Int

    /**
     * Check if two locations are same
     *
     * @param other Object to test equality against
     * @return Boolean
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Location) {
            return false
        }

        // Only latitude, longitude and level are compared, and site and building are ignored. Two
        // locations with a null level and the same coordinates are equal.
        return lat == other.lat && lon == other.lon && level == other.level
    }

    /**
     * Hashcode of the object
     *
     * @return Int of the hashcode
     */
    override fun hashCode(): Int {
        // This uses the same fields as equals. The sum is built in a Long and toInt keeps only the
        // low 32 bits.
        var result = java.lang.Double.doubleToLongBits(lat)
        result = 31 * result + lon.hashCode()
        result = 31 * result + (level?.hashCode() ?: 0)
        return result.toInt()
    }

    /**
     * Reading lat, lon and level may trigger native calls and a site manager lookup.
     */
    override fun toString(): String {
        return "($lat, $lon) " +
                "R =  " +
                "@$level "
    }
}
