/*
 * Runs the signed-in app from MainActivity to the New Message dialog, then drives four flows: a
 * one-to-one conversation, clearing the search, building a group and adding a third member, and
 * attaching a file. The resulting channels are checked in LocalChatServer. openNewMessage first
 * clears the chat token, connection, view-model search and channel, and the server. It then stores
 * the current event and starts MainActivity. It waits for the chat user to connect before
 * navigating to Messages and the "+" button. The settle, shown and route helpers poll the UI
 * without failing early. PickedFile is the content provider the attach flow reads from, and it
 * records which thread each read ran on.
 */
package com.galnotro.chat_library.ui.screens

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.chat2.ChatProvider
import app.chat3.ChatViewModel
import app.chat3.ChatViewModel2
import app.chat3.ViewModelHelper
import app.core.EventPrefs
import app.core.EventStore
import app.core.userPreferencesStore
import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.forumevents.SignedIn
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import com.sendbird.android.SendbirdChat
import com.sendbird.android.internal.LocalChatServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** From the app's start, Home → Messages → "+" (New Message): a one-to-one conversation, and a new group. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class NewConversationTest {
    @get:Rule val compose = SignedIn.composeRule()
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var main: MainActivity
    /**
     * Server user ids of the people picked by name below; channel memberships are compared against
     * these.
     */
    private val jonas = "0015g00000Ab2QrAAJ"
    private val mei = "0015g00000Ab3KpAAJ"
    private val rafael = "0015g00000Ab4LmAAJ"

    /**
     * Each poll waits for Compose to go idle and then checks done. UI work and the condition are
     * retried together until SignedIn.waitUntil stops.
     */
    private fun settle(done: () -> Boolean) = SignedIn.waitUntil { compose.waitForIdle(); done() }
    /**
     * Returns true for one or more matching nodes and false for none without failing, so it can be
     * polled inside settle.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    /**
     * Null until the nav controller has a back stack entry.
     */
    private fun route() = main.navController.currentBackStackEntry?.destination?.route
    /**
     * onNode needs exactly one match, so this assumes a single text field is on screen.
     */
    private fun search(text: String) = compose.onNode(hasSetTextAction()).performTextReplacement(text)
    private fun openedChannel(): String {
        // The route is the pattern; the actual channel url is read from the entry's arguments
        // below.
        settle { route() == "chat/{channel_url}" }
        return main.navController.currentBackStackEntry!!.arguments!!.getString("channel_url")!!
    }

    @Before
    fun openNewMessage() {
        // No chat token, connection or search an earlier test left is reused.
        runBlocking { CurrentUserManagement.clearAll() }
        // commit writes synchronously, so the token is gone before asUser runs.
        ChatProvider.preferences().edit().remove("sendbirdToken").commit()
        SignedIn.asUser()
        SendbirdChat.disconnect(null)
        // Runs callbacks the disconnect queued on the main looper before the view-model flags are
        // reset.
        shadowOf(Looper.getMainLooper()).idle()
        (ViewModelHelper.createViewModel(ChatViewModel2::class.java) as ChatViewModel2).isSendbirdConnected.value = false
        (ViewModelHelper.createViewModel(ChatViewModel::class.java) as ChatViewModel).apply { clearSearch(); currentChannel.value = null }
        LocalChatServer.reset()
        // A new storage folder per test after the reset, so no channels carry over.
        LocalChatServer.storageDir = tmp.newFolder()
        // The forum's event is the current one, as choosing it on the events list stores it.
        EventStore.storeEvent(runBlocking { ConnectivityClient.apiService.getEvent("a0E5g000001GfsAAE").body()!! })
        main = SignedIn.startMain(compose)
        // Connecting happens after the activity starts, so this waits up to 30 seconds for the
        // signed-in user id.
        compose.waitUntil(30_000) { SendbirdChat.currentUser?.userId == SignedIn.USER }
        settle { shown("Messages") }
        // "Messages" can match more than one node; the first is clicked.
        compose.onAllNodesWithText("Messages").onFirst().performClick()
        settle { route() == "messages" }
        // the inbox's "+" (an icon alone)
        compose.onNode(hasClickAction() and !isSelectable() and !hasText("", substring = true)).performClick()
        settle { shown("New Message") }
    }

    /** Picks Jonas in the dialog's search and waits for the empty conversation it opens; gives its url. */
    private fun openTheConversationWithJonas(): String {
        // A partial name; the dialog's results are expected to include Jonas Lindqvist.
        search("Jon")
        settle { shown("Jonas Lindqvist") }
        compose.onNodeWithText("Jonas Lindqvist").performClick()
        val url = openedChannel()
        settle { shown("There are no messages yet") }
        return url
    }

    @After
    fun noCurrentEvent() {
        // Resets the stored event preferences to their defaults, so the event stored in
        // openNewMessage does not carry into the next test.
        runBlocking { RuntimeEnvironment.getApplication().userPreferencesStore.updateData { EventPrefs.getDefaultInstance() } }
    }

    @Test
    fun aParticipantOpensTheConversationWithThem() {
        val url = openTheConversationWithJonas()
        // Exactly two members: the signed-in user and Jonas.
        assertEquals(setOf(SignedIn.USER, jonas), LocalChatServer.getChannel(url, SignedIn.USER).members)
        settle { shown("Jonas Lindqvist") }

        // Back shows the dialog afresh; it does not open the conversation again.
        main.onBackPressedDispatcher.onBackPressed()
        // Back ends on the create-conversation route with the dialog's empty-search prompt, not on
        // a second chat.
        settle { route() == "createconversationgroup" && shown("Search for a recipient") }
    }

    @Test
    fun clearingTheSearchEmptiesTheResults() {
        search("Jon")
        settle { shown("Jonas Lindqvist") }
        // the field's clear action (an icon alone, beside the field)
        compose.onNode(hasClickAction() and !hasText("", substring = true) and hasAnySibling(hasSetTextAction())).performClick()
        settle { shown("Search for a recipient") && !shown("Jonas Lindqvist") }
    }

    @Test
    fun aGroupOfTwoShowsThemInItsDetailsAndTakesAThird() {
        compose.onNodeWithText("New Group").performClick()
        settle { shown("New Group Chat") }
        // Each pass searches one name, waits for it, and toggles the only toggleable row on
        // screen; onNode fails if there are more.
        for ((query, name) in listOf("Jonas" to "Jonas Lindqvist", "Mei" to "Mei Tanaka")) {
            search(query)
            settle { shown(name) }
            compose.onNode(isToggleable()).performClick()
        }
        compose.onNodeWithText("Create group chat").performClick()
        val url = openedChannel()
        assertEquals(setOf(SignedIn.USER, jonas, mei), LocalChatServer.getChannel(url, SignedIn.USER).members)

        // The conversation's header opens the group's details.
        settle { shown("3 members") }
        compose.onNodeWithText("3 members").performClick()
        // The details show the other two members joined by ", ".
        settle { route() == "group_details" && shown("Jonas Lindqvist, Mei Tanaka") && shown("Mei Tanaka") }

        compose.onNodeWithText("Add members").performClick()
        settle { route() == "invitetoconversation" }
        search("Rafa")
        settle { shown("Rafael Duarte") }
        compose.onNode(isToggleable()).performClick()
        // "Invite to group" matches more than one node; the last one is clicked.
        compose.onAllNodesWithText("Invite to group").onLast().performClick()
        settle { route() == "group_details" && shown("Jonas Lindqvist, Mei Tanaka, Rafael Duarte") && shown("4 members") }
        // Four members after the invite: the user and the three picked.
        assertEquals(setOf(SignedIn.USER, jonas, mei, rafael), LocalChatServer.getChannel(url, SignedIn.USER).members)
    }

    @Test
    fun anAttachedFileIsCopiedOffTheMainThread() {
        val url = openTheConversationWithJonas()
        // Set before the provider is registered, since PickedFile reads it on each query and open.
        PickedFile.file = tmp.newFile("notes.txt").apply { writeText("agenda notes") }
        Robolectric.setupContentProvider(PickedFile::class.java, PickedFile.AUTHORITY)

        // the input row's attach button (an icon alone, the first beside the message field)
        compose.onAllNodes(hasClickAction() and !hasText("", substring = true) and hasAnySibling(hasSetTextAction())).onFirst().performClick()
        // Takes started activities one by one until it reaches the GET_CONTENT pick, dropping
        // earlier ones. If none is found, the sequence ends at null and first throws.
        val pick = generateSequence { shadowOf(main).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_GET_CONTENT }
        // Answers the pick with a content uri under PickedFile's authority; the provider serves
        // the same file whatever the path.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://${PickedFile.AUTHORITY}/notes.txt")))

        // Waits until the channel holds a message whose file is named notes.txt.
        settle { LocalChatServer.getChannel(url, SignedIn.USER).messages.any { it.file?.name == "notes.txt" } }
        // Exactly one read of the file, and it did not run on the main looper.
        assertEquals(listOf(false), PickedFile.readOnMain)
    }
}

/** The picker's provider: one file, noting for each read whether it ran on the main thread. */
class PickedFile : ContentProvider() {
    /**
     * Shared between the test and the provider instance Robolectric creates.
     */
    companion object {
        const val AUTHORITY = "test.pickedfile"
        /**
         * Must be set before the provider is queried or opened, or lateinit access throws.
         */
        lateinit var file: File
        val readOnMain = ArrayList<Boolean>()
    }
    override fun onCreate() = true
    override fun getType(uri: Uri) = "text/plain"
    /**
     * Ignores projection, selection and order, and always returns one row with the file's display
     * name and size in bytes.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>(file.name, file.length())) }
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        // Records true when the read runs on the main looper.
        readOnMain.add(Looper.myLooper() == Looper.getMainLooper())
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }
    /**
     * Writes are not supported: insert gives null, and delete and update report 0 rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
