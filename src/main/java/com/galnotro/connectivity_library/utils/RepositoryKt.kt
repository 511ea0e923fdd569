/*
 * Adds a flow step that rebuilds each state from a parsed list, and reads the first URL from a
 * response's Link header.
 */
package com.galnotro.connectivity_library.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform
import retrofit2.Response

fun Flow<RepositoryDataState<*>>.transform(fromString: (Any?) -> List<Any>?): Flow<RepositoryDataState<*>> {
    return this.transform { repoState ->
        val payload = repoState.getData()
        val data = fromString(payload)
        // A null or empty list becomes NoDataAvailable, and the incoming state, even GotError, is
        // not passed on.
        if (data != null && data.isNotEmpty()) {
            emit(RepositoryDataState.HaveData(data))
        } else {
            emit(RepositoryDataState.NoDataAvailable)
        }
    }
}

fun extractLinkUrl(response: Response<*>): String? {
    val linkHeader = response.raw().header("Link")
    return linkHeader?.let { link ->
        val regex = Regex("<([^>]+)>.*")
        regex.find(link)?.groupValues?.get(1)
    }
}
