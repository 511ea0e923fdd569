/*
 * Renders one swipeable inbox row for a Sendbird group channel and turns the channel's last
 * message into preview and time text. InboxChatRow reads values from the channel and passes them
 * to InboxChatRowUI. InboxChatRowUI draws a mute and delete action strip under a white foreground
 * row; dragging the row left reveals the strip. The horizontal offset is local state, but it is
 * also set fully open or shut whenever the caller's isRevealed flag changes, so whoever receives
 * onExpanded and onCollapsed can control which row is open. formatDateFromEpoch and
 * transformLastMessage are plain helpers for the time label and the preview line.
 */
package com.galnotro.chat_library.ui.elements

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galnotro.chat_library.ui.WEFMessageWrapper
import com.galnotro.chat_library.ui.toWEFMessage
import com.galnotro.forumevents.R
import com.galnotro.models_library.Participant
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.message.BaseMessage
import com.galnotro.chat_library.ui.theme.chatColors
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/**
 * Derives the display values from the channel and always starts the row closed by passing
 * startOffsetX 0.
 */
@Composable
fun InboxChatRow(
    channel: GroupChannel,
    participants: List<Participant>,
    channelName: String,
    isRevealed: Boolean,
    onExpanded: () -> Unit = {},
    onCollapsed: () -> Unit = {},
    onChatClick: () -> Unit = {},
) {
    InboxChatRowUI(
        isRevealed = isRevealed,
        channel = channel,
        channelName = channelName,
        startOffsetX = 0f,
        participants = participants,
        date = remember {
            // The formatter is remembered without keys, so one instance is reused while this row
            // stays in composition. Locale.ROOT keeps the output independent of the device locale,
            // and "hh" is a 12-hour field. A channel with no last message formats timestamp 0.
            SimpleDateFormat(
                "hh:mm", Locale.ROOT
            )
        }.format(Date((channel.lastMessage?.createdAt ?: 0L) * 1000)),
        notificationCount = channel.unreadMessageCount,
        lastMessage = transformLastMessage(LocalContext.current, channel.lastMessage),
        onChatClick = onChatClick,
        onCollapsed = onCollapsed,
        onExpanded = onExpanded,
    )
}

/**
 * Two layers share one Box. The action Row is drawn first and the drag Box on top of it, and
 * offsetX moves only the top layer to uncover the actions. channel may be null, as in the preview;
 * then mute shows its default label and both actions only close the row.
 */
@Composable
private fun InboxChatRowUI(
    isRevealed: Boolean,
    date: String,
    lastMessage: String,
    notificationCount: Int,
    startOffsetX: Float = 0f,
    channel: GroupChannel?,
    channelName: String,
    participants: List<Participant> = emptyList(),
    onExpanded: () -> Unit = {},
    onCollapsed: () -> Unit = {},
    onChatClick: () -> Unit = {},
) {

    // Held in remember without a key, so a different startOffsetX on a later recomposition is
    // ignored. After the first composition, only drags, action taps and the isRevealed effect
    // change it.
    var offsetX by remember { mutableFloatStateOf(startOffsetX) }
    // Three 54-unit slots give 162; the same value is both the drag limit and the fully open
    // position.
    val maxSwipeWidth = 54f * 3

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(76.dp)
            .clickable(onClick = onChatClick),
    ) {
        // Actions revealed behind the row when it is swiped
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .background(chatColors().actionBackground)
                .align(Alignment.CenterEnd),
        ) {
            // The weighted spacer pushes both action buttons to the end edge, under the part of
            // the row that a leftward drag uncovers.
            Spacer(modifier = Modifier.weight(1f).fillMaxHeight())

            val muteLabel =
                if (channel != null && channel.isMuted()) stringResource(R.string.unmute) else stringResource(
                    R.string.mute
                )

            SquareIconWithText(icon = R.drawable.icon_24_mute_black,
                text = muteLabel,
                modifier = Modifier,
                iconSize = 24.dp,
                tint = chatColors().muteTint,
                backgroundColor = chatColors().muteBackground,
                onClick = {
                    if (channel != null) {
                        // After either action, the row closes by setting offsetX to 0 directly;
                        // onCollapsed is not called on this path.
                        channel.toggleMute()
                    }
                    offsetX = 0f
                })

            SquareIconWithText(icon = R.drawable.icon_24_delete_white,
                text = stringResource(R.string.delete),
                modifier = Modifier,
                iconSize = 24.dp,
                backgroundColor = chatColors().actionBackground,
                onClick = {
                    if (channel != null) {
                        channel.leaveChannel()
                    }
                    offsetX = 0f
                })
        }

        // Swipeable Chat Item
        Box(
            modifier = Modifier
                .fillMaxSize()
                .offset(x = offsetX.dp)
                .background(Color.White)
                .padding(horizontal = 16.dp)
                .pointerInput(Unit) {
                    // pointerInput keyed on Unit installs the detector once for the row's
                    // lifetime. Each drag delta is added to offsetX and clamped to between -162
                    // and 0, so the row never moves right of its rest position or past the action
                    // width.
                    detectHorizontalDragGestures(
                        onDragEnd = {
                            // Snap open once dragged past 35% of the action width, otherwise close
                            if (offsetX <= -maxSwipeWidth * 0.35f) {
                                // With maxSwipeWidth 162 the threshold is -56.7. Releasing at -60
                                // calls onExpanded and snaps to -162; releasing at -40 calls
                                // onCollapsed and snaps to 0.
                                onExpanded()
                                offsetX = -maxSwipeWidth
                            } else {
                                onCollapsed()
                                offsetX = 0f
                            }
                        },
                        onHorizontalDrag = { change, dragAmount ->
                            change.consume()
                            offsetX = (offsetX + dragAmount).coerceIn(-maxSwipeWidth, 0f)
                        },
                    )
                },
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Name, mute icon and last message
                ChatListItem(
                    Modifier.weight(1f),
                    channelName,
                    if (channel != null && channel.isMuted()) R.drawable.icon_24_mute_black else null,
                    lastMessage,
                ) {
                    // The current user is left out of the avatar stack. A
                    // null photoUrl is passed on as an empty string.
                    val squareItemDataList = participants
                        .filter { it.id != SendbirdChat.currentUser?.userId }
                        .map { SquareStackItemData(it.photoUrl ?: "", it.getInitials()) }
                    AvatarStack(
                        squareItemDataList,
                        AvatarSize.Medium,
                        placeholder = R.drawable.event_placeholder,
                        colorStyle = ColorStyle.Accent,
                    )
                }

                Spacer(modifier = Modifier.size(12.dp))

                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(vertical = 8.dp)
                ) {
                    // With no unread messages, the time sits at the top of the column; with a
                    // badge, time and badge are centred together. The time label is computed from
                    // the channel's last message timestamp, not from the date parameter.
                    Column(
                        verticalArrangement = if (notificationCount == 0) Arrangement.Top else Arrangement.Center,
                        horizontalAlignment = Alignment.End,
                    ) {
                        // Time
                        Text(
                            text = formatDateFromEpoch(channel?.lastMessage?.createdAt ?: 0L),
                            style = TextStyle(color = Color.Gray, fontSize = 12.sp)
                        )

                        // Notification badge
                        if (notificationCount > 0) {
                            Spacer(modifier = Modifier.size(4.dp))
                            // The badge is composed only for a positive count, so a zero or
                            // negative count shows just the time.
                            UnreadMessageBubble(unreadCount = notificationCount, modifier = Modifier)
                        }
                    }
                }
            }
        }
    }
    // Runs on first composition and again each time isRevealed changes, snapping offsetX fully
    // open or closed. A drag that ends without the caller changing isRevealed keeps the position
    // set by onDragEnd.
    LaunchedEffect(isRevealed) {
        offsetX = if (isRevealed) -maxSwipeWidth else 0f
    }
}

@Preview
@Composable
fun PreviewInboxChatRow() {
    // Uses a null channel, so the mute label is the default, both actions only close the row, and
    // the time label formats timestamp 0.
    InboxChatRowUI(
        isRevealed = false,
        date = "12:34",
        lastMessage = "Last Message",
        notificationCount = 0,
        channel = null,
        channelName = "Channel Name",
        participants = emptyList(),
        onExpanded = {},
        onCollapsed = {},
        onChatClick = {},
    )
}

/**
 * Picks a label by comparing calendar days in the system time zone. The same day gives 24-hour
 * time, the previous six days give a weekday abbreviation, anything within the past twelve months
 * gives day and month, and anything older gives the full date. Month and weekday names follow the
 * default locale.
 */
fun formatDateFromEpoch(epochMillis: Long): String {
    val today = LocalDate.now()
    val messageDateTime = Instant.ofEpochMilli(epochMillis)
        .atZone(ZoneId.systemDefault())
        .toLocalDateTime()
    val messageDate = messageDateTime.toLocalDate()

    return when {
        messageDate.isEqual(today) -> messageDateTime.format(DateTimeFormatter.ofPattern("HH:mm"))

        // A message three days old shows its weekday, while one exactly seven days old fails
        // isAfter and falls through to "dd MMM". A date later than today also passes this test and
        // shows a weekday.
        messageDate.isAfter(today.minusDays(7)) -> messageDateTime.format(DateTimeFormatter.ofPattern("EEE"))

        messageDate.isAfter(today.minusMonths(12)) -> messageDateTime.format(DateTimeFormatter.ofPattern("dd MMM"))

        else -> messageDateTime.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))
    }
}

/**
 * Builds the one-line inbox preview, returning an empty string when there is no message.
 */
fun transformLastMessage(context: Context, lastMessage: BaseMessage?): String {
    if (lastMessage == null) {
        return ""
    }
    val wrapper = lastMessage.toWEFMessage()
    // When the sender and the current user are both null, the two ids compare equal and you_sent
    // is chosen.
    val sender = context.getString(
        if (lastMessage.sender?.userId == SendbirdChat.currentUser?.userId) R.string.you_sent else R.string.sent_you
    )

    // Plain text messages are shown as they are
    if (wrapper is WEFMessageWrapper.Base || wrapper is WEFMessageWrapper.User) {
        // Base and User messages return their raw text with no sender prefix; every other kind
        // gets the sender phrase in front.
        return lastMessage.message
    }
    val finalText = when (wrapper) {
        is WEFMessageWrapper.File -> {
            val fileType = wrapper.fileMessage.type
            // The type string is matched by prefix, so "video/mp4" gives a_video. Any type not
            // starting with image, video or audio falls back to a_file.
            if (fileType.startsWith("image"))
                context.getString(R.string.an_image)
            else if (fileType.startsWith("video"))
                context.getString(R.string.a_video)
            else if (fileType.startsWith("audio"))
                context.getString(R.string.an_audio)
            else
                context.getString(R.string.a_file)
        }

        is WEFMessageWrapper.Meeting -> context.getString(R.string.a_meeting)
        is WEFMessageWrapper.Person -> context.getString(R.string.an_user)
        is WEFMessageWrapper.Event -> context.getString(R.string.an_event)
        is WEFMessageWrapper.Session -> context.getString(R.string.a_session)
        is WEFMessageWrapper.BusinessCard -> context.getString(R.string.a_business_card)
        else -> lastMessage.message
    }
    // Joins the sender phrase and the label with a single space. A wrapper kind not listed above
    // ends with the message's own text instead of a label.
    return "$sender $finalText"
}
