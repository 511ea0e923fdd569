/*
 * Carries an entry's id, datetimes, body, location, subject and an event string, all empty by
 * default.
 */
package com.galnotro.models_library

data class ElreNoResponse(
    val id: String = "",
    val startDatetime: String = "",
    val endDatetime: String = "",
    val body: String = "",
    val fullLocation: String = "",
    val subject: String = "",
    val event: String = ""
)
