/*
 * Builds a details screen for a chat conversation: a card for the first other participant, a mute
 * toggle, an optional meeting-request button, a storage notice and a leave button. Participants,
 * the current channel and event membership come from a ChatViewModel as Compose state. Two
 * LaunchedEffects derive screen state from these values. One keeps the participants other than the
 * current Sendbird user, and also sets the file-level ME. The other decides whether the meet
 * button appears. Navigation goes through ChatProvider's nav controller to the "member/{id}" and
 * "messages" routes.
 */
package com.galnotro.chat_library.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.statusBarsPadding
import com.galnotro.chat_library.ui.elements.ActionButton
import com.galnotro.chat_library.ui.elements.IconWithLabelButton
import com.galnotro.chat_library.ui.elements.NoticeRow
import com.galnotro.chat_library.ui.elements.ParticipantCard
import com.galnotro.chat_library.ui.elements.isMuted
import com.galnotro.chat_library.ui.elements.leaveChannel
import com.galnotro.chat_library.ui.elements.toggleMute
import com.galnotro.forumevents.R
import com.galnotro.models_library.Participant
import com.galnotro.chat_library.ui.theme.WEFTheme
import com.sendbird.android.SendbirdChat
import app.chat2.ChatProvider
import app.chat3.ChatViewModel
import app.chat3.ViewModelHelper

// The current user's own entry among the conversation participants.
private var ME: Participant? = null

@Composable
fun ConversationDetailsScreen(
    ownMeetingRequestPermission: Boolean,
    triggerMeetingRequest: (Participant) -> Unit
) {
    // The lazy delegate creates the view model through ViewModelHelper on first access within this
    // call, and the cast fixes its type to ChatViewModel.
    val groupChannelViewModel by lazy {
        ViewModelHelper.createViewModel(ChatViewModel::class.java) as ChatViewModel
    }

    val isPartOfEvent = groupChannelViewModel.isPartOfEvent.collectAsState()
    val hasMeetingRequestPermission = remember { mutableStateOf(false) }
    val participants by groupChannelViewModel.participantsFlow.collectAsState()
    var participantsNotME by remember { mutableStateOf(emptyList<Participant>()) }
    val channel by groupChannelViewModel.currentChannel

    // Keyed on the membership value, so the effect runs again whenever the flag changes.
    LaunchedEffect(isPartOfEvent.value) {
        if (isPartOfEvent.value) {
            // When the user is not part of the event, nothing is written, so the flag keeps its
            // earlier value, which starts as false.
            hasMeetingRequestPermission.value = if (ownMeetingRequestPermission) {
                // The button is allowed unless the channel is known to have more than two members.
                // With 2 members, "2 > 2" is false, so "!= true" gives true. With 3 members it
                // gives false. With no channel or no member list, null != true also gives true.
                groupChannelViewModel.currentChannel.value?.groupChannel?.members?.size?.let { it > 2 } != true
            } else {
                false
            }
        }
    }

    // Runs again on each new participants list or channel. An empty list leaves the earlier result and ME
    // unchanged.
    LaunchedEffect(participants, channel) {
        if (participants.isNotEmpty()) {
            // A participant is kept only if some channel member has the same id and is not the
            // current user. With no channel, any() yields null, which fails "== true", so the list
            // ends up empty.
            participantsNotME = participants.filter { p ->
                channel?.groupChannel?.members?.any { member -> member.userId == p.id && member.userId != SendbirdChat.currentUser?.userId } == true
            }
            // first() throws if no participant's id equals the current Sendbird user id.
            ME = participants.first { it.id == SendbirdChat.currentUser?.userId }
        }
    }

    Box(modifier = Modifier.fillMaxSize().background(WEFTheme.colors().background)) {
        Column(
            modifier = Modifier.fillMaxSize().statusBarsPadding()
                .padding(20.dp)
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The person icon opens the member route for the first other participant. It does
            // nothing while that list is empty.
            IconButton(
                onClick = { participantsNotME.firstOrNull()?.let { ChatProvider.getNavController().navigate("member/${it.id}") } },
                modifier = Modifier.align(Alignment.End)
            ) {
                Icon(Icons.Default.Person, contentDescription = null)
            }
            Spacer(modifier = Modifier.height(20.dp))
            // The card appears only once the filtered list has an entry. Missing profile fields
            // are shown as empty strings.
            if (participantsNotME.isNotEmpty()) {
                ParticipantCard(
                    Modifier,
                    participantsNotME.first().fullName.orEmpty(), participantsNotME.first().positionTitle.orEmpty(),
                    participantsNotME.first().organizationName.orEmpty(), participantsNotME.first().thumbnailUrl.orEmpty()
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(15.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A muted channel shows the mic icon with the unmute label. An unmuted channel, or
                // no channel at all, shows the mute icon with the mute label.
                val muteData: Pair<Int, String> = channel?.let {
                    Pair(
                        if (it.groupChannel.isMuted())
                            R.drawable.icon_24_mic
                        else
                            R.drawable.icon_24_mute_black,
                        if (it.groupChannel.isMuted())
                            stringResource(R.string.unmute)
                        else
                            stringResource(R.string.mute),
                    )
                } ?: Pair(
                    R.drawable.icon_24_mute_black, stringResource(R.string.mute)
                )

                // Tapping toggles mute on the group channel. It does nothing while the channel is
                // null.
                IconWithLabelButton(muteData.first, muteData.second, true) {
                    channel?.let {
                        it.groupChannel.toggleMute()
                    }
                }

                if (hasMeetingRequestPermission.value) {
                    IconWithLabelButton(R.drawable.icon_24_calendar, stringResource(R.string.meet), true) {
                        // The meeting request targets the same first other participant that the
                        // card shows.
                        participantsNotME.firstOrNull()?.let { triggerMeetingRequest(it) }
                    }
                }
            }

            // The weighted spacer takes the leftover height, which pushes the notice and the leave
            // button to the bottom of the column.
            Spacer(modifier = Modifier.weight(1f))
            NoticeRow(stringResource(R.string.messages_are_stored), icon = R.drawable.icon_28_circle_info)
            Spacer(modifier = Modifier.height(22.dp))
            // The label is paired with an action that leaves the group channel and then navigates
            // to "messages". Both steps are skipped when there is no channel.
            val leaveConversation: Pair<String, () -> Unit> = stringResource(R.string.leave_chat) to {
                channel?.let {
                    it.groupChannel.leaveChannel()
                    ChatProvider.getNavController().navigate("messages")
                }
            }

            // The flag is remembered across recompositions and starts as true. It is passed as the
            // button's enabled state, and nothing in this screen changes it.
            val loadingState = remember { mutableStateOf(true) }
            ActionButton(
                leaveConversation.first,
                isEnabled = loadingState,
                onClick = leaveConversation.second
            )
        }
    }

}
