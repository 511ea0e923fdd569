/*
 * Logs out by loading the parent user first. It then waits on the IO dispatcher for
 * waitForParticipantIdRefresh, saves that parent user, if any, as the current user, and launches
 * IntroActivity. Without a parent user, the intro screen still launches.
 */
package app.participants

import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.connectivity_library.model.User
import com.galnotro.forumevents.App
import com.galnotro.forumevents.IntroActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.logOut() {
    val parentUser: User? = CurrentUserManagement.loadParentUser()
    App.instance
    withContext(Dispatchers.IO) {
        waitForParticipantIdRefresh()
    }
    parentUser?.saveAsCurrentUser()
    App.instance.postActivityLaunch(
        IntroActivity::class.java
    )
}
