/*
 * Holds bilateral booking details: type, actions, time slots, session and color.
 */
package com.galnotro.models_library

class BilateralDetailsContainer {
    var type: String? = null
    var actions: Array<String>? = null
    var timeslots: Array<BilateralSlot>? = null
    var session: Session? = null
    var color: String? = null

    /**
     * True only when type contains "bilateral", case-sensitively; a null type gives false.
     */
    fun canCreateADirectBilateralBooking(): Boolean {
        return type != null && type!!.contains("bilateral")
    }
}
