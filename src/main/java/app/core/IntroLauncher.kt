/*
 * Suspends until App.initSuspend finishes, and only then asks the app to launch IntroActivity.
 */
package app.core

import com.galnotro.forumevents.App
import com.galnotro.forumevents.IntroActivity

class IntroLauncher(
    private val app: App,
) : suspend () -> Unit {

    override suspend fun invoke() {
        App.initSuspend()

        app.postActivityLaunch(IntroActivity::class.java)
    }
}
