/*
 * Runs NameFlowProducer inside a channelFlow and takes its first emitted Boolean as the outcome of
 * registering an FCM token with the chat server. The same token is rejected before anyone is
 * signed in and accepted afterwards. A second token then leaves only itself registered for the
 * user.
 */
package app.chat3

import androidx.test.core.app.ApplicationProvider
import app.core.NameFlowProducer
import com.sendbird.android.internal.LocalChatServer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The chat push registration that NotificationHelper2.collectWithTimeout runs for a new FCM token. */
@RunWith(RobolectricTestRunner::class)
class ChatPushRegistrationTest {
    @get:Rule val tmp = TemporaryFolder()

    @Before
    fun setUp() = ChatTestChat.start(ApplicationProvider.getApplicationContext(), tmp.newFolder())

    @Test
    fun newTokenReplacesTheUsersOldOneOnlyWhenSignedIn() {
        // No user is connected yet, so the first value is false.
        assertFalse(runBlocking { channelFlow(NameFlowProducer("fcm-1", null)).first() })

        ChatTestChat.signIn("alice")
        assertEquals(true, runBlocking { channelFlow(NameFlowProducer("fcm-1", null)).first() })
        assertEquals(true, runBlocking { channelFlow(NameFlowProducer("fcm-2", null)).first() })
        // Only fcm-2 remains: registering it replaced fcm-1 instead of adding to it.
        assertEquals(setOf("fcm-2"), LocalChatServer.pushTokens("alice"))
    }
}
