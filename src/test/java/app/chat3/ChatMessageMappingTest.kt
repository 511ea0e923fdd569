/*
 * Sends messages through the SDK into a channel shared by alice and bob, maps each returned
 * message with toWEFMessage, and checks which wrapper type it yields and one field of it. Link
 * messages are told apart by their custom type, with their details as JSON in data. Meeting and
 * business-card messages are told apart by the meta array "type". A meta type that matches none of
 * these comes out as a plain user message.
 */
package app.chat3

import androidx.test.core.app.ApplicationProvider
import com.galnotro.chat_library.ui.WEFMessageWrapper
import com.galnotro.chat_library.ui.toWEFMessage
import com.sendbird.android.message.FileMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** toWEFMessage on messages as the chat server hands them back: link types, meta types, files. */
@RunWith(RobolectricTestRunner::class)
class ChatMessageMappingTest {
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var channel: com.sendbird.android.channel.GroupChannel

    @Before
    fun setUp() {
        ChatTestChat.start(ApplicationProvider.getApplicationContext(), tmp.newFolder())
        ChatTestChat.signIn("alice")
        channel = ChatTestChat.channelWith("bob")
    }

    @Test
    fun linksMapByCustomTypeAndMeetingsAndCardsByMeta() {
        // The text is empty: everything the Event wrapper shows comes from the data's "object".
        val event = ChatTestChat.send(channel, "", "toplink/event",
            """{"object":{"id":"e1","mobilePhotoURL":"p","startDate":"2025-01-20","endDate":"2025-01-24","city":"Davos","country":"CH","name":"Annual Meeting"}}""")
        val person = ChatTestChat.send(channel, "", "toplink/user",
            """{"object":{"id":"u9","photoUrl":"","thumbnailUrl":"","organizationName":"Org","positionTitle":"Lead","fullName":"Sam Lee"}}""")
        val project = ChatTestChat.send(channel, "", "toplink/project",
            """{"object":{"id":"p1","title":"Water","photoUrl":"","isForumProject":true,"tags":"","organizers":""}}""")
        val meeting = ChatTestChat.send(channel, "You have one meeting request", meta = mapOf("type" to "meeting-invitation", "id" to "m42"))
        val card = ChatTestChat.send(channel, "card please", meta = mapOf("type" to "businessCardRequest", "businessCardRequestSenderId" to "alice"))
        // "something-else" matches no known meta type, so this message is expected to fall through
        // to User.
        val plain = ChatTestChat.send(channel, "hello", meta = mapOf("type" to "something-else"))

        assertEquals("Annual Meeting", (event.toWEFMessage() as WEFMessageWrapper.Event).eventMessage.name)
        assertEquals("Sam Lee", (person.toWEFMessage() as WEFMessageWrapper.Person).personMessage.fullName)
        assertEquals("Water", (project.toWEFMessage() as WEFMessageWrapper.ForumProject).forumProjectMessage.title)
        assertEquals("m42", (meeting.toWEFMessage() as WEFMessageWrapper.Meeting).customMessage.meetingId)
        val request = (card.toWEFMessage() as WEFMessageWrapper.BusinessCard).businessCardMessage
        assertEquals("alice", request.businessCardRequestSenderId)
        // The request never set a receiver id, so the mapped card carries an empty string in its
        // place.
        assertEquals("", request.businessCardRequestReceiverId)
        assertEquals("hello", (plain.toWEFMessage() as WEFMessageWrapper.User).userMessage.message)
    }

    @Test
    fun fileMessagesMapToFile() {
        val file = tmp.newFile("notes.txt").apply { writeText("agenda") }
        var sent: FileMessage? = null
        val params = com.sendbird.android.params.FileMessageCreateParams().apply {
            this.file = file; fileName = "notes.txt"; mimeType = "text/plain"
        }
        // sent!! on the next line needs this callback to have run before sendFileMessage returns.
        channel.sendFileMessage(params) { message, _ -> sent = message }
        val wrapped = sent!!.toWEFMessage()
        assertTrue(wrapped is WEFMessageWrapper.File)
        assertEquals("notes.txt", (wrapped as WEFMessageWrapper.File).fileMessage.name)
    }
}
