/*
 * Holds one nullable id_token string; the snake_case property name is kept as is.
 */
package com.galnotro.models_library

class MasqueradeUserResponse(
    val id_token: String?
)
