/*
 * Prepares startup, waits until the app has started, and only then runs the auth-or-main routing
 * step on the main dispatcher.
 */
package app.core

import com.galnotro.forumevents.App
import com.galnotro.forumevents.AuthActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import setup.Startup

class AuthStartStep(private val activity: AuthActivity) : suspend () -> Unit {

    override suspend operator fun invoke() {

        Startup.prepare()
        App.awaitStarted()

        withContext(Dispatchers.Main, RouteToAuthOrMainCoroutine(activity))

    }
}
