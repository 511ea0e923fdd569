/*
 * Signs in, opens IntroActivity with a VIEW intent for a link, and waits for it to finish. It then
 * reads the static deepLinkDestination: a sessions link gives a SESSION destination with the
 * path's id, and an unknown path leaves null.
 */
package com.galnotro.forumevents

import android.content.Intent
import android.net.Uri
import app.core.NotificationType
import app.core.DeepLinkDestination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The deep link a VIEW intent carries, as IntroActivity stores it for MainActivity. */
@RunWith(RobolectricTestRunner::class)
class IntroActivityTest {
    @get:Rule
    val compose = SignedIn.composeRule()

    /** A signed-in user opens [link]; waits for the hand-off, where the link is parsed. */
    private fun openLink(link: String, before: () -> Unit = {}) {
        SignedIn.asUser()
        // Runs after sign-in and before the activity starts, so tests can seed state the activity
        // then overwrites.
        before()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val intro = SignedIn.start(IntroActivity::class.java, intent)
        // Finishing marks the hand-off, after which the link has been parsed.
        compose.waitUntil(10_000) { intro.get().isFinishing }
    }

    @Test
    fun sessionLinkLeadsToThatSession() {
        openLink("https://fws.example/sessions/abc")

        val destination = IntroActivity.deepLinkDestination!!
        assertEquals(NotificationType.SESSION, destination.type)
        assertEquals("abc", destination.resourceId)
    }

    @Test
    fun unknownPathLeavesNoDestination() {
        openLink("https://fws.example/no-such-page/1") {
            // A destination is seeded first, so a null result shows the unknown link cleared it.
            IntroActivity.deepLinkDestination = DeepLinkDestination(NotificationType.NOTIFICATIONS, null, null)
        }

        assertNull(IntroActivity.deepLinkDestination)
    }
}
