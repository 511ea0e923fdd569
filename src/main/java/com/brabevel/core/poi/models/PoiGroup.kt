/*
 * Wraps a native point-of-interest group handle, reading its POIs, title, type and description
 * through JNI lazily, once per instance; equality and hashing use only the handle.
 */
package com.brabevel.core.poi.models

import com.brabevel.core.util.CppSharedPtr

class PoiGroup(internal val cppPoiGroup: CppSharedPtr) {
    private external fun getPoiList0(cppPoiGroup: CppSharedPtr): List<CppSharedPtr>
    private external fun getTitle0(cppPoiGroup: CppSharedPtr): String?
    private external fun getType0(cppPoiGroup: CppSharedPtr): String?
    private external fun getDescription0(cppPoiGroup: CppSharedPtr): String?

    /**
     * Get the [Poi] list of this [PoiGroup].
     */
    val poiList: List<Poi> by lazy {
        // Each native handle becomes a new Poi, built on first access.
        getPoiList0(cppPoiGroup).map { Poi(it) }.toList()
    }

    /**
     * Get the name of this [PoiGroup].
     */
    val name:String by lazy {
        // Null from native code becomes an empty string; type and description do the same.
        getTitle0(cppPoiGroup) ?: ""
    }
    /**
     * Get the type of this [PoiGroup].
     */
    val type:String by lazy {
        getType0(cppPoiGroup) ?: ""
    }
    /**
     * Get the description of this [PoiGroup].
     */
    val description:String by lazy {
        getDescription0(cppPoiGroup) ?: ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is PoiGroup) return false
        return cppPoiGroup == other.cppPoiGroup
    }

    override fun hashCode(): Int {
        // Folds the upper 32 bits of the handle value into the lower ones before truncating to
        // Int.
        return (cppPoiGroup.get() xor (cppPoiGroup.get() ushr 32)).toInt()
    }

    override fun toString() =
            "Poi (name=$name,description=$description,type=$type)"


    companion object {
        init {
            System.loadLibrary("multiplatform")
        }
    }
}
