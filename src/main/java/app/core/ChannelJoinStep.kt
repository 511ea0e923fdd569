/*
 * Producer body for a Boolean flow that tries to join a chat channel for the signed-in user. With
 * no user ID it sends false at once. With a channel URL it hands a JoinTask to the chat executor.
 * With no URL it submits a ScopeHandler to the chat client instead.
 */
package app.core

import callbacks.ResultCallback
import chat.ChatClient
import chat.JoinTask
import com.bumptech.glide.c_2
import com.galnotro.connectivity_library.model.CurrentUserManagement
import handlers.ScopeHandler
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ChannelJoinStep(val channelUrl: String?) : suspend (ProducerScope<Boolean>) -> Unit {

    override suspend operator fun invoke(scope: ProducerScope<Boolean>) {

        val user = CurrentUserManagement.getCurrentUser()

        val userId = user?.userId

        if (userId == null) {

            // Without a signed-in user there is nothing to join.
            scope.trySend(false)
        } else {

            if (channelUrl != null) {
                val handler = ResultCallback(14, scope)
                val callback = ChannelCallback(0, channelUrl, handler)
                c_2.V1(ChatClient.executor, JoinTask(channelUrl, callback))
            } else {
                ChatClient.submit(ScopeHandler(1, scope))
            }

        }

        // This keeps the producer open until the flow closes, so the asynchronous callbacks can
        // still send their result.
        scope.awaitClose(CloseCallback(scope, 1))

    }

}
