/*
 * Immutable flag record; shortlist defaults to false and every other field to null.
 */
package com.galnotro.models_library

data class Flag(
    val sfid: String? = null,
    val targetId: String? = null,
    val objectType: String? = null,
    val flagType: String? = null,
    val shortlist: Boolean = false,
)
