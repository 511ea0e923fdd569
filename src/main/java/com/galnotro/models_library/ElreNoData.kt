/*
 * Holds one record whose string fields default to empty, and replaces the data-class toString with
 * a hand-built JSON-style string.
 */
package com.galnotro.models_library

data class ElreNoData(
    val id: String = "",
    val startDatetime: String = "",
    val endDatetime: String = "",
    val body: String = "",
    val fullLocation: String = "",
    val revision: String? = null,
    val subject: String = "",
    val event: Event? = null
) {

    override fun toString(): String {
        // The event field is left out, and a null revision shows up as the quoted text null.
        var formattedString = "{ \"id\":\"" + id + "\"," + " \"startDatetime\":\"" + startDatetime + "\"," + " \"endDatetime\":\"" + endDatetime+ "\"," + " \"body\":\"" + body + "\"," + " \"fullLocation\":\"" + fullLocation + "\"," +
                    " \"revision\":\"" + revision + "\"," + " \"subject\":\"" + subject + "\"" + " }";
        return formattedString
    }


}
