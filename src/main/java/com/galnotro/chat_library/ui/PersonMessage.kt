/*
 * Holds a person's id, name, role, organization and image URLs as non-null strings.
 */
package com.galnotro.chat_library.ui

data class PersonMessage(
    val id: String,
    val photoUrl: String,
    val thumbnailUrl: String,
    val organizationName: String,
    val positionTitle: String,
    val fullName: String,
)
