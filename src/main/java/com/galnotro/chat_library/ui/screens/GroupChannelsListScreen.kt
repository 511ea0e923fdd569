/*
 * Shows the user's group chat inbox as a scrolling list of Sendbird group channels, with a button
 * to create a conversation and a dimming overlay while loading. Rows come from the ChatViewModel's
 * groupChannels flow, and titles and avatars come from participant data merged into local state.
 * Once the Sendbird connection flag turns true, a channel collection is created and stored on the
 * shared view model. A sentinel item at the end of the list then asks that collection for more
 * pages. Paging can only start after the collection exists, because canLoadMore stays false until
 * then.
 */
package com.galnotro.chat_library.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.query.GroupChannelListQueryOrder
import com.sendbird.android.channel.query.MyMemberStateFilter
import com.sendbird.android.params.GroupChannelCollectionCreateParams
import com.sendbird.android.params.GroupChannelListQueryParams
import com.galnotro.chat_library.ui.elements.CircleIconButton
import com.galnotro.chat_library.ui.elements.InboxChatRow
import com.galnotro.chat_library.ui.theme.WEFTheme
import com.galnotro.chat_library.ui.toWEFChannel
import com.galnotro.chat_library.ui.viewmodels.ChannelCollectionHandler
import app.chat3.ChatViewModel
import app.chat3.ChatViewModel2
import app.chat2.ChatProvider
import app.chat3.ChannelsLoadCallback
import app.chat3.ViewModelHelper
import com.galnotro.forumevents.R
import com.galnotro.models_library.Participant

/**
 * Holds the view model at file level so the effects and click lambdas below can reach it; it is
 * reassigned on every composition of GroupChannelsList, before any effect or callback reads it.
 */
private lateinit var groupChannelViewModel: ChatViewModel

@Composable
fun GroupChannelsList() {
    // remember keeps one helper-created instance across recompositions; it is only read here for
    // the connection flag.
    val chatViewModel2: ChatViewModel2 = remember { ViewModelHelper.createViewModel(ChatViewModel2::class.java) as ChatViewModel2 }
    val viewModel: ChatViewModel = viewModel<ChatViewModel>().apply {
        groupChannelViewModel = this
    }
    val uiState by viewModel.groupChannels.collectAsState()
    val allParticipants by viewModel.participantsFlow.collectAsState()
    // observeAsState yields null until the LiveData emits, so the checks below compare against
    // true rather than treating the value as a plain Boolean.
    val isSendbirdConnected by chatViewModel2.isSendbirdConnected.observeAsState()
    val isLoading by viewModel.isLoading.observeAsState()
    // Maps user id to display name; the LaunchedEffect below only adds to it.
    val userMap = rememberSaveable { mutableStateOf(mapOf<String, String>()) }
    var listOfUsers = rememberSaveable { mutableStateOf(emptyList<Participant>()) }

    // Stays false until a channel collection exists, which keeps the end-of-list trigger from
    // paging too early.
    val canLoadMore = remember { mutableStateOf(false) }
    // Holds the url of the single row that is expanded, or null when none is.
    val expandedChannelId = remember { mutableStateOf<String?>(null) }
    val searchText = remember { mutableStateOf("") }

    val listState = rememberLazyListState()

    Box(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(WEFTheme.colors.background)
                .statusBarsPadding(),
        ) {
            Text(
                text = stringResource(id = R.string.inbox),
                modifier = Modifier
                    .padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 12.dp),
                color = WEFTheme.colors.textPrimary,
                style = WEFTheme.typography.title,
            )
            // Runs again each time the participants flow emits a new list. A name already in
            // userMap is never replaced, and participants with a null name are skipped. For
            // example, map {a:"Ann"} with participants a("Anna"), b("Bob"), c(null) becomes
            // {a:"Ann", b:"Bob"}.
            LaunchedEffect(allParticipants) {
                val existingIds = userMap.value.keys
                val newUsers = allParticipants.filterNot { existingIds.contains(it.id) }
                userMap.value = userMap.value + newUsers.filter { it.name != null }.associateBy({ it.id }, { it.name!! })
                val participantIds = allParticipants.map { it.id }.toSet()
                // Puts current participants first, then keeps earlier users whose ids are not in
                // the new list, so users seen before are not dropped; old [x, b] with new [a, b]
                // gives [a, b, x].
                listOfUsers.value = allParticipants + listOfUsers.value.filterNot { participantIds.contains(it.id) }
            }

            // Restarts whenever the connection flag changes; each switch to true builds a new
            // query and collection and replaces the one on the view model.
            LaunchedEffect(isSendbirdConnected) {
                if (isSendbirdConnected == true) {
                    val params = GroupChannelListQueryParams(
                        order = GroupChannelListQueryOrder.LATEST_LAST_MESSAGE,
                        includeEmpty = false,
                        myMemberStateFilter = MyMemberStateFilter.ALL,
                        customTypesFilter = listOf(""),
                    )
                    val query = GroupChannel.createMyGroupChannelListQuery(params)
                    val collection = SendbirdChat.createGroupChannelCollection(
                        GroupChannelCollectionCreateParams(query)
                    )
                    // The handler is given the view model so collection change events can reach
                    // it.
                    collection.groupChannelCollectionHandler = ChannelCollectionHandler(groupChannelViewModel)
                    groupChannelViewModel.collection = collection
                    canLoadMore.value = true
                }
            }

            LazyColumn(state = listState) {
                items(uiState) { channel ->
                    val groupChannel = channel.groupChannel
                    // The title uses only names already merged into userMap, so it can change as
                    // participants arrive.
                    val title = getGroupChannelTitle(userMap.value, groupChannel)
                    // Narrows the known users to the members of this channel for the row.
                    val filteredParticipants =
                        listOfUsers.value.filter { user -> groupChannel.members.any { it.userId == user.id } }

                    InboxChatRow(
                        groupChannel,
                        filteredParticipants,
                        title,
                        expandedChannelId.value == groupChannel.url,
                        onExpanded = { expandedChannelId.value = groupChannel.url },
                        onCollapsed = { if (expandedChannelId.value == groupChannel.url) expandedChannelId.value = null },
                        onChatClick = {
                            groupChannelViewModel.currentChannel.value = groupChannel.toWEFChannel()
                            openChannel(groupChannel.url)
                        },
                    )
                }

                // Loads the next page once the last item becomes visible.
                item {
                    // Starts when the sentinel item is first composed. snapshotFlow emits only
                    // when the comparison changes. For 20 channels plus the sentinel,
                    // totalItemsCount is 21, so reachedEnd is true once index 20 is visible.
                    LaunchedEffect(Unit) {
                        snapshotFlow {
                            listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ==
                                listState.layoutInfo.totalItemsCount - 1
                        }.collect { reachedEnd ->
                            if (reachedEnd && canLoadMore.value && groupChannelViewModel.collection?.hasMore == true) {
                                val channelViewModel = groupChannelViewModel
                                if (channelViewModel.collection?.hasMore == true) {
                                    // Posts true when the incremented request counter is positive,
                                    // so the overlay shows while the page request is pending.
                                    channelViewModel.isLoading.postValue(
                                        channelViewModel.requestCounter.incrementAndGet() > 0
                                    )
                                    channelViewModel.collection?.loadMore(ChannelsLoadCallback(channelViewModel))
                                }
                            }
                        }
                    }
                }
            }
        }

        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 20.dp, bottom = 30.dp),
        ) {
            // Opens the conversation-creation screen through the shared nav controller.
            CircleIconButton(
                icon = R.drawable.icon_20_plus_white,
                onClick = {
                    ChatProvider.getNavController().navigate(
                        "createconversationgroup"
                    )
                }
            )
        }

        // Dims the screen and swallows clicks while channels are loading.
        if (isLoading == true) {
            // Drawn last inside the Box, so it sits above the list and the button; the empty
            // clickable keeps taps from reaching them.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.1f))
                    .clickable { }
                    .align(Alignment.Center),
            ) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}

/**
 * Opens the conversation; its messages mark the channel read once they load.
 */
private fun openChannel(channelUrl: String) {
    // The channel url goes into the route as-is.
    ChatProvider.getNavController().navigate("chat/$channelUrl")
}

/**
 * Checks are made in order: fewer than two members gives "No Members" even if the channel has a
 * name; a non-empty name comes next; otherwise up to four known names of the other members are
 * joined with ", ". Members without an entry in userMap are left out, so the result can be empty.
 */
fun getGroupChannelTitle(userMap: Map<String, String>, channel: GroupChannel): String {
    // Removes the signed-in user so the fallback title lists only the other members.
    val filtered = channel.members.filterNot { it.userId == SendbirdChat.currentUser?.userId }
    val names = filtered.mapNotNull { userMap[it.userId] }

    return when {
        channel.members.size < 2 -> "No Members"
        channel.name.isNotEmpty() -> channel.name
        else -> names.take(4).joinToString()
    }
}
