/*
 * Shows a dialog for inviting participants to a group chat. Typing in the search field asks the
 * shared view model to search, and the results arrive through its members state as a ResultsOf.
 * Ticking a result's checkbox adds it to a local selection list, which also drives the horizontal
 * avatar row and whether the invite button appears. Pressing the button maps the selection to ids,
 * launches FetchAllSuspend in the view model's scope and pops the navigation back stack straight
 * away.
 */
package com.galnotro.chat_library.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Checkbox
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.galnotro.chat_library.ui.elements.AvatarSize
import com.galnotro.chat_library.ui.elements.AvatarWithBadge
import com.galnotro.chat_library.ui.elements.BadgeIcon
import com.galnotro.chat_library.ui.elements.PrimaryButton
import com.galnotro.chat_library.ui.elements.SearchField
import com.galnotro.chat_library.ui.theme.WEFTheme
import androidx.compose.ui.graphics.Color
import com.galnotro.chat_library.network.ResultsOf
import com.galnotro.forumevents.R
import com.galnotro.models_library.Participant
import com.galnotro.chat_library.ui.elements.ShowPopupMenu
import kotlinx.coroutines.launch
import app.chat2.ChatProvider
import app.chat3.ChatViewModel
import app.chat3.FetchAllSuspend
import app.chat3.ViewModelHelper

@Composable
fun InviteToChannelScreen() {
    // The lazy delegate defers the lookup until the first read, which is the collectAsState call
    // below, so every recomposition starts from a fresh delegate and asks ViewModelHelper again.
    val groupChannelViewModel by lazy { ViewModelHelper.createViewModel(ChatViewModel::class.java) as ChatViewModel }

    val snackbarHostState = remember { SnackbarHostState() }


    // The selection lives in plain remember rather than the view model or rememberSaveable, so it
    // is lost whenever this screen leaves composition. Its order is the order participants were
    // ticked, and the avatar row follows that order.
    var selectedParticipants by remember { mutableStateOf(emptyList<Participant>()) }
    var searchText by remember { mutableStateOf("") }

    // Each new value emitted by members recomposes the screen and swaps which branch of the
    // results section is emitted.
    val members by groupChannelViewModel.members.collectAsState()

    // Closing the dialog and sending invites both leave the screen the same way, by popping the
    // shared nav controller.
    SendBirdDialog(
        onClose = { ChatProvider.getNavController().popBackStack() },
        content = {
            val scrollState = rememberScrollState()
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(WEFTheme.colors.background, shape = RectangleShape)
                    .then(Modifier.padding(0.dp)),
                contentAlignment = Alignment.TopStart
            ) {

                // Background with search results
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 30.dp),
                ) {
                    // Header section
                    item(content = InviteToChatScreenSingletons.titleItem)

                    // Search field
                    item {
                        // Every text change updates the field and also starts a new search, so
                        // results follow each keystroke rather than a submit action.
                        SearchField(
                            searchText = searchText,
                            onTextChange = {
                                searchText = it
                                groupChannelViewModel.searchRecipients(it)
                            },
                            modifier = Modifier.padding(8.dp),
                            enabled = true, onClear = {
                                groupChannelViewModel.clearSearch()
                            }
                        )
                    }

                    // Add participants header
                    item(content = InviteToChatScreenSingletons.spacer24Item)

                    // Selected participants (horizontal scroll)
                    item {
                        // The scroll state is remembered inside the dialog content, so the avatar
                        // row keeps its horizontal offset across recompositions while the dialog
                        // stays open.
                        Row(modifier = Modifier.horizontalScroll(scrollState),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top){
                            selectedParticipants.forEach {

                                // Removing a participant through its badge shrinks the shared
                                // selection list. That unchecks the matching result row, because
                                // each row's isSelected is read from the same list.
                                AvatarWithBadge(
                                    imageUrl = it.photoUrl,
                                    contentDescription = null,
                                    initials = it.getInitials(),
                                    size = AvatarSize.Medium,
                                    badge = {
                                        BadgeIcon(
                                            color = Color.Blue,
                                            icon = R.drawable.icon_24_baseline_clear,
                                            onClick = {
                                                selectedParticipants = selectedParticipants - it
                                            }
                                        )
                                    }
                                )
                                Spacer(modifier = Modifier.size(8.dp))
                            }
                        }
                        // This spacer sits outside the Row, so the 12dp gap appears even when
                        // nothing is selected.
                        Spacer(modifier = Modifier.size(12.dp))

                    }

                    // Search results and other sections
                    item(content = InviteToChatScreenSingletons.spacer20Item)
                    item(content = InviteToChatScreenSingletons.dividerItem)
                    item(content = InviteToChatScreenSingletons.spacer12Item)

                    // Search results
                    when (members) {
                        is ResultsOf.Success -> {
                            // An explicit cast is needed because members is a delegated property,
                            // and Kotlin cannot smart-cast a delegated property from the when
                            // check.
                            val participants = (members as ResultsOf.Success<List<Participant>>).data
                            items(participants) { participant ->
                                val isSelected = selectedParticipants.contains(participant)
                                ShowPopupMenu(
                                    profileImageUrl = participant.photoUrl,
                                    participantName = participant.fullName,
                                    participantTitle = participant.positionTitle,
                                    participantCompany = participant.organizationName,
                                    leadingContent = null,
                                    additionalContent = {

                                      Checkbox(
                                            checked = isSelected,
                                            onCheckedChange = {
                                                selectedParticipants = if (it) {
                                                    // The checkbox only reports checked when it was
                                                    // unchecked, so a participant is not normally added
                                                    // twice.
                                                    selectedParticipants + participant
                                                } else {
                                                    // List minus removes only the first equal element.
                                                    // This is enough as long as there are no duplicates.
                                                    selectedParticipants - participant
                                                }
                                            },
                                          modifier = Modifier.padding(start = 12.dp)
                                        )
                                    },
                                    trailingContent = null,
                                    onLongClick = null,
                                    onClick = {}
                                )
                            }
                        }

                        is ResultsOf.Loading -> {
                        }

                        is ResultsOf.Idle -> {
                            // No search performed yet
                            item {
                                // Only the Idle state gets a placeholder. Loading and Error add no
                                // items, so the list ends after the divider and its spacer.
                                Text(
                                    text = "Start typing to search...",
                                    modifier = Modifier.padding(16.dp),
                                )
                            }
                        }

                        is ResultsOf.Error -> {
                        }
                    }
                }

                // The invite button is composed only when at least one participant is picked. It
                // is aligned to the bottom of the Box, drawn over the lazy list.
                if (selectedParticipants.isNotEmpty()){
                    Box(
                        Modifier
                            .padding(
                                start = 30.dp,
                                end = 30.dp,
                                bottom = 22.5.dp
                            )
                            .align(Alignment.BottomCenter),
                        contentAlignment = Alignment.TopStart
                    ) {

                        PrimaryButton(
                            label = "Invite to group",
                            isLoading = remember { mutableStateOf(true) },
                            onClick = {

                                val ids = selectedParticipants.map {
                                    // The ids are computed before the launch, so the coroutine
                                    // works on the selection as it stood at the moment of the
                                    // click.
                                    it.id
                                }
                                groupChannelViewModel.viewModelScope.launch {
                                    // FetchAllSuspend runs inside viewModelScope, which lives as
                                    // long as the view model rather than this composable. The
                                    // popBackStack call below runs right after launching and does
                                    // not wait for this call to finish.
                                    FetchAllSuspend(
                                        groupChannelViewModel,
                                        ids
                                    ).invoke(this)
                                }

                                ChatProvider.getNavController().popBackStack()
                            }
                        )
                    }
                }
                // The snackbar host is declared last in the Box, so it draws on top of both the
                // list and the invite button at the bottom edge.
                SnackbarHost(
                    hostState = snackbarHostState,
                    modifier = Modifier.align(Alignment.BottomCenter)
                )
            }
        },
)
}
