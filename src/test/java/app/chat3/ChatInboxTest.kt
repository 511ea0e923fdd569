/*
 * Checks the inbox's channel list against a server holding 23 channels that each have one message
 * from the other member, plus one channel with no messages. setUp builds the collection with the
 * query parameters the list uses and points its handler at the view model, so server events reach
 * groupChannels without another load. loadMore fetches a page through ChannelsLoadCallback and
 * drains the main looper, so the tests read the page only once its results are posted.
 */
package app.chat3

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.galnotro.chat_library.ui.elements.isMuted
import com.galnotro.chat_library.ui.elements.leaveChannel
import com.galnotro.chat_library.ui.elements.toggleMute
import com.galnotro.chat_library.ui.elements.transformLastMessage
import com.galnotro.chat_library.ui.screens.getGroupChannelTitle
import com.galnotro.chat_library.ui.viewmodels.ChannelCollectionHandler
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.query.GroupChannelListQueryOrder
import com.sendbird.android.channel.query.MyMemberStateFilter
import com.sendbird.android.params.GroupChannelCollectionCreateParams
import com.sendbird.android.params.GroupChannelListQueryParams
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

/** The inbox: paged channels with last message and unread count, live updates, mute and leave. */
@RunWith(RobolectricTestRunner::class)
class ChatInboxTest {
    @get:Rule val tmp = TemporaryFolder()
    /**
     * Channel urls in creation order: urls[n-1] belongs to user n, and the last one got the newest
     * message.
     */
    private val urls = ArrayList<String>()
    private lateinit var viewModel: ChatViewModel

    @Before
    fun setUp() {
        ChatTestChat.start(ApplicationProvider.getApplicationContext(), tmp.newFolder())
        ChatTestChat.signIn("alice")
        (1..23).forEach { n ->
            val channel = ChatTestChat.channelWith("user$n")
            urls.add(channel.url)
            ChatTestChat.sendFromOther("user$n", channel.url, "hi from $n")
        }
        ChatTestChat.channelWith("nobody")  // no message yet: not listed (includeEmpty = false)
        viewModel = ChatViewModel()
        // the collection as GroupChannelsList builds it once the chat is connected
        val params = GroupChannelListQueryParams(
            order = GroupChannelListQueryOrder.LATEST_LAST_MESSAGE,
            includeEmpty = false,
            myMemberStateFilter = MyMemberStateFilter.ALL,
            customTypesFilter = listOf(""),
        )
        val collection = SendbirdChat.createGroupChannelCollection(GroupChannelCollectionCreateParams(GroupChannel.createMyGroupChannelListQuery(params)))
        collection.groupChannelCollectionHandler = ChannelCollectionHandler(viewModel)
        viewModel.collection = collection
    }

    private fun loadMore() {
        viewModel.collection!!.loadMore(ChannelsLoadCallback(viewModel))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * single throws when the url is missing or listed twice, so each lookup also checks that the
     * channel appears exactly once.
     */
    private fun row(url: String) = viewModel.groupChannels.value.single { it.groupChannel.url == url }.groupChannel

    @Test
    fun pagesNewestFirstWithLastMessageAndUnread() {
        loadMore()
        val first = viewModel.groupChannels.value.map { it.groupChannel }
        // A page holds 20 channels here; 23 listed channels leave 3 for the second page.
        assertEquals(20, first.size)
        // Newest last message first: user23's channel was messaged last, so it heads the list.
        assertEquals(urls.last(), first.first().url)
        assertEquals("hi from 23", first.first().lastMessage!!.message)
        // Only the other members have written, so each row counts exactly one unread message.
        assertTrue(first.all { it.unreadMessageCount == 1 })
        assertTrue(viewModel.collection!!.hasMore)

        loadMore()
        // 23, not 24: the channel with no message stays out of the list even when everything has
        // been paged in.
        assertEquals(23, viewModel.groupChannels.value.size)
        assertFalse(viewModel.collection!!.hasMore)

        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        assertEquals("hi from 1", transformLastMessage(context, row(urls.first()).lastMessage))
        // The title comes from the other member's id looked up in the given name map, here user1
        // to Sam.
        assertEquals("Sam", getGroupChannelTitle(mapOf("user1" to "Sam"), row(urls.first())))
    }

    @Test
    fun newMessageMuteAndLeaveReachTheList() {
        loadMore()
        ChatTestChat.sendFromOther("user5", urls[4], "again")
        // The new message raises the row's unread count from 1 to 2 and replaces its last message,
        // with no reload in between.
        assertEquals(2, row(urls[4]).unreadMessageCount)
        assertEquals("again", row(urls[4]).lastMessage!!.message)

        row(urls[4]).toggleMute()
        assertTrue(row(urls[4]).isMuted())
        row(urls[4]).toggleMute()
        assertFalse(row(urls[4]).isMuted())

        row(urls[4]).leaveChannel()
        // Leaving the channel removes its row from groupChannels.
        assertFalse(viewModel.groupChannels.value.any { it.groupChannel.url == urls[4] })
    }

    @Test
    fun aPageThatFailsEndsTheLoading() {
        // as the inbox does when its last row shows and there is more: count the request, then load
        viewModel.isLoading.value = viewModel.requestCounter.incrementAndGet() > 0
        // Once disconnected, the page request fails, and the failure path still has to set
        // isLoading back to false.
        SendbirdChat.disconnect(null)  // the connection drops before the page comes
        loadMore()
        assertEquals(false, viewModel.isLoading.value)
    }
}
