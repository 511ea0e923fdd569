package com.galnotro.models_library

/**
 * A topic (insight area) of a session or a participant; only id is required.
 */
data class Topic(
        val id: String,
        val name: String? = null, // The display name of the topic
        val description: String? = null, // HTML description of the topic
        val photoUrl: String? = null,
        val thumbnailUrl: String? = null
) {
    /**
     * The photo when there is one, else the thumbnail; null when neither is set.
     */
    fun imageURL(): String? = photoUrl ?: thumbnailUrl
}
