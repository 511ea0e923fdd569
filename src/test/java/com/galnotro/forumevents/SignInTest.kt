package com.galnotro.forumevents

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Binder
import android.os.Looper
import androidx.browser.customtabs.CustomTabsServiceConnection
import app.core.ConnectivityLambda
import com.galnotro.connectivity_library.AuthStateManager
import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.InitConnectivity
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import com.galnotro.models_library.MixpanelEvent
import com.google.gson.JsonObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.RedirectUriReceiverActivity
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Sign-in against the issuer stand-in (stubs/server): the code flow, refresh, the error path and logout.
 * These run in a sandbox of their own (the extra instrumented package names no class), i.e. a fresh app
 * process: no other test's stored state or unfinished background call reaches the app's auth state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.galnotro.forumevents.signin"])
class SignInTest {
    private val app get() = RuntimeEnvironment.getApplication() as App
    private val server get() = SignedIn.server

    /** The base URL properties are the JVM's: this sandbox's server takes them only while its test runs. */
    private val urlProperties = listOf("forum.api.baseUrl", "forum.apiPublic.baseUrl", "forum.login.baseUrl")
    private val urlsBefore = urlProperties.associateWith { System.getProperty(it) }

    @After
    fun restoreUrls() = urlsBefore.forEach { (key, value) ->
        if (value == null) System.clearProperty(key) else System.setProperty(key, value)
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out waiting for $what" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The next activity started that [match]es, dropping the ones started before it; null if none. */
    private fun started(match: (Intent) -> Boolean): Intent? {
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: return null
            if (match(intent)) return intent
        }
    }

    /** What the server answers to a request that carries [token]. */
    private fun statusWith(token: String): Int =
        (URL(server.baseUrl() + "users/v1/user/${SignedIn.USER}/profile").openConnection() as HttpURLConnection)
            .apply { setRequestProperty("Authorization", "Bearer $token") }.responseCode

    /** Installs a browser that opens http and https links, as a device has one. */
    private fun installBrowser(): ComponentName {
        val browser = ComponentName("org.example.browser", "org.example.browser.Main")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = browser.packageName
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("00"))
        })
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
        return browser
    }

    @Test
    fun signInRunsTheCodeFlowAndStoresTheUser() {
        server.signInAs(SignedIn.USER)
        SignedIn.startFirebase()
        // a browser, as a device has one: AppAuth opens the issuer's login page in it
        val browser = installBrowser()

        // not signed in (the state other tests stored is forgotten, as log-out does): AuthActivity
        // fetches the issuer's configuration and starts the authorization request
        runBlocking { AuthStateManager.logout({}, {}) }
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val appAuth = AuthorizationManagementActivity::class.java.name
        var request: Intent? = null
        waitFor("the authorization request") { started { it.component?.className == appAuth }?.also { request = it } != null }
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, request).setup()
        val page = started { it.`package` == browser.packageName }!!.data!!

        // the browser's part: the issuer's page signs the user in and redirects back to the app
        val login = URL(page.toString()).openConnection() as HttpURLConnection
        login.instanceFollowRedirects = false
        assertEquals(302, login.responseCode)
        val redirect = Uri.parse(login.getHeaderField("Location"))
        assertEquals("forum-events://oauth2redirect", redirect.buildUpon().clearQuery().build().toString())
        // AppAuth's redirect activity takes the browser's redirect to the management activity
        val receiver = Robolectric.buildActivity(RedirectUriReceiverActivity::class.java, Intent(Intent.ACTION_VIEW, redirect)).create().get()
        management.pause().newIntent(started { it.component?.className == appAuth }).resume()
        shadowOf(auth).receiveResult(request, shadowOf(management.get()).resultCode, shadowOf(management.get()).resultIntent)

        // the code is exchanged for tokens, the user read from the ID token and the main screen opened
        waitFor("the main screen") { started { it.component?.className == MainActivity::class.java.name } != null }
        val user = CurrentUserManagement.getCurrentUser()!!
        assertEquals(SignedIn.USER, user.id)
        assertTrue(user.permissions!!.isNotEmpty())
        assertTrue(AuthStateManager.restoreAuthState())
        assertEquals(SignedIn.USER, AuthStateManager.parseUser(AuthStateManager.authState!!.idToken!!)!!.id)
        assertEquals(200, statusWith(AuthStateManager.authState!!.accessToken!!))
    }

    @Test
    fun anExpiredTokenIsRefreshedBeforeTheCall() {
        SignedIn.startFirebase()
        // a stored state as sign-in leaves it, whose access token has expired; the refresh grant is the issuer's
        val base = server.baseUrl() + "authentication/v1/sso/"
        val config = AuthorizationServiceConfiguration(Uri.parse(base + "authorize"), Uri.parse(base + "token"))
        val refresh = UUID.randomUUID().toString()
        server.store("refresh_tokens", JsonObject().apply {
            addProperty("id", refresh)
            addProperty("userId", SignedIn.USER)
            addProperty("clientId", InitConnectivity.CLIENT_ID)
            addProperty("scope", "openid api")
        })
        server.tokenSeconds = -60
        val expired = server.accessToken(SignedIn.USER)
        server.tokenSeconds = 3600
        assertEquals(401, statusWith(expired))
        val authorization = AuthorizationRequest.Builder(config, InitConnectivity.CLIENT_ID, ResponseTypeValues.CODE,
            Uri.parse("forum-events://oauth2redirect")).build()
        val authorized = AuthorizationResponse.Builder(authorization).setAuthorizationCode("used").build()
        AuthStateManager.replace(AuthState(config).apply {
            update(authorized, null)
            update(TokenResponse.Builder(authorized.createTokenExchangeRequest()).setTokenType("Bearer").setAccessToken(expired)
                .setAccessTokenExpirationTime(System.currentTimeMillis() - 60_000).setRefreshToken(refresh).build(), null)
        })

        var code = 0
        thread { code = runBlocking { ConnectivityClient.apiService.getUserProfile(SignedIn.USER) }.code() }
        waitFor("the profile call") { code != 0 }

        assertEquals(200, code)
        assertNull(server.record("refresh_tokens", refresh))
        AuthStateManager.restoreAuthState()
        assertNotEquals(refresh, AuthStateManager.authState!!.refreshToken)
        assertEquals(200, statusWith(AuthStateManager.authState!!.accessToken!!))
    }

    @Test
    fun anErrorReplyReachesAppOnResult() {
        SignedIn.asUser()
        val event = MixpanelEvent.ServiceError.value
        Mixpanel.instance.timeEvent(event)

        var code = 0
        thread { code = runBlocking { ConnectivityClient.apiService.getUserProfile("no-such-user") }.code() }
        waitFor("the profile call") { code != 0 }

        assertEquals(404, code)
        // App.onResult tracked the service error (tracking an event ends its timer)
        assertEquals(0.0, Mixpanel.instance.eventElapsedTime(event), 0.0)
    }

    @Test
    fun aCallReleasesTheBrowserConnectionItsTokenTook() {
        SignedIn.asUser()
        // a browser with a custom tabs service, as a device has one: AppAuth binds to it for each service it makes
        val browser = installBrowser()
        val tabs = ComponentName(browser.packageName, "org.example.browser.Tabs")
        shadowOf(app.packageManager).addServiceIfNotPresent(tabs)
        shadowOf(app.packageManager).addIntentFilterForService(tabs, IntentFilter("android.support.customtabs.action.CustomTabsService"))
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent("android.support.customtabs.action.CustomTabsService").setPackage(browser.packageName), tabs, Binder())

        var code = 0
        thread { code = runBlocking { ConnectivityClient.apiService.getUserProfile(SignedIn.USER) }.code() }
        waitFor("the profile call") { code != 0 }

        assertEquals(200, code)
        // the call's token took a connection to the browser and let it go once the token was there
        assertTrue(shadowOf(app).boundServiceConnections.none { it is CustomTabsServiceConnection })
        assertTrue(shadowOf(app).unboundServiceConnections.any { it is CustomTabsServiceConnection })
    }

    @Test
    fun logoutRevokesTheTokenAndOpensIntro() {
        SignedIn.asUser()
        val token = AuthStateManager.authState!!.accessToken!!
        assertEquals(200, statusWith(token))

        // the app's log-out when its tokens can no longer be used: revoke, forget, back to the intro
        var done = false
        thread { ConnectivityLambda.LOGOUT.invoke(); done = true }
        waitFor("the log-out") { done }

        assertEquals(401, statusWith(token))
        assertFalse(AuthStateManager.restoreAuthState())
        assertNotNull(started { it.component?.className == IntroActivity::class.java.name })
    }

    @Test
    fun anUnreachableIssuerShowsTheSignedOutScreen() {
        SignedIn.startFirebase()
        runBlocking { AuthStateManager.logout({}, {}) }
        // no issuer answers: the configuration cannot be fetched
        System.setProperty("forum.login.baseUrl", "http://127.0.0.1:9/")
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val content = auth.findViewById<android.view.ViewGroup>(android.R.id.content)!!
        waitFor("the signed-out screen") { content.childCount > 0 }
        assertTrue(content.getChildAt(0) is androidx.compose.ui.platform.ComposeView)
        assertFalse(auth.isFinishing)
    }
}
