package com.galnotro.connectivity_library

import app.core.ConnectivityCheckLambda
import android.content.Context
import com.galnotro.forumevents.AuthActivity
import iq.b_2
import iq.c_2
import kotlin.jvm.internal.Ref
import net.openid.appauth.AuthorizationException

class AuthResultHandler<T>(
    @JvmField val context: AuthActivity,
    @JvmField val hint: String?,
    @JvmField val result: Ref.ObjectRef<T?>,
    @JvmField val block: (String) -> T
) : b_2 {

    @JvmField
    val onFailure: () -> Unit = ConnectivityCheckLambda.FIRST


    /**
     * An error wins: it is logged, onFailure runs, and result stays unset. A null token with no
     * error does nothing.
     */
    override fun a(token: String?, ex: AuthorizationException?) {
        if (ex != null) {
            mr.c_2.a.g(ex)
            onFailure.invoke()
        } else if (token != null) {
            mr.c_2.a.f(MasqueradeLogString + " 2")

            // The stored token is read and the new state saved under one lock on context, so
            // concurrent callbacks cannot interleave the two.
            val oldToken = synchronized(context) {
                val oldToken = InitConnectivity.getContext().getSharedPreferences("AUTH", Context.MODE_PRIVATE)
                    .getString("AUTH_STATE", null)
                    ?.let { c_2.c(it).b() }
                mr.c_2.a.f(MasqueradeLogString + " 3")
                AuthStateManager.saveAuthState()
                mr.c_2.a.f(MasqueradeLogString + " 4")
                oldToken
            }
            // With no stored token or an unchanged one, the current user is left as it is.
            if (oldToken != null && oldToken != token) {
                mr.c_2.a.f(MasqueradeLogString + " 5")
                if (hint != null) {
                    mr.c_2.a.f(MasqueradeLogString + " 6")
                    // we don't call user.saveAsCurrentUser() here
                } else {
                    mr.c_2.a.f(MasqueradeLogString + " 7")
                    // no hint, we have an active token so we just use it
                    val user = AuthStateManager.parseUser(token)
                    user?.saveAsCurrentUser()
                }
            }
            mr.c_2.a.f(MasqueradeLogString + " 8")
            // When a hint is given, block receives it instead of the token.
            result.element = block(hint ?: token)
        }
    }
}
