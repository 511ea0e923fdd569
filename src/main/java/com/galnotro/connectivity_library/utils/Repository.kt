/*
 * Wraps suspend calls in cold flows that run on Dispatchers.IO and turn any thrown exception into
 * RepositoryDataState.GotError, so the collector does not receive the exception. repositoryFlow
 * emits whatever the action returns. simpleRepositoryFlow maps a Retrofit Response to HaveData,
 * NoDataAvailable or GotError.
 */
package com.galnotro.connectivity_library.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

open class Repository {
    companion object {

        @JvmStatic
        fun repositoryFlow(
            action: suspend () -> Any,
        ): Flow<Any> = flow { emit(action()) }
            .flowOn(Dispatchers.IO)
            .catch {
                emit(RepositoryDataState.GotError(it))
            }


        @JvmStatic
        fun <T> simpleRepositoryFlow(request: suspend () -> Response<T>): Flow<RepositoryDataState<T>> = flow {
            val response = request()
            // The raw OkHttp response is successful only for codes 200 to 299, so a 404, for
            // example, becomes GotError carrying the response.
            if (response.raw().isSuccessful) {
                if (response.body() != null) {
                    emit(RepositoryDataState.HaveData(response.body()!!))
                } else {
                    emit(RepositoryDataState.NoDataAvailable)
                }
            } else {
                emit(RepositoryDataState.GotError(response = response))
            }
        }
            .flowOn(Dispatchers.IO)
            .catch {
                emit(RepositoryDataState.GotError(it))
            }
    }
}
