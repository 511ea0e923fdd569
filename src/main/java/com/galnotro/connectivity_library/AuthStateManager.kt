/*
 * Keeps one AppAuth AuthState for the whole process in a companion object and persists it as a
 * JSON string in private shared preferences. restoreAuthState loads the stored copy, and
 * saveAuthState writes the current one after each change made through replace, logout or a token
 * refresh in getToken. getToken turns AppAuth's callback-based fresh-token call into a suspending
 * function, and parseUser reads user details from an ID token. Preference and service access both
 * go through InitConnectivity.context.
 */
package com.galnotro.connectivity_library

import android.content.Context
import com.auth0.android.jwt.JWT
import com.galnotro.connectivity_library.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

open class AuthStateManager {
    companion object {
        /**
         * The setter is private, so only this companion changes the state; it starts as null and
         * is set back to null by logout.
         */
        var authState: AuthState? = null
            private set

        fun getCurrent(): AuthState? = authState

        /**
         * Puts state in place of the current auth state and saves it.
         */
        fun replace(state: AuthState) {
            authState = state
            saveAuthState()
        }


        /**
         * Replaces authState with the stored copy, or with null when nothing is stored. The result
         * is true only if the state has no authorization exception and holds an access token or an
         * ID token; a stored state with only a refresh token is still kept in authState but yields
         * false.
         */
        fun restoreAuthState(): Boolean {
            val jsonString =
                InitConnectivity.context.getSharedPreferences(AUTH, Context.MODE_PRIVATE)
                    .getString(AUTH_STATE, null)
            authState = if (jsonString != null) {
                AuthState.jsonDeserialize(jsonString)
            } else {
                null
            }
            return authState != null
                    && authState!!.authorizationException == null
                    && (authState!!.accessToken != null || authState!!.idToken != null)
        }

        /**
         * Runs the caller's action, then clears and persists the empty state, then runs
         * postAction, all on the IO dispatcher and in that order.
         */
        suspend fun logout(action: suspend () -> Unit, postAction: suspend () -> Unit) {
            withContext(Dispatchers.IO) {
                try {
                    action()
                } catch (e: Exception) {
                    // a failing logout action still clears the local state
                }
                // Clearing happens whether or not action threw. With authState null, saveAuthState
                // puts a null string, which SharedPreferences treats as removing the key, so a
                // later restoreAuthState returns false.
                withContext(Dispatchers.IO) {
                    authState = null
                    saveAuthState()
                }
                // postAction runs only after the cleared state has been handed to the preferences
                // editor.
                postAction()
            }
        }

        /**
         * Serializes authState by hand into the AUTH_STATE preference, or writes null when there
         * is no state. The string is parsed back by AuthState.jsonDeserialize in restoreAuthState,
         * so the key names here decide which fields come back after a restart. apply() commits in
         * the background.
         */
        fun saveAuthState() {
            InitConnectivity.context.getSharedPreferences(AUTH, Context.MODE_PRIVATE)
                .edit().putString(
                    AUTH_STATE,
                    (authState?.run {
                        // The refresh token and scope are always written first; each section below
                        // is added only when the state holds it.
                        JSONObject().apply {
                            putString("refreshToken", refreshToken)
                            putString("scope", scope)
                            authorizationServiceConfiguration?.let { config ->
                                putJsonObject("config", config.toJson())
                            }
                            authorizationException?.let { authorizationException ->
                                putJsonObject("mAuthorizationException", authorizationException.toJson())
                            }
                            lastAuthorizationResponse?.let { authorizationResponse ->
                                putJsonObject(
                                    "lastAuthorizationResponse",
                                    authorizationResponse.jsonSerialize()
                                )
                            }
                            // The token response is stored together with the token request that
                            // produced it, so the access token, its expiry and the ID token can be
                            // restored and checked by restoreAuthState.
                            lastTokenResponse?.let { tokenResponse ->
                                putJsonObject(
                                    "mLastTokenResponse", JSONObject().apply {
                                        val request = tokenResponse.request
                                        putJsonObject(
                                            "request", JSONObject().apply {
                                                putJsonObject(
                                                    "configuration",
                                                    request.configuration.toJson()
                                                )
                                                putNonNullString("clientId", request.clientId)
                                                putString("nonce", request.nonce)
                                                putNonNullString("grantType", request.grantType)
                                                putUri("redirectUri", request.redirectUri)
                                                putString("scope", request.scope)
                                                putString(
                                                    "authorizationCode",
                                                    request.authorizationCode
                                                )
                                                putString("refreshToken", request.refreshToken)
                                                putString("codeVerifier", request.codeVerifier)
                                                putJsonObject(
                                                    "additionalParameters",
                                                    request.additionalParameters.toJsonObject()
                                                )
                                            }
                                        )
                                        putString("token_type", tokenResponse.tokenType)
                                        putString("access_token", tokenResponse.accessToken)
                                        // The expiry is stored as the absolute time taken from
                                        // accessTokenExpirationTime, not as a duration.
                                        putLong("expires_at", tokenResponse.accessTokenExpirationTime)
                                        putString("id_token", tokenResponse.idToken)
                                        putString("refresh_token", tokenResponse.refreshToken)
                                        putString("scope", tokenResponse.scope)
                                        putJsonObject(
                                            "additionalParameters",
                                            tokenResponse.additionalParameters.toJsonObject()
                                        )
                                    }
                                )
                            }
                            // The registration response is stored with its request, so the client
                            // ID and client secret are kept across restarts.
                            lastRegistrationResponse?.let { registrationResponse ->
                                putJsonObject(
                                    "lastRegistrationResponse", JSONObject().apply {
                                        val request = registrationResponse.request
                                        putJsonObject(
                                            "request", JSONObject().apply {
                                                putJsonArray(
                                                    "redirect_uris",
                                                    request.redirectUris.toJsonArray()
                                                )
                                                // The application type is written as the fixed value
                                                // native rather than read from the request.
                                                putNonNullString(
                                                    "application_type",
                                                    "native"
                                                )
                                                request.responseTypes?.let { responseTypes ->
                                                    putJsonArray(
                                                        "response_types",
                                                        responseTypes.toJsonArray()
                                                    )
                                                }
                                                request.grantTypes?.let { grantTypes ->
                                                    putJsonArray(
                                                        "grant_types",
                                                        grantTypes.toJsonArray()
                                                    )
                                                }
                                                putString("subject_type", request.subjectType)
                                                putUri("jwks_uri", request.jwksUri)
                                                request.jwks?.let { jwks ->
                                                    try {
                                                        // JSONObject.put declares JSONException, so it is
                                                        // rethrown as an unchecked IllegalStateException
                                                        // with the cause attached, and the error escapes
                                                        // saveAuthState.
                                                        put("jwks", jwks)
                                                    } catch (ex: JSONException) {
                                                        throw IllegalStateException(
                                                            "JSONException thrown in violation of contract",
                                                            ex
                                                        )
                                                    }
                                                }
                                                putString(
                                                    "token_endpoint_auth_method",
                                                    request.tokenEndpointAuthenticationMethod
                                                )
                                                putJsonObject(
                                                    "configuration",
                                                    request.configuration.toJson()
                                                )
                                                putJsonObject(
                                                    "additionalParameters",
                                                    request.additionalParameters.toJsonObject()
                                                )
                                            }
                                        )
                                        putNonNullString("client_id", registrationResponse.clientId)
                                        putLong(
                                            "client_id_issued_at",
                                            registrationResponse.clientIdIssuedAt
                                        )
                                        putString(
                                            "client_secret",
                                            registrationResponse.clientSecret
                                        )
                                        putLong(
                                            "client_secret_expires_at",
                                            registrationResponse.clientSecretExpiresAt
                                        )
                                        putString(
                                            "registration_access_token",
                                            registrationResponse.registrationAccessToken
                                        )
                                        putUri(
                                            "registration_client_uri",
                                            registrationResponse.registrationClientUri
                                        )
                                        putString(
                                            "token_endpoint_auth_method",
                                            registrationResponse.tokenEndpointAuthMethod
                                        )
                                        putJsonObject(
                                            "additionalParameters",
                                            registrationResponse.additionalParameters.toJsonObject()
                                        )
                                    }
                                )
                            }
                        }.toString()
                    })
                ).apply()
        }

        /**
         * Suspends until AppAuth returns an access token, which AppAuth refreshes first when it
         * judges it expired. Resumes with null when there is no auth state or no token, and throws
         * AppAuth's exception when the request fails.
         */
        suspend fun getToken(): String? = suspendCancellableCoroutine { cont ->
            val context = InitConnectivity.context
            // A new AuthorizationService is made for each call, and every path below disposes of
            // it once before resuming.
            AuthorizationService(context, LoginConnectionBuilder.configuration).run {
                // performActionWithFreshTokens returns Unit, so the elvis branch after this call
                // runs only when authState is null.
                authState?.performActionWithFreshTokens(this) { token, _, ex ->
                    dispose()
                    when {
                        ex != null -> run {
                            Timber.e(ex)
                            cont.resumeWithException(ex)
                        }

                        // A refresh may have changed authState, so the state is saved before the
                        // token is returned.
                        token != null -> run {
                            saveAuthState()
                            cont.resume(token)
                        }
                        else -> cont.resume(null)
                    }
                } ?: run { dispose(); cont.resume(null) }
            }
        }

        /**
         * Decodes the ID token and builds a User from its user claim, then fills in permissions
         * and picture from their own claims. A missing user claim returns null, and any exception,
         * such as a malformed token, is caught and also gives null.
         */
        fun parseUser(idToken: String): User? =
            try {
                val jwt = JWT(idToken)
                val user = jwt.getClaim("user").asObject(User::class.java)
                    ?: return null

                user.apply {
                    // These values come from top-level claims and overwrite whatever the decoded
                    // user object held.
                    permissions = jwt.getClaim("permissions").asArray(String::class.java).asList()
                    picture = jwt.getClaim("picture").asString()
                }
            } catch (e: Exception) {
                null
            }

        /**
         * The preference key inside the AUTH file that holds the serialized state; saveAuthState
         * and restoreAuthState must use the same file and key.
         */
        private const val AUTH_STATE = "AUTH_STATE"
        private const val AUTH = "AUTH"
    }
}
