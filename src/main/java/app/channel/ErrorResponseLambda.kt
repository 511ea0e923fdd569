/*
 * Reports a failed ApiResult to a waiting callback. Types 0 to 4 pass the error's exception to
 * ChannelEventListener.onComplete, and any other type calls ListResultHandler.onResult with a null
 * list and the exception.
 */
package app.channel

import app.calendar2.ApiError
import app.calendar2.ApiResult
import handler.ChannelEventListener
import handler.CollectionEvent
import query.ListResultHandler

internal class ErrorResponseLambda(private val response: ApiResult, private val type: Int) : Function1<Any?, Any?> {

    private fun broadcast(listener: ChannelEventListener) {
        // The response must be an ApiError; a success value makes this cast throw.
        listener.onComplete((response as ApiError).exception)
    }

    override fun invoke(p1: Any?): Any {
        when (type) {
            0, 1, 2, 3, 4 -> broadcast(p1 as ChannelEventListener)
            else -> {
                val callback = p1 as CollectionEvent
                (callback as ListResultHandler).onResult(
                    null,
                    (response as ApiError).exception
                )
            }
        }

        return Unit
    }
}
