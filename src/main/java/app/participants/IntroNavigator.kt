/*
 * Runs the app's suspend initialisation, then posts a launch of IntroActivity through the app
 * instance.
 */
package app.participants

import com.galnotro.forumevents.App
import com.galnotro.forumevents.IntroActivity

class IntroNavigator {

    suspend fun run() {
        App.instance
        App.initSuspend()
        App.instance.postActivityLaunch(
            IntroActivity::class.java
        )
    }
}
