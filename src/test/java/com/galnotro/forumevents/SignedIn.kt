package com.galnotro.forumevents

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import app.core.CurrentEvent
import app.core.EventDefaults
import app.core.EventPrefs
import app.core.EventStore
import app.core.userPreferencesStore
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import com.galnotro.connectivity_library.AuthStateManager
import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import kotlinx.coroutines.runBlocking
import java.lang.reflect.Modifier
import kotlin.coroutines.ContinuationInterceptor
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.junit.runner.Description
import org.junit.runners.model.Statement
import stubs.forumapi.ForumApiServer

/**
 * Test set-up: the forum API and sign-in stand-in (stubs/server) on this machine, with the app's
 * clients pointed at it, and a user signed in as AuthActivity leaves one (a stored auth state
 * holding the tokens the stand-in issued).
 */
object SignedIn {
    const val USER = "0015g00000Ab1XyAAJ"

    private val started: ForumApiServer by lazy { ForumApiServer.start() }

    /**
     * Started once per sandbox (SignInTest's sandbox starts its own); the clients read the base URLs
     * when they are first built, and the sign-in connections on each request. The URLs are system
     * properties, shared by all sandboxes, so each use points them back at this sandbox's server.
     */
    val server: ForumApiServer
        get() = started.also {
            System.setProperty("forum.api.baseUrl", it.baseUrl())
            System.setProperty("forum.apiPublic.baseUrl", it.baseUrl())
            System.setProperty("forum.login.baseUrl", it.baseUrl())
        }

    /**
     * Stores a signed-in state for [user]; call it once App exists (it writes App's preferences).
     * The auth state and the stored users outlive a test: a user, parent user or masquerade token
     * an earlier test stored is cleared first, so [user] is the one the app reads. So does the
     * current event (the user_prefs store and its in-memory copies) and a deep link IntroActivity
     * stored for a MainActivity that never followed: each test starts with none stored, as on a
     * first start, and stores what it needs (see [startMain]).
     */
    fun asUser(user: String = USER) {
        // Robolectric empties the main looper after each test: a dispatch Compose's main dispatcher had posted is
        // dropped and it posts none again (snapshot writes no longer reach compositions); its callback runs here.
        (AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }
            .get(AndroidUiDispatcher.Main[ContinuationInterceptor]) as Choreographer.FrameCallback).doFrame(System.nanoTime())
        startFirebase()
        runBlocking { CurrentUserManagement.clearAll() }
        runBlocking { RuntimeEnvironment.getApplication().userPreferencesStore.updateData { EventPrefs.getDefaultInstance() } }
        CurrentEvent.eventId = null
        IntroActivity.deepLinkDestination = null
        EventDefaults::class.java.declaredFields.filter { Modifier.isStatic(it.modifiers) }.forEach { it.set(null, if (it.type == Boolean::class.java) false else null) }
        val base = server.baseUrl() + "authentication/v1/sso/"
        val config = AuthorizationServiceConfiguration(Uri.parse(base + "authorize"), Uri.parse(base + "token"))
        val token = server.accessToken(user)
        val request = TokenRequest.Builder(config, "forum-events").setGrantType(GrantTypeValues.REFRESH_TOKEN)
            .setRefreshToken("stored").build()
        AuthStateManager.replace(AuthState(config).apply {
            update(TokenResponse.Builder(request).setTokenType("Bearer").setAccessToken(token).setIdToken(token).build(), null)
        })
    }

    /**
     * The app's start as the launcher gives it, for [user] with the forum's event as the current one:
     * IntroActivity hands over to MainActivity, which is returned (ended at the test's end: [composeRule]).
     */
    fun startMain(compose: ComposeTestRule, user: String = USER): MainActivity {
        asUser(user)
        // The forum's event is the current one, as choosing it on the events list stores it.
        EventStore.storeEvent(runBlocking { ConnectivityClient.apiService.getEvent("a0E5g000001GfsAAE").body()!! })
        val intro = start(IntroActivity::class.java, Intent(Intent.ACTION_MAIN))
        compose.waitUntil(10_000) { shadowOf(intro.get()).peekNextStartedActivity() != null }
        val next = shadowOf(intro.get()).nextStartedActivity
        intro.pause().stop().destroy()
        return start(MainActivity::class.java, next).get()
    }

    private val running = mutableListOf<ActivityController<*>>()

    /** Starts [cls] as the host does (created, started, resumed); [composeRule]'s rule ends it at the test's end. */
    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).setup().also { running += it }

    /**
     * A test's compose rule that, at the test's end, ends (destroys) each activity [start] and [startMain] started,
     * as the host ends an activity it no longer shows: a reply one still awaits (the version check, a link's
     * navigation) then finds it gone rather than reaching a later test.
     */
    fun composeRule(): ComposeTestRule = createEmptyComposeRule().let { rule ->
        object : ComposeTestRule by rule {
            override fun apply(base: Statement, description: Description): Statement = rule.apply(object : Statement() {
                override fun evaluate() = try { base.evaluate() } finally { running.onEach { it.close() }.clear() }
            }, description)
        }
    }

    /** Runs the main looper until [done] holds (replies come from the stand-in on other threads), for up to 15 s. */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * What Android does before App.onCreate and Robolectric does not: starts the manifest's
     * FirebaseInitProvider, which sets up the default FirebaseApp from res/values/strings_firebase.xml.
     * The default app outlives each test; the first one also gives Robolectric the real
     * SessionLifecycleService to hand the sessions client when it binds (else it binds to null).
     */
    fun startFirebase() {
        val app = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(app).isNotEmpty()) return
        // the service class is internal to firebase-sessions: named, not imported
        val service = Class.forName("com.google.firebase.sessions.SessionLifecycleService").asSubclass(Service::class.java)
        val intent = Intent(app, service).setAction(Process.myPid().toString()).setPackage(app.packageName)
        val binder = Robolectric.buildService(service, intent).create().get().onBind(intent)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, binder)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.galnotro.forumevents.firebaseinitprovider")
    }
}
