package app.network

import app.core.ApiClient

/**
 * Forwards both values to fetchLogistics in the order they were given.
 */
internal class LogisticsCall(private val eventId: String, private val timezone: String) {
    suspend operator fun invoke() = ApiClient.service.fetchLogistics(
        eventId,
        timezone,
    )
}
