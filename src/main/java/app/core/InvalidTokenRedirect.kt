/*
 * Initializes App first, then launches AuthActivity carrying the invalid ID token message.
 */
package app.core

import com.galnotro.forumevents.App
import com.galnotro.forumevents.AuthActivity
import com.galnotro.forumevents.R

suspend fun invalidTokenRedirect() {
    App.initSuspend()
    App.instance.postActivityLaunch(
        AuthActivity::class.java,
        message = App.instance.getString(R.string.invalid_id_token)
    )
}
