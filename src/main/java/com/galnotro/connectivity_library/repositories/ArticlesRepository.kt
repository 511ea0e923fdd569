package com.galnotro.connectivity_library.repositories

import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.utils.Repository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Articles
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.mapNotNull

object ArticlesRepository : Repository() {
    @JvmStatic
    fun getArticles(eventId: String): Flow<RepositoryDataState<*>> {
        // A failed request reaches collectors as GotError; an exception thrown later in this chain
        // is swallowed by the trailing catch, so collectors see the flow end without an error state.
        return simpleRepositoryFlow {
            // Articles are always requested in English.
            ConnectivityClient.apiServicePublic.getEventArticles(eventId, "en")
        }.mapNotNull {
            when (val articles = it.data) {
                is Articles -> {
                    val data = articles.data
                    // A null or empty list is reported as NoDataAvailable, like a missing payload.
                    if (data != null && data.isNotEmpty()) {
                        RepositoryDataState.HaveData(data)
                    } else {
                        RepositoryDataState.NoDataAvailable
                    }
                }
                else -> {
                    it
                }
            }
        }.catch {  }
    }
}
