package com.galnotro.forumevents

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.core.NotificationType
import app.core.OptionalPair
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The deep link a VIEW intent carries, as IntroActivity stores it for MainActivity. */
@RunWith(RobolectricTestRunner::class)
class IntroActivityTest {
    private fun openLink(link: String) {
        SignedIn.startFirebase()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        Robolectric.buildActivity(IntroActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun sessionLinkLeadsToThatSession() {
        openLink("https://fws.example/sessions/abc")

        val destination = IntroActivity.deepLinkDestination!!
        assertEquals(NotificationType.SESSION, destination.type)
        assertEquals("abc", destination.description)
    }

    @Test
    fun unknownPathLeavesNoDestination() {
        IntroActivity.deepLinkDestination = OptionalPair(NotificationType.NOTIFICATIONS, null, null)

        openLink("https://fws.example/no-such-page/1")

        assertNull(IntroActivity.deepLinkDestination)
    }
}
