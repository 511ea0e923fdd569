/*
 * Shows a full-screen spinner while a group channel is created for the given participant ids, then
 * navigates on the result. On entering composition it asks the view model to create the channel,
 * and collects the view model's channelResult flow as state. Success replaces this screen with the
 * chat for the returned URL, error pops back, and idle or loading only log.
 */
package com.galnotro.chat_library.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.api.ErrorState
import app.api.IdleState
import app.api.LoadingState
import app.api.SuccessState
import app.chat2.ChatProvider
import timber.log.Timber
import com.galnotro.chat_library.ui.theme.WEFTheme
import app.chat3.ChatViewModel
import app.chat3.ViewModelHelper

@Composable
fun CreateChannelLoadingScreen(participantIds: List<String>) {
    val groupChannelViewModel by lazy {
        ViewModelHelper.createViewModel(ChatViewModel::class.java) as ChatViewModel
    }
    val channelResult by groupChannelViewModel.channelResult.collectAsState()

    // Keyed on Unit, so the create request runs once per entry into composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        groupChannelViewModel.createGroupChannel(participantIds)
    }

    // Keyed on channelResult, so each new state cancels the previous run and relaunches this
    // block.
    LaunchedEffect(channelResult) {
        when (channelResult) {
            is SuccessState -> {
                @Suppress("UNCHECKED_CAST")
                val createdChannelUrl = (channelResult as SuccessState).data as String
                Timber.d("Channel URL: $createdChannelUrl")

                // Popping before navigating removes this loading screen from the back stack, so
                // the chat takes its place; a URL abc gives the route chat/abc.
                ChatProvider.getNavController().popBackStack()
                ChatProvider.getNavController().navigate("chat/$createdChannelUrl")
            }

            is ErrorState -> {
                ChatProvider.getNavController().popBackStack()
            }

            is IdleState -> {
                Timber.i("Create Channel Idle state")
            }

            is LoadingState -> {
                Timber.i("Create Channel Loading state")
            }
        }
    }

    // Calls clearSearch once, when this screen leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            groupChannelViewModel.clearSearch()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(WEFTheme.colors.backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}
