/*
 * Wraps a single sign-on token as one required, non-null string.
 */
package com.galnotro.models_library

data class SSO(
    val token: String
)
