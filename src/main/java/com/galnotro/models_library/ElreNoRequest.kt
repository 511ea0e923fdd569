/*
 * Wraps an optional id and entry and flattens both into one ElreNoData.
 */
package com.galnotro.models_library

data class ElreNoRequest(
    val id: String? = null,
    val entry: ElreNoObject? = null
) {
    /**
     * Any missing value, including a null entry, is passed as an empty string, so all five entry
     * fields come out empty when entry is null.
     */
    fun toElreNoData(): ElreNoData {
        return ElreNoData(
            id = id ?: "",
            subject = entry?.subject ?: "",
            startDatetime = entry?.startDatetime ?: "",
            endDatetime = entry?.endDatetime ?: "",
            body = entry?.body ?: "",
            fullLocation = entry?.fullLocation ?: ""
        )
    }
}
