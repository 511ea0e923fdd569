/*
 * Holds a nullable token string and an expires_at number that defaults to zero.
 */
package com.galnotro.models_library

class SendbirdToken {
    var token: String? = null
    var expires_at: Long = 0
    val isExpired: Boolean = true
}
