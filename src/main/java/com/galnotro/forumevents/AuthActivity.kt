/*
 * Routes the user to the main screen when a saved auth state can be restored, and otherwise starts
 * an OpenID login by fetching the issuer configuration. AuthResultHandler handles both the
 * configuration callback and the login activity result. When opened with a logout message, it
 * shows only empty content and does no routing.
 */
package com.galnotro.forumevents

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.galnotro.connectivity_library.AuthStateManager
import com.galnotro.connectivity_library.LoginConnectionBuilder
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import app.core.AuthResultHandler
import app.core.EmptyContentLambda
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration

class AuthActivity : ComponentActivity() {

    lateinit var authService: AuthorizationService
    /**
     * Registered as a property initializer because result launchers must exist before the activity
     * is started.
     */
    val authResultLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AuthResultHandler(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        authService = AuthorizationService(this, LoginConnectionBuilder.configuration)

        // getString returns null both for a missing key and for a null value, so only a non-null
        // message leads to the empty screen.
        val logout = intent.extras?.getString("logout")
        logout?.let {
            setContent {
                EmptyContentLambda()
            }
        } ?: routeToAuthOrMain()
    }

    fun routeToAuthOrMain() {
        if (AuthStateManager.restoreAuthState())
            // CLEAR_TOP together with finish() means Back does not return to this screen.
            Intent(applicationContext, MainActivity::class.java).let {
                it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(it)
                finish()
            } else AuthorizationServiceConfiguration.fetchFromIssuer(
                Uri.parse("https://login.example/authentication/v1/sso"),
                AuthResultHandler(this),
                LoginConnectionBuilder
            )
    }

    override fun onDestroy() {
        // Releases the authorization service before the activity is torn down.
        authService.dispose()
        super.onDestroy()
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
