/*
 * Wraps a native feature object held through a CppSharedPtr. Its id is read once at construction,
 * and each other field is fetched through a JNI call the first time it is read. Building from
 * parts or from JSON both end in the pointer constructor. Equality, hashing and text form all come
 * from the native side. A Mapbox copy of the feature is built only when a layer identifier is
 * assigned.
 */
package com.brabevel.core.geojson

import com.google.gson.Gson
import com.brabevel.core.geometry.GeoPoint
import com.brabevel.core.geometry.Geometry
import com.brabevel.core.management.models.Level
import com.brabevel.core.positioning.model.BoundingBox
import com.brabevel.core.positioning.model.Location
import com.brabevel.core.positioning.model.LocationAware
import com.brabevel.core.util.CppSharedPtr
import java.util.UUID

open class Feature : LocationAware {

    companion object {
        init {
            // The native library has to be loaded before any external function here runs, so it is
            // loaded in the companion's init.
            System.loadLibrary("multiplatform")
        }

        @JvmStatic
        external fun createFeature0(
            id: String,
            typeCode: String,
            geometry: CppSharedPtr,
            location: CppSharedPtr,
            externalIdentifier: String,
            properties: Map<String, Any?>?
        ): CppSharedPtr

        @JvmStatic
        external fun createFeatureFromJson0(json: String): Feature
    }

    var id: String = ""
        internal set

    /**
     * Each lazy value is fetched once and then cached, so later changes on the native side are not
     * seen here.
     */
    val eid by lazy { getEid0(cppSharedPtr) }
    val typeCode by lazy { getTypeCode0(cppSharedPtr) }
    val geometry by lazy { getGeometry0(cppSharedPtr) }
    val boundingBox by lazy { getBoundingBox0(cppSharedPtr) }
    val attributes: Map<String, Any?> by lazy { getProperties0(cppSharedPtr) }
    val title by lazy { getTitle0(cppSharedPtr) }
    val extraData: Map<String, Any?> by lazy { getExtraData0(cppSharedPtr) }

    private var _mapboxFeature: com.mapbox.geojson.Feature? = null

    /**
     * A type code of "mark-my-car" gives true; any other code gives false.
     */
    val isCar get() = typeCode == "mark-my-car"

    // by this layer identifier we can determine which layer feature actually belongs to
    internal var layerInternalIdentifier: String?
        get() = _mapboxFeature?.getStringProperty("customLayerId")
        set(customLayerId) {
            // Assigning null is ignored, which leaves any existing Mapbox feature and its layer id
            // as they were.
            if (customLayerId == null)
                return
            // This tags the current Mapbox feature first. If the geometry then yields a Mapbox
            // feature, that one replaces it and is tagged again below.
            _mapboxFeature?.addStringProperty("customLayerId", customLayerId)
            // If the geometry is null or gives no Mapbox feature, _mapboxFeature keeps its
            // previous value.
            geometry?.getMapboxFeature()?.let { mapboxFeature ->
                _mapboxFeature = mapboxFeature
                _mapboxFeature!!.addStringProperty("fid", id)
                _mapboxFeature!!.addStringProperty("eid", eid)
                _mapboxFeature!!.addStringProperty("typeCode", typeCode)
                _mapboxFeature!!.addStringProperty("name", title)
                _mapboxFeature!!.addNumberProperty("lvl", location.levelIndex)
                _mapboxFeature!!.addNumberProperty("bid", location.buildingIdentifier)
                _mapboxFeature!!.addNumberProperty("sid", location.siteIdentifier)
                _mapboxFeature!!.addStringProperty("customLayerId", customLayerId)
                val gson = Gson()
                // Attributes are added after the fixed keys, so an attribute with the same key,
                // such as "name", overwrites the fixed value.
                for (entry in attributes) {
                    if (entry.value is String)
                        _mapboxFeature!!.addStringProperty(entry.key, entry.value as String)
                    else if (entry.value is Long)
                        _mapboxFeature!!.addNumberProperty(entry.key, entry.value as Long)
                    else if (entry.value is Double)
                        _mapboxFeature!!.addNumberProperty(entry.key, entry.value as Double)
                    else {
                        // Values that are not String, Long or Double, such as Int, Boolean, lists
                        // or maps, go through Gson's JSON tree. A null value becomes JsonNull.
                        _mapboxFeature!!.addProperty(entry.key, gson.toJsonTree(entry.value))
                    }
                }
            }
        }

    internal val mapboxFeature: com.mapbox.geojson.Feature?
        get() {
            return _mapboxFeature
        }

    external fun getBoundingBox0(cppSharedPtr: CppSharedPtr): BoundingBox

    external fun getEid0(cppSharedPtr: CppSharedPtr): String

    external fun getTypeCode0(cppSharedPtr: CppSharedPtr): String

    external fun getGeometry0(cppSharedPtr: CppSharedPtr): Geometry?

    private external fun getFid0(cppSharedPtr: CppSharedPtr): String

    private external fun getProperty0(cppSharedPtr: CppSharedPtr, key: String): Any?

    external fun getProperties0(cppSharedPtr: CppSharedPtr): HashMap<String, Any?>

    private external fun getTitle0(cppSharedPtr: CppSharedPtr): String

    external fun getExtraData0(cppSharedPtr: CppSharedPtr): Map<String, Any?>

    private external fun toString0(cppSharedPtr: CppSharedPtr): String

    private external fun toJson0(cppSharedPtr: CppSharedPtr): String

    private external fun isEqual0(cppSharedPtr: CppSharedPtr, cppsp: CppSharedPtr): Boolean

    /**
     * Each call draws a new random UUID, so two features built from equal parts still get
     * different ids.
     */
    internal constructor(
        typeCode: String = "custom",
        externalIdentifier: String = "",
        geometry: Geometry,
        location: Location,
        attributes: Map<String, Any?>? = null
    ): this(
        createFeature0(
            id = UUID.randomUUID().toString(),
            typeCode = typeCode,
            geometry = geometry.cppSharedPtr,
            location = location.cppSharedPtr,
            externalIdentifier = externalIdentifier,
            properties = attributes
        )
    )

    /**
     * The native code parses the JSON into a Feature. Only its pointer is kept and re-wrapped, so
     * the id is read again through getFid0.
     */
    internal constructor(json: String): this(
        createFeatureFromJson0(json).cppSharedPtr
    )

    internal constructor(cppSharedPtr: CppSharedPtr): super(cppSharedPtr) {
        // The id is copied here only once. Its setter is internal, so it can later differ from the
        // native fid.
        id = getFid0(cppSharedPtr)
    }

    /**
     * Gets the specified property's value
     *
     * @param key The name or key of the property to return
     * @return The specified property's value
     */
    fun getAttribute(key: String): Any? {
        return getProperty0(cppSharedPtr, key)
    }

    /**
     * The returned pointer keeps this feature's id, type code, external id and attributes, but its
     * location is rebuilt at the same lat/lon on the given level. Site and building pointers are
     * null when the level has no building. If this feature has no geometry, a point at its
     * location is used instead. This object itself is left unchanged.
     */
    internal fun newFeaturePtrWithLevel(level: Level): CppSharedPtr {
        val point = GeoPoint(location.lat, location.lon)
        val locationPtr = Location.createLocation0(
            point.lat, point.lon,
            level.building?.site?.cppSharedPtr, level.building?.cppSharedPtr, level.cppSharedPtr
        )
        return Feature.createFeature0(
            id = this.id,
            typeCode = this.typeCode,
            geometry = this.geometry?.cppSharedPtr ?: point.cppSharedPtr,
            location = locationPtr,
            externalIdentifier = this.eid,
            properties = this.attributes
        )
    }

    fun toJson(): String {
        return toJson0(cppSharedPtr)
    }

    override fun equals(other: Any?): Boolean {
        return if (other !is Feature)
            false
        else
            isEqual0(cppSharedPtr, other.cppSharedPtr)
    }

    /**
     * The hash follows the native string form rather than the isEqual0 comparison.
     */
    override fun hashCode(): Int {
        return toString().hashCode()
    }

    override fun toString(): String {
        return toString0(cppSharedPtr)
    }
}
