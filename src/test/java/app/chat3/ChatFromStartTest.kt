package app.chat3

import androidx.compose.ui.test.hasText
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import app.chat2.ChatProvider
import app.compose.screens.MessagesRoute
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.forumevents.SignedIn
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import com.sendbird.android.SendbirdChat
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.LocalChatServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The inbox from the app's start: the chat signs in with the forum API's chat token and the messages route lists the user's conversations. */
@RunWith(RobolectricTestRunner::class)
class ChatFromStartTest {
    @get:Rule val compose = SignedIn.composeRule()
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun inboxOpensOnTheForumIssuedChatToken() {
        // A user or chat token stored by an earlier test's start would be reused: none is stored.
        runBlocking { CurrentUserManagement.clearAll() }
        ChatProvider.preferences().edit().remove("sendbirdToken").commit()
        SignedIn.asUser()
        SendbirdChat.disconnect(null)
        // An earlier test's connection left the shared chat view model saying "connected", or its "connected" post pending
        // (that test ended before the main looper ran it and Robolectric dropped it; while one is pending the live data
        // posts nothing more): a fresh start says not yet, with nothing pending, as a new live data has.
        shadowOf(Looper.getMainLooper()).idle()
        val busy = (ViewModelHelper.createViewModel(ChatViewModel2::class.java) as ChatViewModel2).isSendbirdConnected
        LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }.let { it.set(busy, it.get(MutableLiveData<Boolean>())) }
        busy.value = false
        LocalChatServer.reset()
        LocalChatServer.storageDir = tmp.newFolder()
        val channel = LocalChatServer.createChannel("other-member", listOf(SignedIn.USER), "", true, "", "", "")
        LocalChatServer.send(channel.url, "other-member", "r1", "see you at the plenary", "", "", emptyList(), null)
        val main = SignedIn.start(MainActivity::class.java).get()

        // The main screen's start runs SetUserIdJob for the signed-in user: the connection handler,
        // then the connect with the token the forum API issues (/users/v1/sendbird/token).
        // The inbox opens once that connection is up: a late "connected" from an earlier test's work
        // would otherwise let the inbox query the server before this test's user is connected.
        compose.waitUntil(30_000) { SendbirdChat.currentUser?.userId == SignedIn.USER }
        compose.runOnIdle { main.navController.navigate(MessagesRoute.MESSAGES.path) }

        compose.waitUntil(30_000) { compose.onAllNodes(hasText("see you at the plenary")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals("messages", main.navController.currentDestination?.route)
        assertEquals(SignedIn.USER, SendbirdChat.currentUser?.userId)
        // The chat server now takes only the tokens the forum API issued for the user.
        assertThrows(SendbirdException::class.java) { LocalChatServer.login(SignedIn.USER, "made-up") }
    }

    @Test
    fun aStoredChatTokenThatCannotBeReadIsFetchedAgain() {
        ChatTestChat.start(ApplicationProvider.getApplicationContext(), tmp.newFolder())
        ChatProvider.preferences().edit().putString("sendbirdToken", "{\"token\": ").commit()

        runBlocking { ChatProvider.INSTANCE.connectSendbird(SignedIn.USER) }

        assertEquals(SignedIn.USER, SendbirdChat.currentUser?.userId)
    }
}
