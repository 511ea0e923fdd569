/*
 * Maps each data category to a fixed integer code and converts codes back with fromInt; toString
 * returns the entry's own name.
 */
package com.brabevel.core.management.models

import com.brabevel.core.util.JniAccess

@JniAccess(
    source = ["DataManagerListenerWrapper.hpp", "PerformanceMeasurementParams.cpp"],
    method = ["constructor", "constructor", "createPerformanceMeasurementParams0"]
)
enum class DataType(val value: Int) {
    Unknown(-1),
    Poi(0),
    Beacon(1),
    Obstacle(2),
    Configuration(3),
    Zone(4),
    Maps(5),
    Graph(6),
    Versions(7),
    Geofence(8),
    Codec(9),
    Sites(10),
    /**
     * Code 11 has no entry, so fromInt(11) yields Unknown.
     */
    FeatureType(12);

    /**
     * Each entry returns its own name, so Poi gives "Poi", which matches the enum name.
     */
    override fun toString(): String {
        return when (this) {
            Poi -> "Poi"
            Beacon -> "Beacon"
            Obstacle -> "Obstacle"
            Configuration -> "Configuration"
            Zone -> "Zone"
            Versions -> "Versions"
            Graph -> "Graph"
            Maps -> "Maps"
            Geofence -> "Geofence"
            Codec -> "Codec"
            Sites -> "Sites"
            FeatureType -> "FeatureType"
            Unknown -> "Unknown"
            else -> "(unrecognised type)"
        }
    }

    companion object {
        @JniAccess(
            source = ["PerformanceMeasurementParams.cpp"],
            method = ["createPerformanceMeasurementParams0"]
        )
        /**
         * Reverses value for every listed code. Any other input, such as 11 or 99, falls back to
         * Unknown, the same result as -1, so an Unknown result cannot be told apart from an
         * unmapped code.
         */
        fun fromInt(value: Int): DataType {
            return when (value) {
                -1 -> Unknown
                0 -> Poi
                1 -> Beacon
                2 -> Obstacle
                3 -> Configuration
                4 -> Zone
                5 -> Maps
                6 -> Graph
                7 -> Versions
                8 -> Geofence
                9 -> Codec
                10 -> Sites
                12 -> FeatureType
                else -> Unknown
            }
        }
    }
}
