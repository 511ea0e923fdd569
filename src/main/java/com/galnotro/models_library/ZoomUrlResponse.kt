package com.galnotro.models_library

/**
 * Link to join a session's video meeting.
 */
class ZoomUrlResponse(val url: String? = null)
