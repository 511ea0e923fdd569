/*
 * Posts a LogoutListener, wrapped twice in HandlerAdapter, to the chat dispatcher at normal
 * priority. It then clears the stored current user and runs LogoutFallbackStep2.
 */
package app.core

import chat.ChatClient
import chat.HandlerAdapter
import com.galnotro.connectivity_library.model.CurrentUserManagement
import kotlinx.coroutines.CoroutineScope
import logout.LogoutListener
import queue.Priority

class LogoutFallbackStep : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {

        val listener = LogoutListener()
        val handler = HandlerAdapter(1, listener)
        ChatClient.dispatcher(true).post(Priority.NORMAL, HandlerAdapter(0, handler))

        // LogoutFallbackStep2 runs only after clearAll has returned.
        CurrentUserManagement.clearAll().also {
            LogoutFallbackStep2.run()
        }

    }
}
