package com.galnotro.models_library

/**
 * One entry of an event's useful (logistics) information; targetedPlatform is "all", "mobile" or
 * another platform.
 */
data class UsefulInfo(
    val title: String? = null,
    val text: String? = null,
    val targetedPlatform: String? = null
)
