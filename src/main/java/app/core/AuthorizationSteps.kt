package app.core

import com.galnotro.forumevents.AuthActivity
import net.openid.appauth.AuthorizationResponse
import timber.log.Timber

/**
 * Steps AuthResultHandler runs on the browser sign-in result (the bodies of FinishAffinityCoroutine,
 * LogoutFinishCoroutine and TokenExchangeCoroutine).
 */
suspend fun onAuthorizationFailed(activity: AuthActivity) {
    activity.finishAffinity()
}

suspend fun onAuthorizationCancelled(activity: AuthActivity) {
    activity.finishAffinity()
}

suspend fun onAuthorizationResponseMissing() {
    Timber.w("Authorization result carries no response")
}

/** Exchanges the authorization code for tokens; the result comes back to AuthResultHandler. */
suspend fun onAuthorizationResponse(response: AuthorizationResponse?, activity: AuthActivity) {
    if (response != null) {
        activity.authService.performTokenRequest(response.createTokenExchangeRequest(), AuthResultHandler(activity))
    }
}
