/*
 * Handles the callback of an AppAuth fresh-token request. On an authorization error it logs the
 * error and calls onFailure. On a new token it persists the auth state, may save a new current
 * user, then runs block and puts its value in result. When both error and token are null nothing
 * happens and result keeps its previous value.
 */
package com.galnotro.connectivity_library

import app.core.ConnectivityLambda
import android.content.Context
import com.galnotro.forumevents.AuthActivity
import kotlin.jvm.internal.Ref
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import timber.log.Timber

class FreshTokenAction<T>(
    @JvmField val context: AuthActivity,
    @JvmField val hint: String?,
    @JvmField val result: Ref.ObjectRef<T?>,
    @JvmField val block: (String) -> T
) : AuthState.AuthStateAction {

    /**
     * Defaults to ConnectivityLambda.LOGOUT; its return value is ignored.
     */
    @JvmField
    val onFailure: () -> Any? = ConnectivityLambda.LOGOUT


    override fun execute(accessToken: String?, token: String?, ex: AuthorizationException?) {
        if (ex != null) {
            Timber.e(ex)
            onFailure.invoke()
        } else if (token != null) {
            Timber.d(MasqueradeLogString + " 2")

            // Locks on the activity so callbacks sharing it do not interleave; the stored idToken
            // is read before AuthStateManager.saveAuthState runs, so it reflects the state from
            // before this call.
            val oldToken = synchronized(context) {
                val oldToken = InitConnectivity.context.getSharedPreferences("AUTH", Context.MODE_PRIVATE)
                    .getString("AUTH_STATE", null)
                    ?.let { AuthState.jsonDeserialize(it).idToken }
                Timber.d(MasqueradeLogString + " 3")
                AuthStateManager.saveAuthState()
                Timber.d(MasqueradeLogString + " 4")
                oldToken
            }
            // A user is saved only when a stored token existed and differs, and no hint is given:
            // stored "a", new "b", no hint parses "b" and saves that user; equal tokens or no
            // stored state skip saving.
            if (oldToken != null && oldToken != token) {
                Timber.d(MasqueradeLogString + " 5")
                if (hint != null) {
                    Timber.d(MasqueradeLogString + " 6")
                    // we don't call user.saveAsCurrentUser() here
                } else {
                    Timber.d(MasqueradeLogString + " 7")
                    // no hint, we have an active token so we just use it
                    val user = AuthStateManager.parseUser(token)
                    user?.saveAsCurrentUser()
                }
            }
            Timber.d(MasqueradeLogString + " 8")
            // block receives hint when one was given, otherwise the new token.
            result.element = block(hint ?: token)
        }
    }
}
