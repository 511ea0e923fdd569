/*
 * Mutable settings holder whose properties all start as null, with shared constants for the two
 * format strings.
 */
package com.galnotro.models_library

class MeetingRequestConfiguration {
    companion object {
        const val BILATERAL_FORMAT_TYPE_PHYSICAL = "Physical"
        const val BILATERAL_FORMAT_TYPE_VIRTUAL = "Virtual"
    }
    var bilateralMeetingDuration: String? = null
    var formats: Array<String>? = null
    var bilateralToolOpened: Boolean? = null
    var status: String? = null

    /**
     * contentToString prints formats as elements, such as [Physical, Virtual], instead of an array
     * identity; a null array prints null.
     */
    override fun toString(): String {
        return "MeetingRequestConfiguration(" +
                "bilateralMeetingDuration=$bilateralMeetingDuration, " +
                "bilateralToolOpened=$bilateralToolOpened, " +
                "formats=${formats?.contentToString()}" +
                ")"
    }
}
