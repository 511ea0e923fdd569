/*
 * Wraps a suspending call as a flow that emits LoadingState, then SuccessState with the result, or
 * ErrorState on HTTP or I/O failure.
 */
package app.api

import java.io.IOException
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

fun <T> apiCallFlow(action: suspend () -> T) = flow {
    emit(LoadingState.INSTANCE)
    try {
        emit(SuccessState(action()))
    } catch (throwable: HttpException) {
        emit(ErrorState(throwable))
    } catch (throwable: IOException) {
        emit(ErrorState(Throwable("Couldn't reach server. Check your internet connection.")))
    }
}
