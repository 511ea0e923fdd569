/*
 * Describes a bilateral meeting room with a mutable name, venue and map link.
 */
package com.galnotro.models_library

class BilateralRoom(
        val id: String,
        var name: String,
        var venueId: String? = null,
        var mapUrl: String?= null
) {
    companion object {
        val ROOM_ID_FREE_TEXT = "room id free text "
    }
}
