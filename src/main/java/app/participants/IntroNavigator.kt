package app.participants

import app.context.ContextProvider
import com.galnotro.forumevents.App
import com.galnotro.forumevents.IntroActivity

class IntroNavigator {

    suspend fun run() {
        ContextProvider.appContext()
        // Initialisation completes before the intro screen launch is posted.
        App.initSuspend()
        App.postActivityLaunch(
            ContextProvider.appContext(),
            IntroActivity::class.java
        )
    }
}
