package com.brabevel.core.pathfinding.model

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.brabevel.core.positioning.model.Location
import com.brabevel.core.util.CppSharedPtr
import com.brabevel.core.util.JniAccess

/**
 * Represents navigation instruction along the Path.
 *
 * Each direction has a location, the type of direction (one of turning left/right/etc...),
 * a message (for example: 'Turn right and take the stairs'), the angle the user
 * needs to turn towards, and the distance until the next direction.
 */

@JniAccess(
    method = ["Java_com_brabevel_core_pathfinding_model_Path_getDirections0"],
    source = ["Path.cpp"]
)
/**
 * Wraps a native direction object. Each property is read from native code on first access and then
 * cached, so later native changes are not seen.
 */
class PathDirection(private val cppSharedPtr: CppSharedPtr) : Parcelable {

    /**
     * [Location] object which includes the coordinates of the direction point.
     */
    val location: Location by lazy {
        getLocation0(cppSharedPtr)
    }

    /**
     * Node type of the graph node this PathDirection is generated from.
     */
    val nodeTypeCode: String by lazy {
        // A null node type from native code becomes "unknown". The parcel path substitutes ""
        // instead.
        getNodeType0(cppSharedPtr) ?: "unknown"
    }

    /**
     * Type of the [PathDirection] object.
     *
     * @see [PathDirectionType]
     */
    val directionType: PathDirectionType by lazy {
        // valueOf returns null for a code with no matching entry, which is mapped to
        // InvalidDirectionType here.
        getDirectionType0(cppSharedPtr) ?: PathDirectionType.InvalidDirectionType
    }

    /**
     * A message that can be displayed to the user, describing the direction.
     */
    val message: String by lazy {
        getMessage0(cppSharedPtr) ?: ""
    }

    /**
     * The angle to head towards once you reach this PathDirection.
     */
    val orientation: Float by lazy {
        getOrientation0(cppSharedPtr)
    }

    /**
     * The distance in meters from this [PathDirection] to the next one.
     */
    val distanceInMeters: Float by lazy {
        getDistance0(cppSharedPtr)
    }

    /**
     * The distance in miles from this [PathDirection] to the next one.
     */
    val distanceInMiles: Float by lazy {
        // The native distance is read again rather than taken from distanceInMeters. The unit
        // conversion is done in native code.
        getDistanceInMiles0(getDistance0(cppSharedPtr).toDouble()).toFloat()

    }

    /**
     * The distance in feet from this [PathDirection] to the next one.
     */
    val distanceInFeet: Float by lazy {
        getDistanceInFeet0(getDistance0(cppSharedPtr).toDouble()).toFloat()
    }

    /**
     * The duration in seconds from this [PathDirection] to the next one.
     */
    val durationInSeconds: Float by lazy {
        getDuration0(cppSharedPtr)
    }

    /**
     * Conversion utility for meters.
     */
    fun convertToFeet(meters: Double): Double {
        return getDistanceInFeet0(meters)
    }

    /**
     * Conversion utility for meters.
     */
    fun convertToMiles(meters: Double): Double {
        return getDistanceInMiles0(meters)
    }

    /**
     * Builds a new native object from the fields that writeToParcel wrote, rather than sharing the
     * original pointer.
     */
    constructor(parcel: Parcel) : this(readCppPathDirection(parcel)) {

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality compares field values, not the native pointer. Location and the converted distances
     * are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other?.javaClass != PathDirection::class.java) {
            return false
        } else {
            other as PathDirection

            if (nodeTypeCode != other.nodeTypeCode) {
                return false
            }
            if (directionType != other.directionType) {
                return false
            }
            if (message != other.message) {
                return false
            }
            // These are primitive float comparisons, so a NaN value never equals another NaN.
            if (orientation != other.orientation) {
                return false
            }
            if (distanceInMeters != other.distanceInMeters) {
                return false
            }
            if (durationInSeconds != other.durationInSeconds) {
                return false
            }
        }

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same fields that equals compares; adding 0.0f folds -0.0f into 0.0f.
        var result = nodeTypeCode.hashCode()
        result = 31 * result + directionType.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + (orientation + 0.0f).hashCode()
        result = 31 * result + (distanceInMeters + 0.0f).hashCode()
        result = 31 * result + (durationInSeconds + 0.0f).hashCode()
        return result
    }


    /**
     * Entering and exiting a building count as portal directions, along with the floor and
     * building portals.
     */
    fun isPortalType(): Boolean {
        return directionType == PathDirectionType.InterBuildingPortal
                || directionType == PathDirectionType.UpwardPortal
                || directionType == PathDirectionType.SameLevelPortal
                || directionType == PathDirectionType.DownwardPortal
                || directionType == PathDirectionType.EnterBuilding
                || directionType == PathDirectionType.ExitBuilding
    }

    /**
     * The write order must exactly match the read order in readCppPathDirection. The direction
     * type travels as its integer code.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(location, flags)
        parcel.writeString(nodeTypeCode)
        parcel.writeInt(directionType.type)
        parcel.writeString(message)
        parcel.writeFloat(orientation)
        parcel.writeFloat(distanceInMeters)
        parcel.writeFloat(durationInSeconds)
    }


    private external fun getLocation0(cppSharedPtr: CppSharedPtr): Location

    private external fun getNodeType0(cppSharedPtr: CppSharedPtr): String?

    private external fun getDirectionType0(cppSharedPtr: CppSharedPtr): PathDirectionType?

    private external fun getMessage0(cppSharedPtr: CppSharedPtr): String?

    private external fun getOrientation0(cppSharedPtr: CppSharedPtr): Float

    private external fun getDistance0(cppSharedPtr: CppSharedPtr): Float

    private external fun getDistanceInMiles0(meters: Double): Double

    private external fun getDistanceInFeet0(meters: Double): Double

    private external fun getDuration0(cppSharedPtr: CppSharedPtr): Float


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PathDirection> = object : Parcelable.Creator<PathDirection> {
            override fun createFromParcel(parcel: Parcel): PathDirection {
                return PathDirection(parcel)
            }

            override fun newArray(size: Int): Array<PathDirection?> {
                return arrayOfNulls(size)
            }

        }

        /**
         * The native library is loaded when the class initializes, before any external method can
         * run.
         */
        init {
            System.loadLibrary("multiplatform")
        }

        private fun readCppPathDirection(parcel: Parcel): CppSharedPtr {
            return createCppPathDirection(
                location = when {
                    // From API 33 the typed readParcelable overload is used, and older releases
                    // use the deprecated one. Both throw if the location read back is null.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        parcel.readParcelable(Location::class.java.classLoader, Location::class.java)!!
                    }
                    else -> {
                        @Suppress("DEPRECATION")
                        parcel.readParcelable<Location>(Location::class.java.classLoader)!!
                    }
                },
                nodeType = parcel.readString() ?: "",
                directionType = parcel.readInt(),
                message = parcel.readString() ?: "",
                orientation = parcel.readFloat(),
                distance = parcel.readFloat(),
                duration = parcel.readFloat()
            )
        }

        @JvmStatic
        private external fun createCppPathDirection(
            location: Location,
            nodeType: String,
            directionType: Int,
            message: String,
            orientation: Float,
            distance: Float,
            duration: Float
        ): CppSharedPtr
    }
}
