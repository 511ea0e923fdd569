package com.galnotro.chat_library.network

/**
 * State of a chat request as the create and invite screens show it.
 */
sealed class ResultsOf<out T> {
    data class Success<out T>(val data: T) : ResultsOf<T>()
    data class Error(val message: String?) : ResultsOf<Nothing>()
    object Loading : ResultsOf<Nothing>()
    object Idle : ResultsOf<Nothing>()
}
