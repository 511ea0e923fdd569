package com.brabevel.core.positioning.model

/**
 * Builds a key of the form "x-y-floor" for [beacon].
 */
internal class DisplayBeaconKey(private val beacon: DisplayBeacon) : () -> String {

    override fun invoke(): String {
        // Beacons with equal x, y and floor produce the same key.
        return "${beacon.x}-${beacon.y}-${beacon.floor}"
    }

}
