/*
 * Draws one chat message row for a lazy list from state passed in by the caller, and reads that
 * state again on every composition. It finds the sender among the participants and picks the
 * colour by whether the sender is the current Sendbird user. For meeting messages it attaches the
 * matching agenda item. It then hands MessageRow two lambdas: one draws the avatar and one opens
 * the bilateral route.
 */
package com.galnotro.chat_library.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.chat2.ChatProvider
import com.galnotro.chat_library.ui.WEFMessageWrapper
import com.galnotro.chat_library.ui.elements.MessageRow
import com.galnotro.chat_library.ui.toWEFMessage
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.models_library.AgendaItem
import com.galnotro.models_library.Participant
import com.galnotro.forumevents.R
import com.galnotro.chat_library.ui.elements.AvatarSize
import com.galnotro.chat_library.ui.elements.AvatarStack
import com.galnotro.chat_library.ui.elements.ColorStyle
import com.galnotro.chat_library.ui.elements.SquareStackItemData
import com.sendbird.android.SendbirdChat
import com.sendbird.android.message.BaseMessage
import com.galnotro.chat_library.ui.theme.chatColors
import com.galnotro.chat_library.ui.elements.getParticipantFullName

class IndexedItemContent(private val items: List<BaseMessage>, private val listOfUsers: MutableState<List<Participant>>, private val messages: State<List<BaseMessage>>, private val meetingRequestList: State<List<AgendaItem>>) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        var showUserName: Boolean
        val msg = items[index]
        val participants = listOfUsers.value
        val name = getParticipantFullName(msg.sender?.userId, participants)
        // The name shows on the last message, or when the next message's sender name differs.
        // Example: with three messages, index 2 always shows it, and index 1 shows it only if
        // message 2's sender name is different. So a run from one sender shows the name once, on
        // its last message.
        if (index == messages.value.size - 1) {
            showUserName = true
        } else {
            // This looks up index + 1 in messages, not items, so the index must be valid in
            // messages too.
            val nextSenderName = getParticipantFullName(messages.value[index + 1].sender?.userId, listOfUsers.value)
            showUserName = nextSenderName != name
        }
        val listOfUser = listOfUsers.value
        var senderParticipant: Participant? = null
        // Takes the first participant whose id matches the sender's user id, and stays null if
        // none match.
        for (element in listOfUser) {
            if (element.id == msg.sender?.userId) {
                senderParticipant = element
                break
            }
        }
        // If both the sender and the current user are null, the two ids are equal and this is
        // true.
        val isCurrentUser = msg.sender?.userId == SendbirdChat.currentUser?.userId
        val weFMessage = msg.toWEFMessage()
        if (weFMessage is WEFMessageWrapper.Meeting) {
            val destination = mutableListOf<AgendaItem>()
            val agendaItems = meetingRequestList.value
            // Collects every agenda item with the message's meeting id. Only the first is written
            // onto the message, or null when none match.
            for (element in agendaItems) {
                if (element.id == weFMessage.customMessage.meetingId) {
                    destination.add(element)
                }
            }
            val firstItem = destination.firstOrNull()
            weFMessage.customMessage.agendaItem = firstItem
        }
        val time = msg.createdAt
        val backgroundColor = if (isCurrentUser) chatColors().messageExColor else chatColors().messageColor
        MessageRow(weFMessage, isCurrentUser, time, backgroundColor, showUserName, {
            // The current user's picture comes from CurrentUserManagement, not from the
            // participant list. A missing image or missing initials become empty strings.
            val image = if (isCurrentUser) CurrentUserManagement.currentUserOrNull()?.picture else senderParticipant?.photoUrl
            val initials = senderParticipant?.getInitials() ?: ""
            AvatarStack(listOf(SquareStackItemData(image ?: "", initials)), AvatarSize.Small, R.drawable.participant_empty, ColorStyle.Neutral)
        }, {
            // The callback's argument becomes the last segment of the route.
            ChatProvider.getNavController().navigate("bilateral/${it}")
        })
    }
}
