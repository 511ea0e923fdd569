/*
 * Holds a room's optional id and name, both null by default.
 */
package com.galnotro.models_library

data class Room(
    val id: String? = null,
    val name: String? = null
)
