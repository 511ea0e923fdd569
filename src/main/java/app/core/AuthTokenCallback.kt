/*
 * Serves as the callback for a received ID token: a token that parses to a user saves that user,
 * launches MainActivity and returns true.
 */
package app.core

import com.galnotro.connectivity_library.AuthStateManager
import com.galnotro.forumevents.App
import com.galnotro.forumevents.AuthActivity
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import kotlinx.coroutines.runBlocking

class AuthTokenCallback(private val activity: AuthActivity) : (String) -> Boolean {
    override fun invoke(idToken: String): Boolean {
        val user = AuthStateManager.parseUser(idToken)
        if (user != null) {
            user.saveAsCurrentUser()
            App.instance.postActivityLaunch(
                MainActivity::class.java, activity
            )
            return true
        }
        // runBlocking holds the calling thread until the revoke-and-redirect logout finishes, and
        // only then is false returned.
        runBlocking { invalidTokenLogout() }
        return false
    }
}
