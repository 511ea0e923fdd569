/*
 * Models the result of a repository call: a payload, a success with no body, an error with
 * optional throwable, message and response, or the Idle and Loading markers. getData returns only
 * HaveData's payload and logs through Timber for NoDataAvailable and GotError. The data property
 * casts that result to T.
 */
package com.galnotro.connectivity_library.utils

import timber.log.Timber
import retrofit2.HttpException
import retrofit2.Response

sealed class RepositoryDataState<out T> {
    data object Idle : RepositoryDataState<Nothing>()
    data object Loading : RepositoryDataState<Nothing>()
    data object NoDataAvailable : RepositoryDataState<Nothing>()
    data class GotError(
        val err: Throwable? = null,
        val message: String? = null,
        val response: Response<*>? = null
    ) : RepositoryDataState<Nothing>()

    data class HaveData<T>(val payload: T) : RepositoryDataState<T>()

    /**
     * getData() typed: the payload of HaveData, else null.
     */
    @Suppress("UNCHECKED_CAST")
    @get:JvmName("data")
    val data: T?
        get() = getData() as T?
    fun getData(): Any? {
        when (this) {
            is HaveData -> {
                return payload
            }
            is NoDataAvailable ->
                Timber.d("[API] call returned no data")
            is GotError ->{
                // Throwable details are logged only when err is set, so a GotError holding only a
                // response skips straight to the HTTP log below.
                err?.let {
                    Timber.e("${"[API] call failed (error): " + err.localizedMessage}${" " + message?.takeIf { it.isNotEmpty() }?.let { "($it)" }}")
                    Timber.e("${"[API] call Request : " + response?.raw()?.request?.url}")
                    Timber.e("${err.stackTraceToString()}")
                }
                response?.let {
                    // The HttpException is built only to read the status code; a 500 response logs
                    // "[500]" followed by the request URL.
                    val httpException = HttpException(response)
                    Timber.e("[API] call failed (http-error): [${httpException.code()}] ${response.raw().request.url}")
                }
            }
            else -> {}
        }
        return null
    }
}
