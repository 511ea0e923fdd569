/*
 * Tests ChatViewModel against LocalChatServer. Before each test, the chat client starts in a fresh
 * temporary folder, alice signs in, and a channel with bob gets 25 messages, m1 to m25. A new view
 * model then loads that channel, and the main looper is idled before any assertion. The tests
 * cover the first page and paging back through MessageSearchCallback, a text send and a file send
 * with thumbnails, a send after alice has left the channel, and sends that are blank or made
 * before any channel is loaded. Server state is read back per user with
 * LocalChatServer.getChannel.
 */
package app.chat3

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.LocalChatServer
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.SendingStatus
import com.sendbird.android.message.UserMessage
import com.sendbird.android.message.ThumbnailSize
import com.sendbird.android.params.FileMessageCreateParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The conversation screen's view model: open a channel, page back, send, and a send that fails. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatConversationTest {
    /**
     * Gives each test its own folder, deleted afterwards, so no messages carry over between tests.
     */
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var channel: GroupChannel
    private lateinit var viewModel: ChatViewModel

    @Before
    fun setUp() {
        ChatTestChat.start(ApplicationProvider.getApplicationContext(), tmp.newFolder())
        ChatTestChat.signIn("alice")
        channel = ChatTestChat.channelWith("bob")
        (1..25).forEach { ChatTestChat.send(channel, "m$it") }
        viewModel = ChatViewModel()
        // Idling the main looper after loadChannel runs any work it posted there before the tests
        // read messagesFlow.
        viewModel.loadChannel(channel.url)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The shown messages' texts in list order, oldest first, as the assertions below rely on.
     */
    private fun texts() = viewModel.messagesFlow.value.map { it.message }

    @Test
    fun opensLatestPageThenPagesBackAndSends() {
        assertEquals(channel.url, viewModel.currentChannel.value!!.groupChannel.url)
        // The first page holds the newest 20 of the 25 messages: m6 to m25.
        assertEquals((6..25).map { "m$it" }, texts())
        val collection = viewModel.messageCollection!!
        assertTrue(collection.hasPrevious)

        // as the conversation screen does when the list reaches its top
        collection.loadPrevious(MessageSearchCallback(viewModel, 1))
        // A single loadPrevious prepends the remaining five, m1 to m5, so nothing earlier is left.
        assertEquals((1..25).map { "m$it" }, texts())
        assertFalse(collection.hasPrevious)

        // The text is trimmed before sending, so the list and the server both get "hello".
        viewModel.sendMessage("  hello  ", null)
        assertEquals("hello", texts().last())
        // A send that succeeds leaves nothing in pendingMessages.
        assertTrue(viewModel.pendingMessages.isEmpty())
        assertEquals("hello", LocalChatServer.getChannel(channel.url, "alice").messages.last().text)
    }

    @Test
    fun fileMessageIsUploadedWithThumbnails() {
        val png = tmp.newFile("photo.png")
        png.outputStream().use {
            android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }
        val params = FileMessageCreateParams().apply {
            file = png; fileName = "photo.png"; mimeType = "image/png"; fileSize = png.length().toInt()
            thumbnailSizes = listOf(ThumbnailSize(100, 100), ThumbnailSize(200, 200))
        }
        viewModel.currentChannel.value!!.groupChannel.sendFileMessage(params.copy(), FileMessageCallback(viewModel))

        val shown = viewModel.messagesFlow.value.last() as FileMessage
        assertEquals(SendingStatus.SUCCEEDED, shown.sendingStatus)
        // Thumbnails keep the 400x300 aspect ratio inside each requested box: 100x100 gives 100x75
        // and 200x200 gives 200x150.
        assertEquals(listOf(100 to 75, 200 to 150), shown.thumbnails.map { it.realWidth to it.realHeight })
    }

    @Test
    fun sendThatFailsStaysAsFailedPendingMessage() {
        // alice is removed from the channel on the server (as by another client)
        LocalChatServer.leave(channel.url, "alice")

        viewModel.sendMessage("lost", null)

        // A failed send stays pending with FAILED status and ERR_NOT_A_MEMBER, and it is still
        // shown in the list; bob's copy of the channel never gets it.
        val failed = viewModel.pendingMessages.single() as UserMessage
        assertEquals("lost", failed.message)
        assertEquals(SendingStatus.FAILED, failed.sendingStatus)
        assertEquals(SendbirdException.ERR_NOT_A_MEMBER, failed.errorCode)
        assertTrue(texts().contains("lost"))
        assertFalse(LocalChatServer.getChannel(channel.url, "bob").messages.any { it.text == "lost" })
    }

    @Test
    fun blankOrUninitializedSendsNothing() {
        // "   " trims to nothing, so no send is made; a view model with no loaded channel sends
        // nothing either, so the server still holds exactly 25 messages.
        viewModel.sendMessage("   ", null)
        val other = ChatViewModel()
        other.sendMessage("early", null)
        assertEquals(25, LocalChatServer.getChannel(channel.url, "alice").messages.size)
    }
}
