/*
 * Renames, mutes and leaves a group through GroupDetailsScreen, checking each change in
 * LocalChatServer's copy of the channel. setUp starts the test chat in a fresh folder, signs in
 * alice and creates a channel with bob and carol. It then gives the chat view model that channel
 * and display names for all three members. Finally it hosts the screen in a two-route NavHost that
 * opens "group_details" on top of "messages". The test waits for idle after each click, so the
 * server state it reads reflects that step.
 */
package com.galnotro.chat_library.ui.screens

import androidx.compose.material3.Text
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.chat2.ChatProvider
import app.chat3.ChatTestChat
import app.chat3.ChatViewModel
import app.chat3.ViewModelHelper
import com.galnotro.chat_library.ui.toWEFChannel
import com.galnotro.forumevents.SignedIn
import com.galnotro.models_library.Participant
import com.sendbird.android.internal.LocalChatServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Group details: rename through the edit dialog, mute, and leave back to the inbox. */
@RunWith(RobolectricTestRunner::class)
class GroupDetailsScreenTest {
    /**
     * Fresh per test; setUp hands a new folder from it to ChatTestChat as its storage.
     */
    @get:Rule val tmp = TemporaryFolder()
    /** The rule's activity reports its start through Firebase, which the app's start sets up: before that activity starts. */
    @get:Rule(order = 0) val firebase = object : ExternalResource() { override fun before() = SignedIn.startFirebase() }
    @get:Rule(order = 1) val compose = createComposeRule()
    /**
     * The channel's url from setUp, used to look the channel up on the server after each action.
     */
    private lateinit var url: String

    @Before
    fun setUp() {
        ChatTestChat.start(ApplicationProvider.getApplicationContext(), tmp.newFolder())
        ChatTestChat.signIn("alice")
        val channel = ChatTestChat.channelWith("bob", "carol", name = "Water forum")
        url = channel.url
        val viewModel = ViewModelHelper.createViewModel(ChatViewModel::class.java) as ChatViewModel
        viewModel.currentChannel.value = channel.toWEFChannel()
        // Pairs of user id and full name, one Participant per channel member, including the
        // signed-in alice.
        viewModel.participantsFlow.value = listOf("alice" to "Alice Ames", "bob" to "Bob Berg", "carol" to "Carol Cruz")
            .map { (id, name) -> Participant(id = id, fullName = name) }
        compose.setContent {
            val nav = rememberNavController()
            // Gives ChatProvider this controller. The final check that Leave ends on the
            // "messages" destination's text depends on navigation through it.
            ChatProvider.INSTANCE.setupNavigation(nav)
            NavHost(nav, startDestination = "messages") {
                composable("messages") { Text("Inbox list") }
                composable("group_details") { GroupDetailsScreen() }
            }
            // LaunchedEffect(Unit) runs once after the first composition. The back stack is
            // therefore "messages" then "group_details", and there is a destination to return to
            // after leaving.
            androidx.compose.runtime.LaunchedEffect(Unit) { nav.navigate("group_details") }
        }
    }

    @Test
    fun renameMuteAndLeave() {
        compose.onNodeWithText("Water forum").assertExists()
        compose.onNodeWithText("Edit").performClick()
        compose.onNode(hasSetTextAction()).performTextReplacement("Clean water")
        compose.onNodeWithText("Save").performClick()
        compose.waitForIdle()
        assertEquals("Clean water", LocalChatServer.getChannel(url, "alice").name)

        compose.onNodeWithText("Mute").performClick()
        compose.waitForIdle()
        // Only alice, the signed-in user, is expected in the channel's push-off set after Mute.
        assertEquals(setOf("alice"), LocalChatServer.getChannel(url, "alice").pushOff)

        compose.onNodeWithText("Leave").performClick()
        compose.waitForIdle()
        // Read through bob, who is still a member, to see alice gone from the member list.
        assertFalse("alice" in LocalChatServer.getChannel(url, "bob").members)
        compose.onNodeWithText("Inbox list").assertExists()
    }
}
