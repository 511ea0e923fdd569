package com.galnotro.forumevents

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.children
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.performClick
import app.compose.screens.EventsRoute
import app.compose.screens.WebViewPageRoute
import app.core.EventDefaults
import app.core.EventPrefs
import app.core.EventStore
import app.core.userPreferencesStore
import com.galnotro.connectivity_library.ConnectivityClient
import com.google.firebase.messaging.RemoteMessage
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The main screen's navigation: deep links and push destinations reach their routes after the
 * hand-off, and the tabs open theirs when their checks allow.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    @get:Rule
    val compose = SignedIn.composeRule()

    private val event = "a0E5g000001GfsAAE"

    /** The launch as the host makes it: IntroActivity with [intent], then the MainActivity it starts. */
    private fun launch(intent: Intent): MainActivity {
        SignedIn.asUser()
        val intro = SignedIn.start(IntroActivity::class.java, intent)
        compose.waitUntil(10_000) { shadowOf(intro.get()).peekNextStartedActivity() != null }
        val next = shadowOf(intro.get()).nextStartedActivity
        intro.pause().stop().destroy()
        return SignedIn.start(MainActivity::class.java, next).get()
    }

    /** Lets MainActivity's one-second wait before navigating pass. */
    private fun afterTheWait(main: MainActivity): String? {
        compose.mainClock.advanceTimeBy(2_000)
        compose.waitForIdle()
        return main.navController.currentDestination?.route
    }

    @Test
    fun sessionLinkLandsOnTheSession() {
        val main = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://fws.example/sessions/s1")))

        assertEquals("session/{session_id}", afterTheWait(main))
        assertEquals("s1", main.navController.currentBackStackEntry?.arguments?.getString("session_id"))
        // Followed once: the stored destination is cleared.
        assertNull(IntroActivity.deepLinkDestination)
    }

    @Test
    fun eventLinkLoadsTheEventThenLandsOnItsSpeakers() {
        val main = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://fws.example/events/$event/x/participants/speakers")))

        // No event is stored (a first start): the one the link names is loaded and stored first.
        compose.waitUntil(10_000) {
            compose.waitForIdle() // the event's reply is handed to the main thread
            EventDefaults.id == event
        }
        assertEquals("speakers", afterTheWait(main))
    }

    @Test
    fun tappedBilateralPushLandsOnTheMeeting() {
        SignedIn.asUser()
        // The push as FbMessagingService shows it; tapping it opens IntroActivity with its intent.
        Robolectric.buildService(FbMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1"); putString("gcm.n.title", "Meeting request")
            putString("resourceType", "Bilateral"); putString("resourceId", "b7"); putString("actionType", "view")
        }))
        val notification = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications.last()
        val main = launch(shadowOf(notification.contentIntent).savedIntent)

        assertEquals("bilateral/{bilateral_id}", afterTheWait(main))
        assertEquals("b7", main.navController.currentBackStackEntry?.arguments?.getString("bilateral_id"))
    }

    @Test
    fun mapsTabOpensOnceTheEventProfileIsLoaded() {
        SignedIn.asUser()
        val stored = runBlocking { ConnectivityClient.apiService.getEvent(event).body()!! }
        EventStore.storeEvent(stored)
        val main = SignedIn.start(MainActivity::class.java).get()
        val maps = compose.onNode(isSelectable() and hasText("Maps"))

        // The stored event's profile is requested as the main screen starts; the check waits for it.
        compose.waitUntil(10_000) {
            runCatching { maps.performClick() } // the tab shows once the profile allows it
            compose.waitForIdle()
            main.navController.currentDestination?.route?.startsWith("bravivan") == true
        }
        assertEquals("4", main.navController.currentBackStackEntry?.arguments?.getString("building_id"))
    }


    @Test
    fun homeWithoutACurrentEventGivesWayToTheEventsList() {
        SignedIn.asUser()
        // No event stored: the prefs are the default instance, as on a first start.
        runBlocking { RuntimeEnvironment.getApplication().userPreferencesStore.updateData { EventPrefs.getDefaultInstance() } }
        val main = SignedIn.start(MainActivity::class.java).get()

        compose.waitUntil(10_000) { main.navController.currentDestination?.route == EventsRoute.EVENTS.route }
        // The list replaced home rather than stacking on it.
        assertNull(main.navController.previousBackStackEntry)
    }
    @Test
    fun webViewPageLoadsItsUrlInsideTheApp() {
        SignedIn.asUser()
        val main = SignedIn.start(MainActivity::class.java).get()

        compose.runOnIdle { main.navController.navigate(WebViewPageRoute("https://fws.example/help-centre").path) }
        compose.waitForIdle()

        val webView = generateSequence(listOf(main.window.decorView)) { views ->
            views.flatMap { v -> (v as? ViewGroup)?.children?.toList().orEmpty() }.takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<WebView>().single()
        assertEquals("https://fws.example/help-centre", shadowOf(webView).lastLoadedUrl)
    }
}
