/*
 * Immutable result that carries only a required success flag.
 */
package com.galnotro.models_library

data class MeetingReqActionResponse(
        val success: Boolean,
)
