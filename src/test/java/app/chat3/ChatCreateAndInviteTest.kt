/*
 * Drives ChatViewModel through ProvisionStateCollector as if the forum API had already reported
 * the accounts, then checks both the view model's live data and the channel that LocalChatServer
 * stored. setUp gives each test a fresh server in its own temporary folder, signs alice in and
 * builds a new view model. Each emit is followed by idle(), and the view model's values are read
 * only after that.
 */
package app.chat3

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.api.SuccessState
import com.galnotro.chat_library.network.ResultsOf
import com.sendbird.android.internal.LocalChatServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Create a conversation and invite to one, from the point where the forum API has made the chat
 * accounts (ProvisionStateCollector gets its answer).
 */
@RunWith(RobolectricTestRunner::class)
class ChatCreateAndInviteTest {
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var viewModel: ChatViewModel

    @Before
    fun setUp() {
        ChatTestChat.start(ApplicationProvider.getApplicationContext(), tmp.newFolder())
        ChatTestChat.signIn("alice")
        viewModel = ChatViewModel()
    }

    /**
     * Runs every task queued on Robolectric's main looper, so work the view model queued there has
     * landed before the assertions read its values.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun createOpensOneDistinctChannelPerMemberSet() {
        val ids = listOf("alice", "bob")
        runBlocking { ProvisionStateCollector(viewModel, ids, 0).emit(SuccessState(ids)) }
        idle()
        // channelResult must hold a SuccessState whose data is the new channel's url as a String;
        // any other state makes the cast fail the test.
        val url = ((viewModel.channelResult.value as SuccessState).data as String)
        assertEquals(ResultsOf.Success(url), viewModel.channelCreationResult.value)
        assertEquals(setOf("alice", "bob"), LocalChatServer.getChannel(url, "alice").members)

        // A second emit for the same two members, after clearing the search, has to return the url
        // already made rather than a new channel.
        viewModel.clearSearch()
        runBlocking { ProvisionStateCollector(viewModel, listOf("alice", "bob"), 0).emit(SuccessState(ids)) }
        idle()
        assertEquals(url, (viewModel.channelResult.value as SuccessState).data)
    }

    @Test
    fun inviteAddsMembersAndReloadsTheChannel() {
        val channel = ChatTestChat.channelWith("bob")
        viewModel.loadChannel(channel.url)
        idle()

        val invited = listOf("carol", "dan")
        runBlocking { ProvisionStateCollector(viewModel, invited, 1).emit(SuccessState(invited)) }
        idle()

        assertEquals(setOf("alice", "bob", "carol", "dan"), LocalChatServer.getChannel(channel.url, "alice").members)
        // Reading the members through currentChannel, not the server, shows that the view model
        // reloaded the channel after the invite.
        assertEquals(listOf("alice", "bob", "carol", "dan"), viewModel.currentChannel.value!!.groupChannel.members.map { it.userId })
    }
}
