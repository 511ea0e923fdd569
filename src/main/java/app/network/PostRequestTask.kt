package app.network

import app.core.ApiClient

/**
 * Forwards both values to postLogistics in the order they were given.
 */
internal class PostRequestTask(private val firstValue: String, private val secondValue: String) {
    suspend operator fun invoke() = ApiClient.service.postLogistics(
        firstValue,
        secondValue,
    )
}
