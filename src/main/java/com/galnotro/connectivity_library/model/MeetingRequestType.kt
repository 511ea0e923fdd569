/*
 * Three meeting request kinds, kept by @Keep so their names survive shrinking.
 */
package com.galnotro.connectivity_library.model

import androidx.annotation.Keep

@Keep
public enum class MeetingRequestType {
    bilateralMeeting,
    bilateralRequest,
    meetingRequest
}
