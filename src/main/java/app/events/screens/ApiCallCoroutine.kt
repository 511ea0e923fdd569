package app.events.screens

import com.galnotro.connectivity_library.ConnectivityClient

/**
 * urlSuffix goes to fetchById unchanged, and the result is returned untyped.
 */
class ApiCallCoroutine(
    private val urlSuffix: String,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return ConnectivityClient.api.fetchById(urlSuffix)
    }
}
