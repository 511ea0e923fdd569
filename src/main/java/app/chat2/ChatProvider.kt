/*
 * Connects the current user to Sendbird chat using a token cached in the chat's own
 * SharedPreferences. It fetches a new token from the API when none is stored, or when the stored
 * one has expired while the device is online. Failures are logged and swallowed, but coroutine
 * cancellation is rethrown. The companion holds the state shared by all instances: the app holder,
 * the navigation controller, and the initialized flag that guards their getters.
 */
package app.chat2

import androidx.compose.runtime.Composable
import android.content.Context
import android.content.SharedPreferences
import app.core.AppHolder
import chat.ChatPreferences
import com.sendbird.android.SendbirdChat
import com.google.gson.Gson
import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.connectivity_library.utils.ConnectionDetector
import com.galnotro.models_library.SendbirdToken
import androidx.navigation.NavHostController
import kotlin.UninitializedPropertyAccessException
import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber

class ChatProvider {

    /**
     * Stores the controller in the companion, so it is shared by INSTANCE and SECONDARY_INSTANCE
     * and later returned by getNavController.
     */
    @Composable
    fun setupNavigation(navigationController: NavHostController) { navController = navigationController }

    suspend fun connectSendbird(userId: String) {
        // A masqueraded session skips connecting entirely; no token is read or requested.
        if(CurrentUserManagement.loadMasqueradedUserIdToken() != null) {
            Timber.d("Access to private user's message is not available when masquerade")
            return
        }
        try {
            val preferences = preferences()
            var sendbirdToken: SendbirdToken? = null
            // A stored token that cannot be parsed is cleared, and a new token is fetched.
            try {
                val sendbirdTokenString = preferences.getString("sendbirdToken", null)
                sendbirdToken =
                    sendbirdTokenString?.let { Gson().fromJson(it, SendbirdTokenType().type) }
            } catch (e: Exception) {
                Timber.tag("Sendbird").d(e, "Cannot connect to Sendbird")
                preferences.edit().remove("sendbirdToken").apply()
                sendbirdToken = null
            }
            // Expiry compares expires_at with the clock in milliseconds: with expires_at 1000 and
            // a clock of 2000 the difference is -1000, so the token counts as expired.
            val isExpired =
                (sendbirdToken != null && sendbirdToken.expires_at - System.currentTimeMillis() < 0L)
            // An expired token is kept and used as it is while offline; a request is made only if
            // there is no token or it expired while connected.
            val shouldRequestAuth =
                (sendbirdToken == null || (isExpired && ConnectionDetector.isConnected()))
            if (shouldRequestAuth) {
                // At most two requests are made. A thrown error uses up one attempt, while any
                // response, successful or not, ends the loop and is written to preferences.
                var retries = 2
                while (retries > 0) {
                    try {
                        val sendbirdTokenResponse = ConnectivityClient.apiService.getSendbirdToken()
                        sendbirdToken = (if (sendbirdTokenResponse.raw().isSuccessful) sendbirdTokenResponse.body() else null)
                        preferences.edit().putString("sendbirdToken", Gson().toJson(sendbirdToken))
                            .apply()
                        break
                    } catch (e: Throwable) {
                        // Cancellation is rethrown so the calling coroutine stops instead of
                        // retrying.
                        if (e is CancellationException) throw e
                        Timber.tag("Sendbird").d(e, "Failed to get Sendbird token. Retrying...")

                    }
                    retries -= 1
                }
            }
            try {
                // Connection happens only when a token string exists; otherwise the method ends
                // without connecting.
                sendbirdToken?.token?.let { SendbirdChat.connect(userId, it, LoginCallback(1, userId)) }
            } catch (e: Exception) {
                Timber.tag("Sendbird").d(e, "Cannot connect to Sendbird")
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Timber.tag("Sendbird").d(e, "Cannot connect to Sendbird")
        }
    }

    companion object {

        val INSTANCE: ChatProvider = ChatProvider()
        val SECONDARY_INSTANCE: ChatProvider = ChatProvider()

        var initialized: Boolean = false
        @JvmField var appChat: AppHolder? = null
        private lateinit var navController: NavHostController

        /** The chat's own settings (token, connection state). */
        fun preferences(): SharedPreferences =
            ChatPreferences.context.getSharedPreferences("com.galnotro.forumevents.chat", Context.MODE_PRIVATE)

        fun getAppChat(): AppHolder {
            // Throws while initialized is false; once it is true, a null appChat still fails
            // through the !! operator.
            return if (initialized) appChat!! else throw UninitializedPropertyAccessException("AppChatProvider is not initialized. Call initialize(context) first.")
        }

        fun getNavController(): NavHostController {
            return if (initialized) navController else throw UninitializedPropertyAccessException("AppChatProvider is not initialized. Call initialize(context) first.")
        }

    }
}
