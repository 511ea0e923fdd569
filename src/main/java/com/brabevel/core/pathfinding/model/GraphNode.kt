/*
 * Wraps a native graph node held through a CppSharedPtr and reads its portal group id and portal
 * flag from native code. As a Parcelable, the node is written to a parcel as the string from
 * serialize0, and the Parcel constructor turns that string back into a new native pointer with
 * deserialize0. Equality is decided natively, while the hash uses the cached portal group id.
 */
package com.brabevel.core.pathfinding.model

import android.os.Parcel
import android.os.Parcelable
import com.brabevel.core.geojson.Feature
import com.brabevel.core.util.CppSharedPtr

class GraphNode(cppSharedPtr: CppSharedPtr) : Feature(cppSharedPtr), Parcelable {
    
    companion object {
        init {
            // Runs when the companion object is initialised, so the native library is loaded
            // before any external function below is called.
            System.loadLibrary("multiplatform")
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<GraphNode> {
            override fun createFromParcel(parcel: Parcel): GraphNode {
                return GraphNode(parcel)
            }

            override fun newArray(size: Int): Array<GraphNode?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        private external fun deserialize0(serializedGraphNode: String): CppSharedPtr
    }

    /**
     * Read from native code on first access and then cached; a null result becomes an empty
     * string, so hashCode always has a value to hash.
     */
    val portalGroupId by lazy { getPortalGroupId0(cppSharedPtr) ?: "" }

    private external fun getPortalGroupId0(cppSharedPtr: CppSharedPtr): String?

    val isPortal: Boolean by lazy { isPortal0(cppSharedPtr) }

    private external fun isPortal0(cppSharedPtr: CppSharedPtr): Boolean

    private external fun isEqual0(cppSharedPtrA: CppSharedPtr, cppSharedPtrB: CppSharedPtr): Boolean

    /**
     * A missing string in the parcel is passed on as an empty string instead of failing in Kotlin.
     */
    constructor(parcel: Parcel) : this(deserialize0(parcel.readString() ?: ""))

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GraphNode
        return isEqual0(cppSharedPtr, other.cppSharedPtr)
    }

    override fun hashCode(): Int {
        return portalGroupId.hashCode()
    }

    private external fun serialize0(cppSharedPtr: CppSharedPtr): String

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serialize0(cppSharedPtr))
    }
}
