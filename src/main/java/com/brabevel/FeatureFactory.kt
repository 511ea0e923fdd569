/*
 * Builds map features through native-backed Feature calls. createMarkerFeature wraps the native
 * pointer returned by createFeature in a Feature, giving it a fresh random id and the type
 * "marker".
 */
package com.brabevel

import com.brabevel.core.geojson.Feature
import com.brabevel.core.util.CppSharedPtr
import java.util.UUID

internal object FeatureFactory {
    fun createFeature(
        id: String?,
        type: String?,
        geometry: CppSharedPtr,
        position: CppSharedPtr,
        layerId: String?,
        properties: MutableMap<String, Any>?
    ): CppSharedPtr {
        // A null id, type or layerId becomes an empty string, so none of these three reaches the
        // native call as null.
        return Feature.createFeature0(id ?: "", type ?: "", geometry, position, layerId ?: "", properties)
    }

    fun createFeatureFromJson(json: String): Feature {
        return Feature.createFeatureFromJson0(json)
    }

    fun createMarkerFeature(geometryPtr: CppSharedPtr, locationPtr: CppSharedPtr, eid: String, properties: MutableMap<String, Any>?): Feature {
        val randomId = UUID.randomUUID().toString()
        // The eid argument goes into createFeature's layerId slot.
        return Feature(
            createFeature(
                randomId,
                "marker",
                geometryPtr,
                locationPtr,
                eid,
                properties
            )
        )
    }
}
