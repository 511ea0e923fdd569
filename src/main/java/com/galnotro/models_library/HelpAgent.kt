/*
 * Immutable value holding a URL, an enabled switch and an event id, all required.
 */
package com.galnotro.models_library

data class HelpAgent(
    val url: String,
    val enabled: Boolean,
    val eventId: String
)
