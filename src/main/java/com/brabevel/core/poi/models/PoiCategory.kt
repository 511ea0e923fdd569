/*
 * Wraps a native POI category. Its title, type codes and icon URL are each fetched once over JNI
 * on first access and then cached, and toString also delegates to native code.
 */
package com.brabevel.core.poi.models

import com.brabevel.core.util.CppSharedPtr

class PoiCategory internal constructor(internal val cppSharedPtr: CppSharedPtr) {

    val title by lazy { getTitle0(cppSharedPtr) }
    val typeCodes by lazy { getTypeCodes0(cppSharedPtr) }
    val iconUrl by lazy { getIconUrl0(cppSharedPtr) }

    companion object {
        /**
         * Loads the native library before any external function here runs.
         */
        init {
            System.loadLibrary("multiplatform")
        }
    }

    private external fun getTitle0(cppSharedPtr: CppSharedPtr): String
    private external fun getTypeCodes0(cppSharedPtr: CppSharedPtr): List<String>
    private external fun getIconUrl0(cppSharedPtr: CppSharedPtr): String
    private external fun toString0(cppSharedPtr: CppSharedPtr): String


    override fun toString(): String {
        return toString0(cppSharedPtr)
    }
}
