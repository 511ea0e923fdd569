/*
 * Sends one HTTP request described by the "method" and "url" entries of params and emits the
 * outcome as a RepositoryDataState. The call runs synchronously on the caller's thread through the
 * client from ApiClient.getClient().
 */
package app.session.ui

import app.core.ApiClient
import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun HttpRequestEmitter(collector: FlowCollector<RepositoryDataState<*>>, params: Map<String, String>) {
    val method = params["method"]
    val url = params["url"]
    // If "method" or "url" is missing, nothing is emitted at all.
    method?.let {
        // An empty body with no content type is sent for every method except GET and HEAD.
        val requestBody = if (method == "GET" || method == "HEAD") null else "".toRequestBody(contentType = null)
        val request =
            if (url != null) Request.Builder()
                .method(method = method, body = requestBody)
                .url(url = url)
                .build() else null
        request?.let {
            // use closes the response even if emitting throws; an exception from execute
            // propagates and nothing is emitted.
            ApiClient.getClient().newCall(request).execute().use { response ->
            if (response.isSuccessful) {
                collector.emit(RepositoryDataState.HaveData(data = Unit))
            } else {
                val code = response.code

                // Example: a 409 emits GotError carrying the response body text as its message,
                // while a 500 emits GotError with no message.
                when (code) {
                    409, 400 -> {
                        collector.emit(
                            RepositoryDataState.GotError(
                                message = response.body?.string()
                            )
                        )
                    }
                    else -> {
                        collector.emit(RepositoryDataState.GotError())
                    }
                }
            }
            }
        }
    }

}
