/*
 * Pairs an optional role string with an optional Member, both null by default.
 */
package com.galnotro.models_library

class ForumContact(
    val role: String? = null,
    val user: Member? = null
)
