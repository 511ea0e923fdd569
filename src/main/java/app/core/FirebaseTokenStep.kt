/*
 * Producer body for a flow of the Firebase Messaging token. It starts the token task, lets a
 * TaskListener send the result, and then suspends until the flow closes.
 */
package app.core

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import listeners.TaskListener

class FirebaseTokenStep : suspend (ProducerScope<String?>) -> Unit {
    override suspend operator fun invoke(scope: ProducerScope<String?>) {
        val task = FirebaseMessaging.getInstance().token
        // The listener forwards the token result to the flow.
        task.addOnCompleteListener(TaskListener(3, scope))
        scope.awaitClose(CloseCallback(scope, 0))
    }
}
