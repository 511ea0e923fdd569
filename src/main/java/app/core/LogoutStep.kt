/*
 * Does the same dispatcher posting and user clearing as LogoutFallbackStep. Before that it submits
 * LogoutCallback(4) to the chat client, and afterwards it writes a CrashReporter log line.
 */
package app.core

import chat.ChatClient
import chat.HandlerAdapter
import com.galnotro.connectivity_library.model.CurrentUserManagement
import crash.CrashReporter
import kotlinx.coroutines.CoroutineScope
import app.chat2.LogoutCallback
import logout.LogoutListener
import queue.Priority

class LogoutStep() : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {

        ChatClient.submit(LogoutCallback(4))
        val listener = LogoutListener()
        val handler = HandlerAdapter(1, listener)
        ChatClient.dispatcher(true).post(Priority.NORMAL, HandlerAdapter(0, handler))

        CurrentUserManagement.clearAll()
        LogoutFallbackStep2.run()

        // The log line is written last, after the current user has already been cleared.
        CrashReporter.get().log("no user, cleared current for logout")

    }


}
