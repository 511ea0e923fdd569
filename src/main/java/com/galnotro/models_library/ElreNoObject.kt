/*
 * Holds an entry's subject, start and end datetimes, body and location as strings, each empty by
 * default.
 */
package com.galnotro.models_library

data class ElreNoObject(
    val subject: String = "",
    val startDatetime: String = "",
    val endDatetime: String = "",
    val body: String = "",
    val fullLocation: String = ""
) {
    /**
     * Prints all five fields, each quoted, inside one pair of braces.
     */
    override fun toString(): String {
        return "{ subject:\"$subject\", startDatetime:\"$startDatetime\", endDatetime:\"$endDatetime\",body:\"$body\", fullLocation:\"$fullLocation\"}"
    }
}
