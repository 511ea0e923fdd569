/*
 * Wraps a native level handle and exposes its index, titles, type and owning building as
 * properties. Each one is fetched from native code once, on first access, and then cached.
 * Equality and hashing combine index, title and building, so they trigger those fetches and,
 * through Building.equals, the building's own fetches as well.
 */
package com.brabevel.core.management.models

import com.brabevel.core.util.CppSharedPtr

open class Level(@JvmField val cppSharedPtr: CppSharedPtr) {

    companion object {

        /**
         * Loads the native library during class initialization, before any external getter here
         * runs.
         */
        init {
            System.loadLibrary("multiplatform")
        }

        private external fun getInvalidLevel0(): CppSharedPtr

        @JvmStatic
        fun invalidLevel(): Level {
            return Level(getInvalidLevel0())
        }

    }

    private external fun getIndex0(cppSharedPtr: CppSharedPtr): Int
    private external fun getTitle0(cppSharedPtr: CppSharedPtr): String
    private external fun getShortTitle0(cppSharedPtr: CppSharedPtr): String
    private external fun getLevelType0(cppSharedPtr: CppSharedPtr): String
    private external fun getBuilding0(cppSharedPtr: CppSharedPtr): CppSharedPtr?

    open val index: Int by lazy { getIndex0(cppSharedPtr) }
    open val title: String by lazy { getTitle0(cppSharedPtr) }
    open val shortTitle: String by lazy { getShortTitle0(cppSharedPtr) }
    open val type: String by lazy { getLevelType0(cppSharedPtr) }
    open val building: Building? by lazy {
        getBuilding0(cppSharedPtr)?.let {
            Building(it)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Level

        if (index != other.index) return false
        if (title != other.title) return false
        if (building != other.building) return false

        return true
    }

    /**
     * Built from the same three fields that equals compares, with a null building contributing 0.
     */
    override fun hashCode(): Int {
        var result = 31 + title.hashCode()
        result = 31 * result + index
        result = 31 * result + (building?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "[ " +
                "id = $index" +
                ",title = $title" +
                ",building = ${building}" +
                "]"
    }

    /**
     * Case-insensitive substring test on type: "Underground Parking" and "PARKING" give true,
     * while "Garage" gives false.
     */
    fun isParkingLevel(): Boolean {
        return type.lowercase().contains("parking")
    }
}
