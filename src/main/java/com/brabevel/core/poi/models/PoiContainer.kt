/*
 * Wraps a native container that holds individual POIs and POI groups. Each public constructor sets
 * the native pointer, either by adopting an existing one or by asking native code to build a
 * container from one Poi or PoiGroup. The two lists are fetched and wrapped in Kotlin objects
 * lazily, on first access.
 */
package com.brabevel.core.poi.models

import com.brabevel.core.util.CppSharedPtr
import java.util.Collections

class PoiContainer private constructor() {

    /**
     * A null pointer or a null list from native code both end up as an empty list.
     */
    val poiList: List<Poi> by lazy {
        cppPoiContainer?.let { sharedPtr ->
            getPoiList0(sharedPtr)?.map { Poi(it) }
        } ?: Collections.emptyList()
    }

    val poiGroupList: List<PoiGroup> by lazy {
        cppPoiContainer?.let { sharedPtr ->
            getPoiGroupList0(sharedPtr)?.map { PoiGroup(it) }
        } ?: Collections.emptyList()
    }

    /**
     * A new container wrapping the same native container.
     */
    val copy: PoiContainer? by lazy {
        // The copy shares the same native pointer but keeps its own lazy caches.
        cppPoiContainer?.let {
            PoiContainer(it)
        }
    }

    private var cppPoiContainer: CppSharedPtr? = null

    constructor(cppPoiContainer: CppSharedPtr) : this() {
        this.cppPoiContainer = cppPoiContainer
    }

    constructor(poi: Poi) : this() {
        this.cppPoiContainer = createPoiContainerFromPoi0(poi.cppSharedPtr)
    }

    constructor(poiGroup: PoiGroup) : this() {
        this.cppPoiContainer = createPoiContainerFromPoiGroup0(poiGroup.cppPoiGroup)
    }

    companion object {
        init {
            System.loadLibrary("multiplatform")
        }
    }

    private external fun createPoiContainerFromPoi0(cppPoi: CppSharedPtr): CppSharedPtr
    private external fun createPoiContainerFromPoiGroup0(cppGroupedPoi: CppSharedPtr): CppSharedPtr

    private external fun getPoiList0(cppPoiContainer: CppSharedPtr): List<CppSharedPtr>?
    private external fun getPoiGroupList0(cppPoiContainer: CppSharedPtr): List<CppSharedPtr>?

    override fun toString(): String {
        val sb = StringBuilder()
        // Reading both lists here forces their lazy native fetch.
        sb.append("{")
        sb.append("PoiList = ").append(poiList.joinToString()).append(",\n")
        sb.append("PoiGroupList = ").append(poiGroupList.joinToString())
        sb.append("}")
        return sb.toString()
    }
}
