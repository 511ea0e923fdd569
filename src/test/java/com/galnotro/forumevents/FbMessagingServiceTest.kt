/*
 * Drives FbMessagingService directly in three tests. A plain push becomes a notification on the
 * "General" channel whose intent opens IntroActivity with the message's resource fields. A message
 * with a "sendbird" payload becomes a chat notification carrying that payload and the message
 * text. A new token is registered as a "devices" record on the test server. Each test signs in
 * first and builds a fresh service.
 */
package com.galnotro.forumevents

import android.app.NotificationManager
import android.os.Bundle
import androidx.datastore.preferences.core.edit
import app.core.NotificationHelper2
import app.core.pNotificationsDataStore
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push: a message becomes a notification that opens IntroActivity; a new token is registered with the API. */
@RunWith(RobolectricTestRunner::class)
class FbMessagingServiceTest {
    /**
     * A getter, so SignedIn.server is read on each use.
     */
    private val server get() = SignedIn.server
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        SignedIn.asUser()
    }

    /**
     * Builds a RemoteMessage from a Bundle holding each pair as a string extra.
     */
    private fun message(vararg pairs: Pair<String, String>) = RemoteMessage(Bundle().apply { pairs.forEach { putString(it.first, it.second) } })

    @Test
    fun messageOpensIntroActivityWithItsResource() {
        val service = Robolectric.buildService(FbMessagingService::class.java).create().get()
        service.onMessageReceived(
            message("gcm.n.e" to "1", "gcm.n.title" to "Session moved", "gcm.n.body" to "Now in Room 2",
                "resourceType" to "Session", "resourceId" to "a0S5g00000Ses7AAE", "actionType" to "view"),
        )
        // single() fails unless exactly one notification was posted.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("General", notification.channelId)
        assertEquals("Session moved", shadowOf(notification).contentTitle)
        // The shadow exposes the intent the PendingIntent was built from.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(IntroActivity::class.java.name, intent.component?.className)
        assertEquals("Session", intent.getStringExtra("resource_type"))
        assertEquals("a0S5g00000Ses7AAE", intent.getStringExtra("resourceId"))
        assertEquals("view", intent.getStringExtra("actionType"))
    }

    @Test
    fun chatMessageGoesToTheChatNotification() {
        val service = Robolectric.buildService(FbMessagingService::class.java).create().get()
        val payload = """{"channel":{"channel_url":"group-1"}}"""
        service.onMessageReceived(message("sendbird" to payload, "message" to "Hello"))
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(app.getString(R.string.chat_loading), shadowOf(notification).contentTitle)
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(payload, intent.getStringExtra("sendbird"))
        assertEquals("Hello", intent.getStringExtra("message"))
    }

    @Test
    fun newTokenIsRegisteredWithTheApi() {
        // With the global notifications preference on, the new token is expected to appear as a
        // "devices" record keyed by the token.
        runBlocking { app.pNotificationsDataStore.edit { it[NotificationHelper2.globalNotificationsKey] = true } }
        val service = Robolectric.buildService(FbMessagingService::class.java).create().get()
        service.onNewToken("device-token-1")
        assertNotNull(server.record("devices", "device-token-1"))
    }
}
