/*
 * Message recipient; when no value is passed, messagingBlocked defaults to true, so messaging
 * counts as blocked.
 */
package com.galnotro.models_library

class Recipient(
    val id: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val fullName: String? = null,
    val messagingBlocked: Boolean = true,
    val photoUrl: String? = null,
    val thumbnailUrl: String? = null
)
