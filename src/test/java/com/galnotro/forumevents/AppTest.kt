/*
 * Checks that App.postActivityLaunch starts the given activity with the resource type and id as
 * extras, once the main looper has run.
 */
package com.galnotro.forumevents

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun postActivityLaunchStartsTheGivenActivity() {
        val app = RuntimeEnvironment.getApplication() as App

        app.postActivityLaunch(IntroActivity::class.java, resourceType = "session", resourceId = "abc")
        // The launch is posted, so the main looper is run before a started activity is recorded.
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(IntroActivity::class.java.name, started.component?.className)
        assertEquals("session", started.getStringExtra("resource_type"))
        assertEquals("abc", started.getStringExtra("resourceId"))
        // The flag is needed when an activity is started from the application context rather than
        // from an activity.
        assertNotEquals(0, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
