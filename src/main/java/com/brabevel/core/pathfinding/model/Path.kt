/*
 * Path wraps a native path object reached through a CppSharedPtr and exposes its endpoints, nodes,
 * directions, distances and travel times through JNI calls. Most properties are computed lazily on
 * first access and then cached, and a null list from native code is logged and replaced by an
 * empty list. Equality is decided by native code, and parceling writes a serialized byte form that
 * the creator turns back into a new shared pointer. The companion initializer loads the native
 * library when the class is first initialized.
 */
package com.brabevel.core.pathfinding.model

import android.os.Parcel
import android.os.Parcelable
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.positioning.model.LocationAware
import com.brabevel.core.positioning.model.PositioningTypes
import com.brabevel.core.util.CppSharedPtr
import com.brabevel.core.util.JniAccess
import com.brabevel.core.util.internal.orElse

@JniAccess(source = ["PathManager.cpp", "PathSession.cpp", "PathSessionListenerWrapper.hpp"])
class Path(internal val cppSharedPtr: CppSharedPtr) : Parcelable {

  private external fun getSource0(cppSharedPtr: CppSharedPtr): LocationAware?
  private external fun getDestination0(cppSharedPtr: CppSharedPtr): LocationAware?
  private external fun getDirectionNodes0(cppSharedPtr: CppSharedPtr): List<PathNode>?
  private external fun getDirections0(cppSharedPtr: CppSharedPtr): List<PathDirection>?
  private external fun getTravelTime0(cppSharedPtr: CppSharedPtr): Double
  private external fun getWalkingDistance0(cppSharedPtr: CppSharedPtr): Double
  private external fun getTravelTimeInMinutes0(cppSharedPtr: CppSharedPtr): Double
  private external fun getNodes0(cppSharedPtr: CppSharedPtr): List<PathNode>?
  private external fun isEqual0(cppSharedPtr1: CppSharedPtr, cppSharedPtr2: CppSharedPtr): Boolean
  private external fun getMetroNodes0(cppSharedPtr: CppSharedPtr): List<PathNode>?
  private external fun serialize0(cppSharedPtr: CppSharedPtr): ByteArray?

  private external fun getDistanceInFeet0(meters: Double): Double
  private external fun getDistanceInMiles0(meters: Double): Double

  fun convertToFeet(meters: Double) = getDistanceInFeet0(meters)

  fun convertToMiles(meters: Double) = getDistanceInMiles0(meters)

  val source by lazy { getSource0(cppSharedPtr) }

  /**
   * Unlike the list properties, a null destination is only logged and stays null.
   */
  val destination: LocationAware? by lazy {
    getDestination0(cppSharedPtr).orElse {
      Plog.w("Destination null. Returning null")
      null
    }
  }

  val directionNodes by lazy {
    getDirectionNodes0(cppSharedPtr).orElse {
      Plog.w("DirectionNodes null. Returning empty list")
      emptyList<PathNode>()
    }
  }

  val directions by lazy {
    getDirections0(cppSharedPtr).orElse {
      Plog.w("Directions is null. Returning empty list")
      emptyList<PathDirection>()
    }
  }

  val walkingDistance by lazy { getWalkingDistance0(cppSharedPtr) }

  val travelTimeInMinutes by lazy { getTravelTimeInMinutes0(cppSharedPtr) }

  val travelTime by lazy { getTravelTime0(cppSharedPtr) }

  val nodes by lazy {
    getNodes0(cppSharedPtr).orElse {
      Plog.w("Nodes is null. Returning empty list")
      emptyList<PathNode>()
    }
  }

  val metroNodes by lazy {
    getMetroNodes0(cppSharedPtr).orElse {
      Plog.w("SimplifiedNodes is null. Returning empty list")
      emptyList<PathNode>()
    }
  }

  /**
   * Reads the cached nodes list, so first access may trigger the native nodes fetch; an empty list
   * yields null.
   */
  val lastNode by lazy {
    nodes.lastOrNull()
  }

  /**
   * Calls the native walking distance again instead of reusing the cached walkingDistance, then
   * passes it to the miles converter as meters.
   */
  val walkingDistanceInMiles by lazy {
    getDistanceInMiles0(getWalkingDistance0(cppSharedPtr))
  }

  val walkingDistanceInFeet by lazy {
    getDistanceInFeet0(getWalkingDistance0(cppSharedPtr))
  }

  /**
   * Plain mutable flags with no synchronization; nothing in this class reads them.
   */
  internal var isSuspended = false

  private var isPathInteractive = false

  var pathIdentifier: String? = null
    internal set

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Exact class match rejects null and subclasses before the native comparison of the two shared
    // pointers.
    if (other?.javaClass != javaClass) return false
    return isEqual0(cppSharedPtr, (other as Path).cppSharedPtr)
  }

  /**
   * Recomputed on every read from the cached nodes: a path with no nodes, or a first node without
   * a location, counts as not indoor.
   */
  val isIndoorPath: Boolean
    get() = nodes.firstOrNull()?.location?.isValid ?: false

  // Outdoor: the first node has no valid indoor location, but a valid geo location within a known site
  val isOutdoorPath: Boolean
    get() = nodes.firstOrNull()?.run {
      // For a first node with an invalid indoor location, a valid geo location and a site whose
      // identifier is not INVALID_INTEGER, the result is true; any valid indoor location gives
      // false.
      location?.let { location ->
        return@run if (location.isValid) false else
          location.isGeoValid &&
            (location.site?.let { it.internalIdentifier != PositioningTypes.INVALID_INTEGER } ?: false)
      } ?: false
    } ?: false

  override fun hashCode(): Int {
    return cppSharedPtr.get().hashCode()
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // If serialization returns null, Parcel writes a null array, which the creator reads back as
    // empty bytes.
    parcel.writeByteArray(serialize0(cppSharedPtr))
  }

  companion object {
    init {
      System.loadLibrary("multiplatform")
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<Path> {
      override fun createFromParcel(parcel: Parcel): Path {
        // A missing array becomes a zero-length array, so deserialize0 always receives a non-null
        // argument.
        val bytes = parcel.createByteArray() ?: ByteArray(0)
        return Path(deserialize0(bytes))
      }

      override fun newArray(size: Int): Array<Path?> {
        return arrayOfNulls(size)
      }
    }

    @JvmStatic
    private external fun deserialize0(serializedPath: ByteArray): CppSharedPtr
  }
}
