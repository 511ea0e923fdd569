package app.events.screens

import android.content.Intent
import android.net.Uri
import app.core.CurrentEvent
import app.core.EventDefaults
import com.galnotro.forumevents.IntroActivity
import com.galnotro.forumevents.SignedIn
import com.galnotro.forumevents.SignedIn.waitUntil
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The current event: an event's link opens the app on that event, which the app's parts then read as the current one. */
@RunWith(RobolectricTestRunner::class)
class CurrentEventTest {
    @Test
    fun anEventsLinkAtTheStartMakesItTheCurrentEvent() {
        SignedIn.asUser()
        CurrentEvent.eventId = null
        EventDefaults.id = null
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://fws.example/events/a0E5g000001GfsAAE"))
        val intro = Robolectric.buildActivity(IntroActivity::class.java, link).setup()
        waitUntil { shadowOf(intro.get()).peekNextStartedActivity() != null }
        val next = shadowOf(intro.get()).nextStartedActivity
        intro.pause().stop().destroy()
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        waitUntil { CurrentEvent.eventId != null }
        assertEquals("a0E5g000001GfsAAE", CurrentEvent.eventId)
        assertEquals("Global Futures Summit 2027", EventDefaults.name)
        // Closed, so its navigation to the link (after a one-second wait) does not run in a later test.
        main.pause().stop().destroy()
        IntroActivity.deepLinkDestination = null
    }
}
