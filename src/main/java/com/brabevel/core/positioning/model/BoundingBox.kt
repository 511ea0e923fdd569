package com.brabevel.core.positioning.model

/**
 * An area given by its north and south latitudes and east and west longitudes, in degrees.
 */
open class BoundingBox(
    open val northLatitude: Double,
    open val eastLongitude: Double,
    open val southLatitude: Double,
    open val westLongitude: Double,
)
