/*
 * Holds a single nullable uuid string and nothing else.
 */
package com.galnotro.models_library

class Me(
    val uuid: String?
)
