package app.network

import app.core.ApiClient

/**
 * Forwards both values to fetchLogistics in the order they were given.
 */
internal class PostRequestTask(private val firstValue: String, private val secondValue: String) {
    suspend operator fun invoke() = ApiClient.service.fetchLogistics(
        firstValue,
        secondValue,
    )
}
