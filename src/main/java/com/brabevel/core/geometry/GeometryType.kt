package com.brabevel.core.geometry

/**
 * The kind of a geometry.
 */
enum class GeometryType {
    Point,
    LineString,
    Polygon,
    MultiPoint,
    MultiLineString,
    MultiPolygon,
}
