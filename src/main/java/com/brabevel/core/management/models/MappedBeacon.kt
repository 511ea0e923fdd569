/*
 * Extends Feature with beacon identity and status values read lazily from the native handle. Each
 * value is fetched once on first access and then cached. equals and hashCode use the same three
 * identity fields, so equal beacons hash alike. toString adds the enabled flag but leaves out the
 * name.
 */
package com.brabevel.core.management.models

import com.brabevel.core.geojson.Feature
import com.brabevel.core.util.CppSharedPtr
import com.brabevel.core.util.JniAccess

@JniAccess(
    source = ["DataManagerListenerWrapper.hpp"], method = arrayOf("constructor", "constructor")
)
open class MappedBeacon(cppSharedPtr: CppSharedPtr) : Feature(cppSharedPtr) {

    companion object {

        /**
         * Loads the native library during class initialization so the external getters below can
         * be resolved.
         */
        init {
            System.loadLibrary("multiplatform")
        }

    }

    private external fun getUuid0(cppSharedPtr: CppSharedPtr): String
    private external fun getMajor0(cppSharedPtr: CppSharedPtr): Int
    private external fun getMinor0(cppSharedPtr: CppSharedPtr): Int
    private external fun isEnabled0(cppSharedPtr: CppSharedPtr): Boolean
    private external fun getName0(cppSharedPtr: CppSharedPtr): String

    open val uuid: String by lazy { getUuid0(cppSharedPtr) }
    open val major: Int by lazy { getMajor0(cppSharedPtr) }
    open val minor: Int by lazy { getMinor0(cppSharedPtr) }
    open val isEnabled: Boolean by lazy { isEnabled0(cppSharedPtr) }
    open val name: String by lazy { getName0(cppSharedPtr) }

    /**
     * Uuid, major and minor are compared, so two beacons with a different enabled state but the
     * same uuid, major and minor are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass instance never equals a plain MappedBeacon,
        // even with the same uuid, major and minor.
        if (javaClass != other?.javaClass) return false

        other as MappedBeacon

        if (uuid != other.uuid) return false
        if (major != other.major) return false
        if (minor != other.minor) return false

        return true
    }

    /**
     * Name is left out here just as in equals, so beacons that differ only in name are equal and
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + major.hashCode()
        result = 31 * result + minor.hashCode()
        return result
    }

    override fun toString(): String {
        return "[uuid: $uuid, major: $major, minor: $minor, enabled: $isEnabled]"
    }

}
