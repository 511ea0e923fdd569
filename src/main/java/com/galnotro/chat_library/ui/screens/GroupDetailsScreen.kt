/*
 * Shows the details page of the current group chat: a header built from the other members, an
 * add-members link, mute and leave actions, a storage notice and a tappable member list. The
 * participant list and the current channel come from a ChatViewModel. A launched effect derives
 * the list of other members, which feeds only the header, while the full participant list drives
 * the member count and the rows. A local flag, set by the Edit action, adds UpdateChannelScreen
 * after the column, and that screen's callback clears the flag again.
 */
package com.galnotro.chat_library.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.galnotro.chat_library.ui.elements.DetailsSection
import com.galnotro.chat_library.ui.elements.NavigationItem
import com.galnotro.chat_library.ui.elements.NoticeRow
import com.galnotro.chat_library.ui.elements.ShowPopupMenu
import com.galnotro.chat_library.ui.elements.TopBar
import com.galnotro.chat_library.ui.elements.TopBarAction
import com.galnotro.chat_library.ui.elements.isMuted
import com.galnotro.chat_library.ui.elements.leaveChannel
import com.galnotro.chat_library.ui.elements.toggleMute
import com.galnotro.forumevents.R
import com.galnotro.models_library.Participant
import app.chat3.ChatViewModel
import app.chat3.ViewModelHelper
import app.chat2.ChatProvider
import com.sendbird.android.SendbirdChat
import com.galnotro.chat_library.ui.theme.WEFTheme

@Composable
fun GroupDetailsScreen() {
    // The lazy delegate fetches the view model on first access, which is the participantsFlow read
    // just below.
    val groupChannelViewModel by lazy { ViewModelHelper.createViewModel(ChatViewModel::class.java) as ChatViewModel }

    var showEditScreen by remember { mutableStateOf(false) }

    // Starts empty and is filled only by the effect below; remember keeps it across
    // recompositions.
    var participantsNotME by remember { mutableStateOf(listOf<Participant>()) }

    val participants by groupChannelViewModel.participantsFlow.collectAsState()
    // Read through a delegate, so each use below reads the current value, which may be null until
    // a channel is loaded.
    val channel by groupChannelViewModel.currentChannel

    // Keeps only the participants that are members of the channel, other than the current user
    LaunchedEffect(participants, channel) {
        // When participants becomes empty the filtered list is not cleared, so it keeps its last
        // value. A new channel re-runs it too, so a channel that loads after the participants is
        // seen.
        if (participants.isNotEmpty()) {
            // Example: participants A (current user), B and C, with channel members A and B, gives
            // [B]. A is dropped by the current-user check and C because it is not a member.
            participantsNotME = participants.filter {p ->
                channel?.groupChannel?.members?.any { it.userId == p.id && it.userId != SendbirdChat.currentUser?.userId } == true
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(WEFTheme.colors.background)
            .statusBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp)
    ) {
        // Unnamed participants are dropped first, which is what makes the !! hold; with duplicate
        // ids, associateBy keeps the last name.
        val participantIdToName = participantsNotME.filter { it.name != null }.associateBy({ it.id }, { it.name!! })
        // Keyed by initials, so members sharing initials collapse into one entry, and the later
        // one wins.
        val participantInitialsToImage = participantsNotME.associateBy({ it.getInitials() }, { it.photoUrl })

        // The Edit action only sets the flag; the edit screen itself is added after the column.
        TopBar(title = "", titleStyle = WEFTheme.typography.title, onBackClick = null) {
            TopBarAction(stringResource(id = R.string.edit), onClick = { showEditScreen = true })
        }

        // The header appears only once a channel is loaded. The count uses the unfiltered
        // participants, so it includes the current user, unlike the initials map.
        channel?.groupChannel?.let { groupChannel ->
            DetailsSection(participantInitialsToImage, getGroupChannelTitle(participantIdToName, groupChannel), participants.size.toString() + " " + stringResource(id = R.string.members), Modifier.padding(top = 20.dp))
        }

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = stringResource(id = R.string.add_members),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
                .clickable {
                    ChatProvider.getNavController().navigate("invitetoconversation")
                },
            color = Color.Blue,
            style = WEFTheme.typography.button
        )

        Spacer(modifier = Modifier.height(32.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(15.dp, Alignment.Start)
        ) {
            // A null channel counts as not muted. A muted channel shows icon_24_mic with the
            // unmute title, and an unmuted one shows the mute icon and title.
            val notifyIcon = if (channel != null && channel!!.groupChannel.isMuted()) R.drawable.icon_24_mic else R.drawable.icon_24_microphone_mute
            val notifyTitle = if (channel != null && channel!!.groupChannel.isMuted()) stringResource(id = R.string.unmute) else stringResource(id = R.string.mute)

            NavigationItem(
                iconRes = notifyIcon,
                navigationItemTitle = notifyTitle,
                isBlueTitle = true
            ) {
                // Does nothing while no channel is loaded.
                channel?.let { it.groupChannel.toggleMute() }
            }

            NavigationItem(
                iconRes = R.drawable.icon_24_delete,
                navigationItemTitle = stringResource(id = R.string.leave),
                isBlueTitle = true
            ) {
                channel?.let {
                    // The leave call is made before navigating away.
                    it.groupChannel.leaveChannel()
                    // Pops back to the "messages" destination and keeps that entry on the stack,
                    // since inclusive is false.
                    ChatProvider.getNavController().popBackStack("messages", false)
                }
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        NoticeRow(stringResource(id = R.string.messages_are_stored), icon = R.drawable.icon_28_circle_info)

        Spacer(modifier = Modifier.height(12.dp))

        // The channel creator is listed first
        val participantsSorted = participants.sortedWith { a, b ->
            compareValuesBy(a, b) {
                // The key is false only for the creator, and false sorts before true. sortedWith
                // is stable, so the others keep their order: [B, C (creator), D] becomes [C, B,
                // D].
                channel?.groupChannel?.creator?.userId != it.id
            }
        }

        participantsSorted.forEach {
            ShowPopupMenu(
                it.photoUrl,
                it.fullName,
                it.positionTitle,
                it.organizationName,
                showOptions = {
                    if (channel?.groupChannel?.creator?.userId == it.id) {
                        // This fixed label is shown only on the creator's row.
                        Text(
                            "Owner",
                            color = WEFTheme.colors.secondaryText,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = WEFTheme.typography.caption
                        )
                    }
                },
                optionsGroups = null,
                onAvatarClick = null,
                initials = it.getInitials(),
                onClickUp = {
                    if (SendbirdChat.currentUser?.userId != it.id) {
                        // Other members open member/{id}; the current user's own row goes to
                        // my_profile instead.
                        ChatProvider.getNavController().navigate("member/${it.id}")
                    } else {
                        ChatProvider.getNavController().navigate("my_profile")
                    }
                }
            )
        }

        Spacer(modifier = Modifier.height(20.dp))
    }

    // Composed after the column, so it follows the details content. The title here is built from
    // all named participants, including the current user, unlike the header. If no channel is
    // loaded, nothing is shown while the flag stays true.
    if (showEditScreen) {
        val memberIdToName = participants.filter { it.name != null }.associateBy({ it.id }, { it.name!! })
        channel?.groupChannel?.let { groupChannel ->
            UpdateChannelScreen(getGroupChannelTitle(memberIdToName, groupChannel), groupChannel) {
                showEditScreen = false
            }
        }
    }
}
