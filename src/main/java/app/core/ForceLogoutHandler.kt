/*
 * Initializes App before reading App.instance, then launches AuthActivity with the forced-logout
 * server error message.
 */
package app.core

import com.galnotro.forumevents.App
import com.galnotro.forumevents.AuthActivity
import com.galnotro.forumevents.R

suspend fun forceLogoutHandler() {
    App.initSuspend()
    App.instance.postActivityLaunch(
        AuthActivity::class.java,
        message = App.instance.getString(R.string.force_logout_server_error)
    )
}
