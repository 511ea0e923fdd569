/*
 * Shows a dialog for renaming a group channel. It keeps the edited name as Compose state, starting
 * from the name passed in. The save action compares that text with the channel's current name and
 * sends an update only when they differ. It then always closes the dialog through onDismiss,
 * without waiting for the result of the update.
 */
package com.galnotro.chat_library.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.params.GroupChannelUpdateParams
import com.galnotro.forumevents.R
import app.chat2.ChannelUpdateCallback
import com.galnotro.chat_library.ui.elements.TopBar
import com.galnotro.chat_library.ui.elements.TopBarAction
import com.galnotro.chat_library.ui.theme.chatTypography

/**
 * The Dialog component to update the Group Channel.
 *
 * @param name The current name of the channel, used as the initial text.
 * @param channel The [GroupChannel] instance to be updated.
 * @param onDismiss Lambda function to dismiss the dialog.
 */


@Composable
internal fun UpdateChannelScreen(
    name : String,
    channel: GroupChannel,
    onDismiss: () -> Unit
) {
    SendBirdDialog(onClose = onDismiss) {
        rememberScrollState(1)
        // remember has no key, so the passed name seeds the field only once; if the caller passes
        // a different name while the dialog stays shown, the field keeps the user's text.
        var channelName by remember { mutableStateOf(name) }

            Column (
                modifier = Modifier.fillMaxSize().statusBarsPadding()
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {

                TopBar(
                    stringResource(R.string.chat_details),
                    chatTypography().title,
                    onBackClick = null,
                    actions = {
                        TopBarAction(stringResource(R.string.save)){
                            // Only send an update when the name was actually changed
                            if (channel.name != channelName) {
                                // updateChannel reports back through a callback, so onDismiss runs
                                // right after the request is sent; whether the update succeeds or
                                // fails, the dialog is already closed.
                                updateChannelWithCallback(channelName, channel)
                            }

                            // Runs on every save, so saving an unchanged "Team" just closes the
                            // dialog without any request.
                            onDismiss()
                        }
                    }
                )

                Spacer(modifier = Modifier.height(24.dp))

                OutlinedTextField(
                    channelName,
                    {
                        // Each keystroke replaces the state as typed, with no trimming, so " Team"
                        // differs from "Team" and would be sent as a new name.
                        channelName = it
                    },
                    Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    label = { Text(stringResource(R.string.group_name)) }
                )
            }
    }
}

/**
 * The caller only checks that the text differs, so an empty string from a cleared field also
 * arrives here and is sent as the name.
 */
private fun updateChannelWithCallback(channelName: String, channel: GroupChannel) {
    // Only the name is sent; the result reaches ChannelUpdateCallback, which logs a failure.
    val params = GroupChannelUpdateParams()
    params.name = channelName
    channel.updateChannel(params, ChannelUpdateCallback())
}
