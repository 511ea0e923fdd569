/*
 * Drives the OAuth sign-in flow of AuthActivity through three AppAuth callbacks that share the
 * singleton AuthStateManager.authState. When the server configuration arrives, the auth state is
 * replaced and an authorization-code request is launched through the activity's result launcher.
 * The returned activity result is sorted into failure, cancellation or a response, which updates
 * the auth state and is passed to onAuthorizationResponse on an IO coroutine. When a token request
 * finishes, its result goes into the auth state, which is saved and then used for an action with
 * fresh tokens.
 */
package app.core

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.galnotro.connectivity_library.AuthStateManager
import com.galnotro.connectivity_library.FreshTokenAction
import com.galnotro.connectivity_library.InitConnectivity
import com.galnotro.connectivity_library.LoginConnectionBuilder
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.forumevents.AuthActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.activity.compose.setContent
import com.galnotro.connectivity_library.ConnectivityClient
import timber.log.Timber
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse

class AuthResultHandler(val activity: AuthActivity) : ActivityResultCallback<ActivityResult>,
    AuthorizationService.TokenResponseCallback, AuthorizationServiceConfiguration.RetrieveConfigurationCallback {

    override fun onTokenRequestCompleted(response: TokenResponse?, ex: AuthorizationException?) {
        // Both the response and the exception go into update, so a failed token request is also
        // recorded in the saved state.
        AuthStateManager.authState?.update(response, ex)
        AuthStateManager.saveAuthState()
        val activity = this.activity
        if (ex != null) {
            // On a token error the activity shows only empty content.
            activity.setContent { EmptyContentLambda() }
        } else {
            val onComplete = AuthTokenCallback(activity)
            // result slot shared with the token action
            val refreshed = Ref.ObjectRef<Boolean?>()
            val service = AuthorizationService(activity, LoginConnectionBuilder.configuration)
            val delegateIdToken = CurrentUserManagement.getMasqueradedUserIDToken()
            Timber.d(
                "AAAAAAAAAAAB delegateIdToken " +
                    if (delegateIdToken.isNullOrEmpty()) "missing" else "present"
            )
            // performActionWithFreshTokens refreshes the access token first if AppAuth considers
            // it expired, then invokes the action, which shares the refreshed slot and onComplete.
            AuthStateManager.authState?.performActionWithFreshTokens(
                service,
                FreshTokenAction(activity, delegateIdToken, refreshed, onComplete)
            )
            service.dispose()
            val loggedIn: Boolean? = refreshed.element
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        val activity = this.activity
        val resultCode = result.resultCode
        val data = result.data
        // Any code other than RESULT_OK or RESULT_CANCELED counts as a failure; both handlers run
        // blocking on the calling thread.
        if (resultCode != Activity.RESULT_OK) {
            if (resultCode != Activity.RESULT_CANCELED) {
                runBlocking { onAuthorizationFailed(activity) }
            } else {
                if (data != null) {
                    AuthorizationException.fromIntent(data)
                }
                runBlocking { onAuthorizationCancelled(activity) }
            }
        } else if (data != null) {
            val resp: AuthorizationResponse? = AuthorizationResponse.fromIntent(data)
            val ex: AuthorizationException? = AuthorizationException.fromIntent(data)
            // The state is updated before resp is checked, so an error carried in the intent is
            // recorded even when no response is present.
            AuthStateManager.authState?.update(resp, ex)
            if (resp == null) {
                runBlocking { onAuthorizationResponseMissing() }
            }
            // A null resp still reaches onAuthorizationResponse; exceptions thrown there go to the
            // client's coroutine exception handler instead of the default one.
            activity.lifecycleScope.launch(Dispatchers.IO + ConnectivityClient.coroutineExceptionHandler) {
                onAuthorizationResponse(resp, activity)
            }
        }
    }

    override fun onFetchConfigurationCompleted(
        config: AuthorizationServiceConfiguration?,
        ex: AuthorizationException?
    ) {
        val activity = this.activity
        if (ex != null) {
            Timber.e(ex, "Failed to fetch auth server configuration")
            activity.setContent { EmptyContentLambda() }
        } else if (config != null) {
            // A new AuthState built on this configuration replaces any earlier one, so the
            // response handled in onActivityResult updates this state.
            AuthStateManager.replace(AuthState(config))

            val clientId = InitConnectivity.CLIENT_ID
            val redirectUri = Uri.parse("forum-events://oauth2redirect")

            // Requests an authorization code; prompt=login asks the server to show its login
            // screen even when a session exists.
            val authRequest = AuthorizationRequest.Builder(
                config,
                clientId,
                ResponseTypeValues.CODE,
                redirectUri
            )
                .setPrompt("login")
                .setScopes("openid", "email", "profile", "api")
                .build()

            val authIntent = activity.authService.getAuthorizationRequestIntent(authRequest)

            activity.authResultLauncher.launch(authIntent)
        }
    }
}
