/*
 * Shows one group chat channel and wires the screen's remembered state to the chat view model's
 * flows and to the chat SDK. Side effects keyed on state drive the work: the channel loads when
 * channelUrl changes, older pages load when the list is scrolled up at the top, a picked file is
 * copied to the cache and sent, and the list jumps to the newest message when the events flow
 * emits. Participants are cross-checked against the loaded channel's members. The resulting user
 * lists feed the header title, the subtitle, the avatars, the details navigation and the meeting
 * request callback. The header row switches between the channel header and a search bar, and
 * search results replace the messages flow until the bar is closed.
 */
package com.galnotro.chat_library.ui.screens

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chat2.ChatProvider
import app.chat3.ChatViewModel
import app.chat3.FileMessageCallback
import app.chat3.ViewModelHelper
import com.galnotro.chat_library.ui.elements.AvatarSize
import com.galnotro.chat_library.ui.elements.AvatarStack
import com.galnotro.chat_library.ui.elements.ChannelHeader
import com.galnotro.chat_library.ui.elements.ChatSearchBar
import com.galnotro.chat_library.ui.elements.ColorStyle
import com.galnotro.chat_library.ui.elements.SquareStackItemData
import com.sendbird.android.SendbirdChat
import com.sendbird.android.params.MessageSearchQueryParams
import com.sendbird.android.query.MessageSearchQuery
import com.sendbird.android.message.ThumbnailSize
import com.sendbird.android.params.FileMessageCreateParams
import com.galnotro.chat_library.ui.elements.ChatInputText
import com.galnotro.forumevents.R
import com.galnotro.models_library.Participant
import app.chat2.FileResult
import timber.log.Timber
import com.galnotro.chat_library.ui.theme.WEFTheme
import app.chat3.MessageSearchCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Formats an epoch time in milliseconds for display in the system default time zone. A message
 * from today gives e.g. "Today at 14:05", and any other day gives e.g. "03 Mar at 09:30". No year
 * is shown, so the same day and month in different years format alike. The month abbreviation
 * follows the default locale, because the pattern is built without one.
 */
fun getMessageDate(epochTime: Long): String {
    val instant = Instant.ofEpochMilli(epochTime)
    val zonedDateTime = instant.atZone(ZoneId.systemDefault())
    val today = LocalDate.now()

    // Both sides are calendar dates in the system default zone, so a message sent at 23:59
    // yesterday is not "Today".
    return if (zonedDateTime.toLocalDate() == today) {
        // If the message was sent today, show "Today" and the time
        "Today at ${zonedDateTime.format(DateTimeFormatter.ofPattern("HH:mm"))}"
    } else {
        // Otherwise, show the full date (day month abbreviation) and the time
        zonedDateTime.format(DateTimeFormatter.ofPattern("dd MMM 'at' HH:mm"))
    }
}

/**
 * The caller supplies the channel to open, an optional event id, its own meeting request
 * permission and the callback that receives the other members when a meeting request is made.
 */
@Composable
fun GroupConversationScreen(
    channelUrl: String,
    currentEventId: String? = null,
    ownMeetingRequestPermission: Boolean,
    triggerMeetingRequest: (List<Participant>) -> Unit,
) {
    // The result of createViewModel is cast to ChatViewModel, and currentEventId is written onto
    // it on every recomposition.
    val groupChannelViewModel = ViewModelHelper.createViewModel(ChatViewModel::class.java) as ChatViewModel
    var searchEnabled by remember { mutableStateOf(false) }
    var searchText by remember { mutableStateOf("") }
    groupChannelViewModel.currentEventId = currentEventId

    // Set by the date icon button and cleared again by the last effect of the screen, after the
    // meeting request callback has run.
    var createMeetingRequest by remember { mutableStateOf(false) }
    var hasMeetingRequestPermission by remember { mutableStateOf(false) }

    val participants by groupChannelViewModel.participantsFlow.collectAsState()

    // Maps participant id to name for the channel title, and is rebuilt from participants in the
    // effect below.
    var userMap by remember { mutableStateOf<Map<String, String>>(emptyMap()) }
    var listOfUsers by remember { mutableStateOf<List<Participant>>(emptyList()) }
    // The channel members other than the signed-in user. The subtitle, the avatars, the details
    // route and the meeting request all depend on this list.
    var listOfUserNOTme by remember { mutableStateOf<List<Participant>>(emptyList()) }

    val messages by groupChannelViewModel.messagesFlow.collectAsState()
    val lazyListState = rememberLazyListState()
    // True only while item 0 is the first visible row, which means the list is at its oldest
    // loaded message.
    val firstVisibleItem by remember { derivedStateOf { lazyListState.firstVisibleItemIndex == 0 } }

    // Track the previous scroll offset
    val previousScrollOffset = remember { mutableIntStateOf(0) }

    // Check for scroll direction by comparing the current scroll offset with the previous one
    val isScrollingUp by remember {
        // Comparing against the stored offset and then overwriting it makes each read compare
        // against the previous read. For example, offsets of 120 and then 80 give true and store
        // 80.
        derivedStateOf {
            val currentScrollOffset = lazyListState.firstVisibleItemScrollOffset
            val scrollingUp = currentScrollOffset < previousScrollOffset.intValue
            previousScrollOffset.intValue = currentScrollOffset
            scrollingUp
        }
    }

    // Load older messages when the first item is visible and the list is scrolled upwards
    LaunchedEffect(firstVisibleItem, isScrollingUp) {
        // The effect restarts whenever either key changes, but it loads only when both are true.
        // Loading stops once the collection reports no earlier page.
        if (firstVisibleItem && isScrollingUp) {
            groupChannelViewModel.messageCollection?.let { messageCollection ->
                if (!messageCollection.hasPrevious) return@let
                // The same callback type is built with 0 for search results in the search bar, and
                // with 1 here for the previous page.
                val prevMessageListQueryHandler = MessageSearchCallback(groupChannelViewModel, 1)
                Timber.i(">> $messageCollection::loadPrevious(). hasPrevious: ${messageCollection.hasPrevious}")
                messageCollection.loadPrevious(prevMessageListQueryHandler)
            }
        }
    }

    // Each entry is a composable that takes a (String) -> Unit handler. The list is rebuilt
    // whenever hasMeetingRequestPermission changes.
    var actionButtons by remember { mutableStateOf<List<@Composable ((String) -> Unit) -> Unit>>(emptyList()) }
    val meetingRequestList by groupChannelViewModel.agendaItems.collectAsState()
    val isPartOfEvent by groupChannelViewModel.isPartOfEvent.collectAsState()
    val context = LocalContext.current

    var selectedUri by remember { mutableStateOf<Uri?>(null) }

    // GetContent hands back null when the picker is cancelled, and the upload effect ignores a
    // null Uri.
    val filePickerLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        selectedUri = uri
    }

    // Read from the current back stack entry on each recomposition. The effect below reacts only
    // when the value changes, and a non-null reason closes the search bar.
    val reason = ChatProvider.getNavController().currentBackStackEntry?.savedStateHandle?.get<String>("reason")

    LaunchedEffect(reason) {
        if (reason != null) {
            Timber.i("Came back because: $reason")
            searchEnabled = false
        }
    }

    // Keyed on the picked Uri. Picking the same Uri again leaves the key unchanged, so no new
    // upload starts.
    LaunchedEffect(selectedUri) {
        selectedUri?.let { fileUri ->
            suspend fun uploadFile(
                context: Context,
                channelUrl: String,
                fileUri: Uri,
                thumbnailSizes: List<ThumbnailSize> = listOf(ThumbnailSize(100, 100), ThumbnailSize(200, 200))
            ) {
                // Declared outside the try block so that the finally block can close whichever
                // streams were opened. The cursor is closed separately by use.
                var inputStream: FileInputStream? = null
                var outputStream: FileOutputStream? = null

                // The query and the copy run on the IO dispatcher; the send below runs back on the main thread.
                val uploadableFileInfo = withContext(Dispatchers.IO) { try {
                    // The use block yields the FileResult, or null when the query gives no cursor
                    // or no rows.
                    context.contentResolver.query(fileUri, null, null, null, null).use { cursor ->
                        // Get the MIME type of the file
                        val fileMimeType = context.contentResolver.getType(fileUri)
                        // The MIME type is read before the null check, so it comes from the
                        // resolver whatever the cursor holds.
                        if (cursor == null) return@use null

                        // Query to get file name and size
                        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        // getColumnIndex returns -1 for a missing column, and a read with that
                        // index throws into the catch below, which yields null.
                        val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                        if (!cursor.moveToFirst()) return@use null

                        var fileName: String? = cursor.getString(nameIndex)
                        // The reported size is narrowed to Int, so a file larger than
                        // Int.MAX_VALUE bytes gives a wrapped value.
                        val fileSize = cursor.getLong(sizeIndex).toInt()

                        // Generate a temporary name if fileName is null or empty
                        if (fileName.isNullOrEmpty()) {
                            // For content Uris the extension comes from the resolver's MIME type,
                            // falling back to the Uri text. Other schemes use the Uri text
                            // directly.
                            val fileExtension = if (fileUri.scheme == ContentResolver.SCHEME_CONTENT) {
                                val mimeType = context.contentResolver.getType(fileUri)
                                mimeType?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
                                    ?: MimeTypeMap.getFileExtensionFromUrl(fileUri.toString()) // Fallback
                            } else {
                                MimeTypeMap.getFileExtensionFromUrl(fileUri.toString()) // Get extension from the file path
                            }

                            // Generate a temp file name based on the URI hash and the extension
                            val uriHash = fileUri.hashCode()
                            // For example, a hash of -42 and the extension "pdf" give
                            // "Temp_-42.pdf". A null extension is written as the text "null".
                            fileName = "Temp_$uriHash.$fileExtension"
                        }

                        // Create a temporary file in the cache directory
                        val tempFile = File(context.cacheDir, File(fileName!!).name)
                        // File(fileName).name has already dropped any directory parts, so
                        // "../a/x.txt" becomes "x.txt". A name that still resolves outside the
                        // cache directory, such as "..", throws here and ends in the catch block
                        // with null.
                        if (!tempFile.canonicalPath.startsWith(context.cacheDir.canonicalPath + File.separator)) {
                            throw IllegalArgumentException("Invalid file name.")
                        }
                        // A null descriptor from openFileDescriptor makes this constructor throw,
                        // and the catch block turns that into null.
                        val input = FileInputStream(
                            context.contentResolver.openFileDescriptor(fileUri, "r")?.fileDescriptor
                        )
                        // Stored in the outer variables so that the finally block closes both
                        // streams on success and on failure alike.
                        inputStream = input
                        val output = FileOutputStream(tempFile)
                        outputStream = output

                        // Buffer to read data from the input stream
                        val buffer = ByteArray(1024)
                        var bytesRead: Int
                        // Copies in chunks of 1024 bytes until read returns -1 at the end of the
                        // stream, writing only the bytes read each time.
                        while (input.read(buffer).also { bytesRead = it } != -1) {
                            output.write(buffer, 0, bytesRead)
                        }

                        // Built with the cached copy, the size from the cursor, the resolver MIME
                        // type and the original or generated name.
                        FileResult(tempFile, fileSize, fileMimeType, fileName!!)
                    }
                } catch (e: Exception) {
                    // Any exception, including the invalid name check, is logged and yields null,
                    // so nothing is sent for that file.
                    e.printStackTrace()
                    Log.e(e.localizedMessage, "File not found.")
                    null
                } finally {
                    inputStream?.close()
                    outputStream?.close()
                } }

                // Sending is skipped entirely when the copy failed.
                if (uploadableFileInfo != null) {
                    val uploadParams =
                        FileMessageCreateParams().apply {
                            file = uploadableFileInfo.file
                            fileName = uploadableFileInfo.name
                            fileSize = uploadableFileInfo.size
                            // The this qualifier is needed because inside apply the bare name
                            // refers to the function parameter, which is a val and cannot be
                            // assigned.
                            this.thumbnailSizes = thumbnailSizes
                            mimeType = uploadableFileInfo.mime
                        }

                    // The message is sent only when a channel is loaded. Results reach the view
                    // model through FileMessageCallback.
                    groupChannelViewModel.currentChannel.value?.groupChannel?.let { groupChannel ->
                        val fileMessageHandler = FileMessageCallback(groupChannelViewModel)
                        val sendParams = uploadParams.copy()
                        groupChannel.sendFileMessage(
                            sendParams,
                            fileMessageHandler
                        )
                    }
                    // Runs straight after the send call returns, not after its callback. When
                    // newer pages exist, the collection reloads with Long.MAX_VALUE, the same call
                    // that closing search makes.
                    groupChannelViewModel.messageCollection?.let { messageCollection ->
                        if (!messageCollection.isInitialized) {
                            Timber.e("Collection is not initialized.")
                            return@let
                        }
                        if (messageCollection.hasNext) {
                            groupChannelViewModel.loadCollection(Long.MAX_VALUE)
                        }
                    }
                }
            }
            // Called within the same effect, so a new Uri cancels an unfinished upload at its next
            // suspension point.
            uploadFile(context, channelUrl, fileUri)
        }
    }

    // Loads the channel on first composition and again whenever channelUrl changes.
    LaunchedEffect(channelUrl) {
        groupChannelViewModel.loadChannel(channelUrl)
    }

    // Starts at 0, and each new value from events restarts the scroll effect below.
    val messageCount by groupChannelViewModel.events.collectAsState(0)

    // Uses the messages value current when the effect starts. Five messages scroll to index 4, and
    // an empty list scrolls to 0.
    LaunchedEffect(messageCount) {
        // Scroll to the last message
        lazyListState.scrollToItem(
            if (messages.size - 1 < 0) {
                0
            } else {
                messages.size - 1
            }
        )
    }

    // Re-runs when participants change or when the channel value read during composition changes,
    // so that membership is re-checked once the channel arrives.
    LaunchedEffect(participants, groupChannelViewModel.currentChannel.value) {
        if (participants.isNotEmpty()) {
            // Only participants who are current channel members are kept. With no channel loaded,
            // the result is empty until the channel loads and this runs again.
            listOfUsers = participants.filter { participant ->
                groupChannelViewModel.currentChannel.value?.groupChannel?.members?.any { it.userId == participant.id }
                    ?: false
            }
            // Drops the signed-in user, so a two-person chat leaves one entry.
            listOfUserNOTme = listOfUsers.filter { participant ->
                participant.id != SendbirdChat.currentUser?.userId
            }
        }
        // Rebuilt even when participants is empty. Participants without a name are skipped, and
        // for a duplicate id the last entry wins.
        userMap = participants.filter { it.name != null }.associate { it.id to it.name!! }
    }

    // Meeting requests are only allowed in chats with at most two members
    LaunchedEffect(isPartOfEvent) {
        // The elvis operator binds tighter than <=, so this is (size ?: 0) <= 2. A missing channel
        // counts as 0 and passes, while 3 members fail. Only isPartOfEvent is a key, so later
        // member or permission changes do not recompute this.
        hasMeetingRequestPermission =
            if (isPartOfEvent && ownMeetingRequestPermission) {
                val channel = groupChannelViewModel.currentChannel.value?.groupChannel
                (channel?.members?.size ?: 0 <= 2)
            } else {
                false
            }
    }

    LaunchedEffect(hasMeetingRequestPermission) {
        // Gives one date icon button when permitted and an empty list otherwise.
        actionButtons =
            buildList<@Composable ((String) -> Unit) -> Unit> {
                if (hasMeetingRequestPermission) {
                    add {
                        // Only sets the flag. The callback itself runs in the effect at the end of
                        // the screen.
                        IconButton(onClick = { createMeetingRequest = true }) {
                            Icon(Icons.Default.DateRange, contentDescription = null)
                        }
                    }
                }
            }
    }

    // Stacks the header row, the message area, which takes the remaining height, and the input
    // field. imePadding keeps the input above the keyboard.
    Column(
        modifier = Modifier
            .background(WEFTheme.colors.background)
            .statusBarsPadding()
            .fillMaxSize()
            .imePadding()
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(20.dp)
                .background(WEFTheme.colors.background),
            verticalAlignment = Alignment.CenterVertically
        ) {

            if (searchEnabled) {
                // Each query change clears the shown messages and starts a fresh search limited to
                // this channel. It returns the first 20 results ordered by TIMESTAMP. onClose
                // reloads the collection to bring back the normal list.
                ChatSearchBar(
                    query = "",
                    modifier = Modifier.padding(8.dp),
                    active = true,
                    onClose = { groupChannelViewModel.loadCollection(Long.MAX_VALUE) },
                    onQueryChange = { text ->
                        searchText = text
                        groupChannelViewModel.messagesFlow.value = emptyList()
                        val searchParams = MessageSearchQueryParams(text)
                        searchParams.order = MessageSearchQuery.Order.TIMESTAMP
                        searchParams.limit = 20
                        searchParams.channelUrl = groupChannelViewModel.currentChannel.value?.groupChannel?.url!!
                        val query = SendbirdChat.createMessageSearchQuery(searchParams)
                        val searchHandler = MessageSearchCallback(groupChannelViewModel, 0)
                        query.next(searchHandler)
                    }
                )
            } else {
                // The header and a transparent overlay share this box, so a tap anywhere on the
                // header opens the details screen.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(WEFTheme.colors.background)
                        .padding(end = 10.dp)
                ) {
                    val groupChannel = groupChannelViewModel.currentChannel.value?.groupChannel
                    if (groupChannel != null) {
                        // Built from the participant names in userMap and the loaded channel.
                        val groupChannelTitle = getGroupChannelTitle(userMap, groupChannel)
                        // Shown only with more than one other member. For example, 3 others give a
                        // listOfUsers size of 4, shown as "4 members".
                        val subtitle = if (listOfUserNOTme.size > 1) {
                            "${listOfUsers.size} ${stringResource(R.string.members)}"
                        } else {
                            null
                        }
                        ChannelHeader(
                            title = groupChannelTitle,
                            style = WEFTheme.typography.title,
                            icon = null,
                            subtitle = subtitle,
                            leadingContent = {
                                val avatars = listOfUserNOTme.map { participant ->
                                    SquareStackItemData(participant.photoUrl ?: "", participant.getInitials())
                                }
                                AvatarStack(
                                    avatars,
                                    AvatarSize.Medium,
                                    placeholder = R.drawable.participant_empty,
                                    colorStyle = ColorStyle.Accent
                                )
                            }
                        )
                    }
                    // Transparent overlay that opens the chat details
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .clickable {
                                // Uses the same threshold as the subtitle: a chat with one other
                                // member opens chat_details, and larger groups open group_details.
                                if (listOfUserNOTme.size > 1) {
                                    ChatProvider.getNavController().navigate("group_details")
                                } else {
                                    ChatProvider.getNavController().navigate("chat_details")
                                }
                            }
                            .background(Color.Transparent)
                    )
                }
            }
        }

        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            // The empty state also appears while a new search has cleared the messages and no
            // results have arrived yet.
            if (messages.isEmpty()) {

                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        painterResource(R.drawable.icon_50_empty_state_messages),
                        contentDescription = null,
                        tint = WEFTheme.colors.textSecondary
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    Text(
                        stringResource(R.string.there_are_no_messages),
                        color = WEFTheme.colors.textSecondary,
                        style = WEFTheme.typography.body
                    )
                }

            } else {

                // Rows are keyed by messageId, so rows keep their state when older pages are
                // inserted above them.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize(),
                    state = lazyListState
                ) {
                    // Each row shows one message with its sender, as IndexedItemContent lays it out
                    itemsIndexed(
                        items = messages,
                        key = { _, message -> message.messageId }
                    ) { index, message ->
                        IndexedItemContent(messages, remember(listOfUsers) { mutableStateOf(listOfUsers) }, rememberUpdatedState(messages), rememberUpdatedState(meetingRequestList))(this, index)
                    }
                }

            }
        }

        var input by remember { mutableStateOf("") }

        // Message input field at the bottom
        ChatInputText(
            onSend = { messageText ->
                groupChannelViewModel.sendMessage(messageText, null)
                // Clear the input field after sending
                input = ""
            },
            onAttach = { filePickerLauncher.launch("*/*") },
            actionButtons = actionButtons
        )
    }

    // Passes a copy of the other members, then resets the flag. The next tap can then flip the key
    // from false to true again and fire once more.
    LaunchedEffect(createMeetingRequest) {
        if (createMeetingRequest) {
            triggerMeetingRequest(listOfUserNOTme.toList())
            createMeetingRequest = false
        }
    }

}
