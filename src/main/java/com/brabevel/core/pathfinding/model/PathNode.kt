/*
 * Wraps a native graph node handle as a parcelable path node whose type code, portal group, travel
 * time and portal flag are each read from native code on first access and then cached. Equality is
 * decided natively, and parceling round-trips the node through one serialized string:
 * writeToParcel stores serialize0's output, and the parcel constructor passes it back to
 * deserialize0 for a new handle.
 */
package com.brabevel.core.pathfinding.model

import android.os.Parcel
import android.os.Parcelable
import com.brabevel.core.positioning.model.LocationAware
import com.brabevel.core.util.CppSharedPtr

open class PathNode(
    cppSharedPtr: CppSharedPtr
): LocationAware(cppSharedPtr), Parcelable {

    /**
     * The type code of this node.
     */
    val typeCode: String by lazy {
        getTypeCode0(cppSharedPtr)
    }

    /**
     * The portal group this node is a part of.
     */
    val portalGroupId: String by lazy {
        getPortalGroupId0(cppSharedPtr)
    }

    /**
     * The travel time of this node.
     */
    val travelTime: Double by lazy {
        getTravelTime0(cppSharedPtr)
    }

    /**
     * Whether this node is a portal.
     */
    val isPortal: Boolean by lazy {
        isPortal0(cppSharedPtr)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (javaClass != other?.javaClass) {
            return false
        }

        other as PathNode

        if (!isEqual0(cppSharedPtr, other.cppSharedPtr)) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Only portalGroupId is hashed, so nodes in one portal group share a hash; the first call
        // triggers its lazy native lookup.
        return portalGroupId.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serialize0(cppSharedPtr))
    }

    private external fun getTypeCode0(cppSharedPtr: CppSharedPtr): String

    private external fun getPortalGroupId0(cppSharedPtr: CppSharedPtr): String

    private external fun getTravelTime0(cppSharedPtr: CppSharedPtr): Double

    private external fun isPortal0(cppSharedPtr: CppSharedPtr): Boolean

    private external fun serialize0(cppSharedPtr: CppSharedPtr): String

    companion object {
        /**
         * Loads the native library when the class is initialized, before any external method can
         * run.
         */
        init {
            System.loadLibrary("multiplatform")
        }

        @JvmField val CREATOR: Parcelable.Creator<PathNode> = object : Parcelable.Creator<PathNode> {
            override fun createFromParcel(parcel: Parcel): PathNode {
                return PathNode(parcel)
            }

            override fun newArray(size: Int): Array<PathNode?> {
                return arrayOfNulls(size)
            }
        }

        private external fun deserialize0(serializedGraphNode: String): CppSharedPtr

        private external fun isEqual0(aSharedPtr: CppSharedPtr, bSharedPtr: CppSharedPtr): Boolean
    }

    /**
     * A null string read from the parcel is passed to deserialize0 as an empty string.
     */
    constructor(parcel: Parcel) : this(deserialize0(parcel.readString() ?: "")) {

    }
}
