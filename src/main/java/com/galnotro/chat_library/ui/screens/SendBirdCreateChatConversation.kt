/*
 * Shows a dialog where the user searches for recipients and then either opens a one-to-one channel
 * by tapping a person or switches to group mode, ticks several people and creates a group channel.
 * Each change to the search text goes to ChatViewModel.searchRecipients, and the members flow it
 * exposes drives the result list. The channelCreationResult flow drives a LaunchedEffect that
 * shows a snackbar while loading or on error, and on success marks the channel read and then
 * navigates to it. searchText, selectedParticipants and isCreatingGroup are local Compose state
 * that lives only while the dialog is in composition, and the search is cleared on dispose.
 */
package com.galnotro.chat_library.ui.screens

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavHostController
import app.chat3.ChatViewModel
import app.chat3.ViewModelHelper
import com.galnotro.chat_library.ui.elements.ActionButton
import com.galnotro.chat_library.ui.elements.AvatarSize
import com.galnotro.chat_library.ui.elements.AvatarWithBadge
import com.galnotro.chat_library.ui.elements.BadgeIcon
import com.galnotro.chat_library.ui.elements.ParticipantListItem
import com.galnotro.chat_library.ui.elements.SearchField
import com.galnotro.chat_library.network.ResultsOf
import com.galnotro.forumevents.R
import com.galnotro.models_library.Participant
import kotlinx.coroutines.launch
import com.sendbird.android.SendbirdChat
import timber.log.Timber
import com.galnotro.chat_library.ui.theme.WEFTheme

/**
 * A screen for creating a new chat conversation, allowing the user to search for participants and
 * create a new group chat.
 *
 * @param navController The NavHostController used for navigation.
 * @param viewModelStoreOwner Only checked for presence; a missing owner is logged.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun SendBirdCreateChatConversation(
    navController: NavHostController,
    viewModelStoreOwner: ViewModelStoreOwner?,
) {
    // Initialize snackbarHostState and scope
    val snackbarHostState = remember { SnackbarHostState() }
    // Snackbars are launched in this composition-scoped scope rather than in the LaunchedEffect
    // itself, so showSnackbar, which suspends until dismissal, does not hold up the effect. A
    // later key change cancels the effect but not a snackbar that is already showing.
    val scope = rememberCoroutineScope()

    // Log error if viewModelStoreOwner is null
    if (viewModelStoreOwner == null) {
        // Only logs: execution carries on, and the view model below comes from ViewModelHelper
        // without this owner being used.
        Timber.tag("Navigator").e("Arrived here without viewModelStoreOwner")
    }

    // Initialize searchText, viewModel, channelCreationResult, members, selectedParticipants and isCreatingGroup
    var searchText by remember { mutableStateOf("") }
    // remember keeps the same reference for as long as the screen stays in composition. The cast
    // assumes the helper returns a ChatViewModel, and a different type would throw a
    // ClassCastException on first composition.
    val groupChannelViewModel = remember { ViewModelHelper.createViewModel(ChatViewModel::class.java) as ChatViewModel }
    // Each emission recomposes the screen; this value is also the key of the LaunchedEffect below.
    val channelCreationResult by groupChannelViewModel.channelCreationResult.collectAsState()
    // Holds the search results; only its Success, Idle, Error and Loading variants are handled in
    // the when below.
    val members by groupChannelViewModel.members.collectAsState()
    // Uses remember rather than rememberSaveable, so the selection is lost when the dialog leaves
    // composition. List order is the order in which the avatars are shown.
    var selectedParticipants by remember { mutableStateOf<List<Participant>>(emptyList()) }
    var isCreatingGroup by remember { mutableStateOf(false) }

    // The block restarts only when the key changes under equality. For example, Loading followed
    // by Success runs it twice, while the same Success value emitted again does not run it a
    // second time.
    LaunchedEffect(key1 = channelCreationResult) {
        when (channelCreationResult) {
            is ResultsOf.Loading -> {
                scope.launch {
                    snackbarHostState.showSnackbar(
                        "Loading Channel Creation!",
                        duration = SnackbarDuration.Short
                    )
                }
            }

            is ResultsOf.Success -> {
                // An explicit cast is needed because a delegated property cannot be smart-cast. It
                // assumes the success payload is a String URL.
                val channelUrl = (channelCreationResult as ResultsOf.Success<String>).data
                Timber.d("Created Channel URL: $channelUrl")
                // Runs on every new Success value, before the conversation is opened.
                groupChannelViewModel.markCurrentChannelAsRead()
                // The route is "chat/" followed by the URL as is, so a URL "abc" gives "chat/abc";
                // the nav graph needs a matching "chat/{…}" destination.
                navController.navigate("chat/$channelUrl")
            }

            is ResultsOf.Error -> {
                // Same pattern as Loading; the error's message is interpolated into the snackbar
                // text.
                scope.launch {
                    snackbarHostState.showSnackbar(
                        "Error: ${(channelCreationResult as ResultsOf.Error).message}",
                        duration = SnackbarDuration.Short
                    )
                }
            }

            // Idle shows nothing, so returning to Idle leaves the screen as it is.
            ResultsOf.Idle -> {}
        }
    }

    // As the loading screen does: the search and the result are reset when the dialog leaves, so
    // coming back to it (back from the conversation, or "+" again) does not reopen that conversation.
    DisposableEffect(Unit) {
        // The key is Unit, so this runs exactly once, when the composable leaves composition.
        onDispose { groupChannelViewModel.clearSearch() }
    }

    // Closing the dialog pops one destination off the back stack via navigateUp.
    SendBirdDialog(
        onClose = { navController.navigateUp() },
        content = {
            val scrollState = rememberScrollState()

            // Title
            var title by remember { mutableStateOf("New Message") }

            //MAIN UI
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(WEFTheme.colors().background)
                    .padding(0.dp)
            ) {
                // The Column stacks the title, search field, group toggle or selection, divider
                // and results. The Box siblings declared after it (create button, snackbar host)
                // overlay it at the bottom.
                Column(modifier = Modifier.fillMaxSize()) {
                    Text(
                        text = title,
                        modifier = Modifier.padding(start = 30.dp, top = 6.dp, end = 30.dp, bottom = 6.dp),
                        color = WEFTheme.colors().onSurface,
                        style = WEFTheme.typography().h6
                    )

                    Spacer(modifier = Modifier.size(24.dp))

                    // Search field
                    SearchField(
                        searchText = searchText,
                        modifier = Modifier.padding(8.dp),
                        enabled = true,
                        onClear = {
                            searchText = ""
                            groupChannelViewModel.clearSearch()
                        },
                        onTextChange = {
                            searchText = it
                            groupChannelViewModel.searchRecipients(searchText)
                        }
                    )

                    Spacer(modifier = Modifier.size(24.dp))

                    // New Group Button
                    if (!isCreatingGroup) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    isCreatingGroup = true
                                }
                                .padding(horizontal = 30.dp, vertical = 2.5.dp)
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.icon_24_participants),
                                contentDescription = "Participants",
                                tint = Color.Black
                            )

                            Spacer(modifier = Modifier.size(8.dp))

                            Text(
                                text = "New Group",
                                color = WEFTheme.colors().onSurface,
                                style = WEFTheme.typography().subtitle1
                            )
                        }
                    } else {
                        // Selected participants, each removable through its badge
                        Row(
                            modifier = Modifier
                                .padding(horizontal = 30.dp)
                                .horizontalScroll(scrollState)
                        ) {
                            // Avatars follow selection order. List minus removes the first element
                            // equal to participant under Participant's equals, whereas the
                            // checkboxes below compare by id.
                            selectedParticipants.forEach { participant ->
                                AvatarWithBadge(
                                    imageUrl = participant.photoUrl,
                                    contentDescription = null,
                                    initials = participant.getInitials(),
                                    size = AvatarSize.Medium,
                                    badge = {
                                        BadgeIcon(Color.Green, R.drawable.icon_24_baseline_clear) {
                                            selectedParticipants = selectedParticipants - participant
                                        }
                                    }
                                )

                                Spacer(modifier = Modifier.size(8.dp))
                            }

                            // Trailing padding at the end of the horizontally scrolling strip.
                            Spacer(modifier = Modifier.size(12.dp))
                        }
                    }

                    Spacer(modifier = Modifier.size(20.dp))

                    Divider(
                        modifier = Modifier
                            .height(5.dp)
                            .fillMaxWidth()
                            .background(WEFTheme.colors().divider)
                    )

                    Spacer(modifier = Modifier.size(12.dp))

                    // Capturing members in a local val lets each branch smart-cast, so
                    // currentMembers.data is typed inside Success.
                    when (val currentMembers = members) {
                        is ResultsOf.Success -> {
                            LazyColumn(
                                modifier = Modifier
                                    .padding(horizontal = 30.dp)
                            ) {
                                // isChecked matches by id, not by object, so a selection survives
                                // a new search whose Participant instances differ. For example, a
                                // selected id 42 stays ticked when a fresh result list contains
                                // another object with id 42.
                                items(currentMembers.data) { participant ->
                                    val isChecked =
                                        selectedParticipants.any { it.id == participant.id }
                                    ParticipantListItem(
                                        imageUrl = participant.photoUrl,
                                        title = participant.fullName,
                                        subtitle = participant.positionTitle,
                                        description = participant.organizationName,
                                        leadingBadge = null,
                                        trailingContent = {
                                            if (isCreatingGroup) {
                                                // Only group mode offers checkboxes; otherwise the
                                                // row is selected by tapping it, through onClick.
                                                Checkbox(
                                                    checked = isChecked,
                                                    onCheckedChange = { checked ->
                                                        selectedParticipants =
                                                            if (checked) {
                                                                // The guard stops a participant with the same id
                                                                // from being added twice, which would duplicate its
                                                                // avatar in the strip.
                                                                if (selectedParticipants.any { it.id == participant.id }) {
                                                                    selectedParticipants
                                                                } else {
                                                                    selectedParticipants + participant
                                                                }
                                                            } else {
                                                                // Unchecking removes every entry with that id, not
                                                                // just the first.
                                                                selectedParticipants.filter { selectedContact ->
                                                                    selectedContact.id != participant.id
                                                                }
                                                            }
                                                    },
                                                    modifier = Modifier.padding(start = 12.dp),
                                                    colors = CheckboxDefaults.colors(
                                                        checkedColor = Color.Black,
                                                        uncheckedColor = Color.Gray,
                                                        checkmarkColor = Color.White
                                                    )
                                                )
                                            }
                                        },
                                        trailingLabel = null,
                                        bottomContent = null,
                                        initials = participant.getInitials(),
                                        onClick = {
                                            // Outside group mode a tap opens a one-to-one channel
                                            if (!isCreatingGroup) {
                                                // The member list is the current user's id followed
                                                // by the tapped participant's id, for example ["me",
                                                // "p1"]. With no current user, an empty string takes
                                                // the first place. In group mode a tap does nothing,
                                                // and selection goes only through the checkbox.
                                                groupChannelViewModel.createGroupChannel(
                                                    listOf(SendbirdChat.currentUser?.userId ?: "", participant.id)
                                                )
                                            }
                                        }
                                    )
                                }
                            }
                        }

                        is ResultsOf.Error -> {}

                        is ResultsOf.Idle -> {
                            // Idle is the empty state that prompts the user to search. Error and
                            // Loading leave the list area blank; only creation results produce
                            // snackbars.
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.TopCenter
                            ) {
                                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                    Spacer(modifier = Modifier.size(60.dp))

                                    Icon(
                                        painter = painterResource(id = R.drawable.icon_50_empty_state_search),
                                        contentDescription = "Participants",
                                        tint = Color.Black
                                    )

                                    Spacer(modifier = Modifier.size(20.dp))

                                    Text(
                                        text = stringResource(R.string.search_for_recipient),
                                        modifier = Modifier.align(Alignment.CenterHorizontally),
                                        color = WEFTheme.colors().onSurface,
                                        style = WEFTheme.typography().body1
                                    )

                                    Text(
                                        text = stringResource(R.string.type_at_least_3_chars),
                                        modifier = Modifier.align(Alignment.CenterHorizontally),
                                        color = WEFTheme.colors().onSurface,
                                        style = WEFTheme.typography().body1
                                    )
                                }
                            }
                        }

                        is ResultsOf.Loading -> {}
                    }
                }

                // The button appears only in group mode with at least one selection, and it is
                // pinned to the bottom of the Box above the list.
                if (isCreatingGroup && selectedParticipants.isNotEmpty()) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(start = 30.dp, end = 30.dp, bottom = 22.5.dp)
                    ) {
                        // isEnabled is a fresh true state that nothing here changes, so each tap
                        // calls createGroupChannel again. With current user "me" and selections
                        // "a" and "b", the ids sent are ["me", "a", "b"].
                        ActionButton(
                            text = stringResource(R.string.create_group_chat),
                            isEnabled = remember { mutableStateOf(true) },
                            onClick = {
                                val userId = SendbirdChat.currentUser?.userId ?: ""
                                groupChannelViewModel.createGroupChannel(
                                    listOf(userId) + selectedParticipants.map { it.id }
                                )
                            }
                        )
                    }
                }

                // The title is derived from the mode on each composition. The Text above has
                // already read it, so a mode change appears once this state write triggers another
                // recomposition.
                title = if (isCreatingGroup) "New Group Chat" else "New Message"

                //For Showing Snackbars when loading and error
                SnackbarHost(
                    hostState = snackbarHostState,
                    modifier = Modifier.align(Alignment.BottomCenter)
                )
            }
        }
    )
}
