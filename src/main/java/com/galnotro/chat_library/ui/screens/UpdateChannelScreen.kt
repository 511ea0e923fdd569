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
import async.AsyncCallHelper
import app.compose3.MultiActionLambda
import app.channel.BaseChannel
import com.sendbird.android.channel.GroupChannel
import app.channel.ResponseHandler
import com.google.android.gms.internal.measurement.l3_2
import com.galnotro.forumevents.R
import app.async.CommonUtils
import app.init.ChatInitializer
import app.calendar2.Failure
import app.calendar2.NumberBase
import app.chat2.ChannelUpdateCallback
import app.broadcast.ChannelSelector
import app.compose3.HashUtils
import app.channel.request.UpdateGroupChannelRequest
import app.channel.request.UpdateGroupChannelWithCoverRequest
import com.galnotro.chat_library.ui.theme.chatTypography as chatStyles
import util.TitleAndSendActions
import util.mapEither
import util.selectEitherValues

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
    SendBirdDialog(onDismiss = onDismiss) {
        androidx.compose.foundation.a_2.n(1)
        // remember without a key reads name only on first composition. A later change to the name
        // parameter does not reset the text being edited.
        var channelName by remember { mutableStateOf(name) }

            Column (
                modifier = androidx.compose.foundation.layout.a_2.y(Modifier.fillMaxSize())
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {

                TitleAndSendActions(
                    stringResource(R.string.chat_details),
                    chatStyles().title,
                    navigationIcon = null,
                    onActionClick = {
                        CommonUtils.drawClickableLabel(stringResource(R.string.save)){
                            // Only send an update when the name was actually changed
                            if (channel.name != channelName) {
                                // Skipping the call when the name is unchanged avoids a network
                                // request that would change nothing. A name that differs only in
                                // whitespace still counts as a change.
                                updateChannelWithCallback(channelName, channel)
                            }

                            // The dialog closes on every Save, whether or not an update was sent.
                            // It does not wait for the request to finish or fail.
                            onDismiss()
                        }
                    }
                )

                Spacer(modifier = Modifier.height(24.dp))

                l3_2.m(
                    channelName,
                    {
                        channelName = it
                    },
                    Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    stringResource(R.string.group_name)
                )
            }
    }
}

private fun updateChannelWithCallback(channelName: String, channel: BaseChannel) {
    // CREATE AND PREPARE REQUEST
    val requestBuilder = HashUtils(4)

    // The new channel name travels in handlerThread. The copy below must keep that field, or the
    // request goes out without the name.
    requestBuilder.handlerThread = channelName

    val bodyForRequestFnInLazyFrag = ChannelUpdateCallback()

    // LOAD GLOBAL DATA
    val channelManager = ChatInitializer.getChatMain(true).channelManager()
    val channelUrl = channel.url

    // Copy the builder, resolving which variant of the cover image and of the operators is set
    val oldCoverUrl = requestBuilder.coverImage?.left()
    val oldCoverFile = requestBuilder.coverImage?.right()
    val oldOperatorIds = requestBuilder.config?.left()
    val oldOperators = requestBuilder.config?.right()
    val builder = HashUtils(4)
    builder.fontProvider = requestBuilder.fontProvider
    builder.lock = requestBuilder.lock
    builder.handler = requestBuilder.handler
    builder.handlerThread = requestBuilder.handlerThread
    builder.authorizationCode = requestBuilder.authorizationCode
    builder.refreshToken = requestBuilder.refreshToken
    builder.observer = requestBuilder.observer
    builder.callbacks = requestBuilder.callbacks

    val (finalCoverFile, finalCoverUrl) = selectEitherValues(
        requestBuilder.coverImage?.right(),
        oldCoverFile,
        requestBuilder.coverImage?.left(),
        oldCoverUrl
    )
    if (finalCoverFile != null) {
        builder.coverImage = Failure(finalCoverFile)
    }
    // If both a file and a URL are selected, this assignment runs last, so the URL wins.
    if (finalCoverUrl != null) {
        builder.coverImage = NumberBase(finalCoverUrl)
    }

    val (operators, operatorIds) = selectEitherValues(
        requestBuilder.config?.right(),
        oldOperators,
        requestBuilder.config?.left(),
        oldOperatorIds
    )
    // Drop duplicates and entries without an id
    if (operators != null) {
        // toSet keeps first-seen order, then empty ids are dropped. For example, ids "a", "", "a",
        // "b" become "a", "b".
        builder.config = Failure(operators.toSet().filter { it.userId.isNotEmpty() })
    }
    if (operatorIds != null) {
        builder.config = NumberBase(operatorIds.toSet().filter { it.isNotEmpty() })
    }

    val wrappedCallback = MultiActionLambda(12, bodyForRequestFnInLazyFrag)

    val cover = builder.coverImage
    // A Failure cover means an image file, which needs the cover-upload request. Otherwise the
    // URL, or null when no cover is set, goes in the plain request.
    val request =
        if (cover is Failure)
            UpdateGroupChannelWithCoverRequest(
                channelUrl,
                builder.fontProvider,
                builder.lock,
                builder.handler,
                builder.handlerThread,
                cover.value,
                builder.authorizationCode,
                builder.refreshToken,
                builder.observer,
                builder.callbacks,
                builder.config.mapEither(null, ChannelSelector.BODY_OF)
            )
        else
            UpdateGroupChannelRequest(
                channelUrl,
                builder.fontProvider,
                builder.lock,
                builder.handler,
                builder.handlerThread,
                cover?.left(),
                builder.authorizationCode,
                builder.refreshToken,
                builder.observer,
                builder.callbacks,
                builder.config.mapEither(null, ChannelSelector.ID_OF)
            )

    // The result is delivered through wrappedCallback, and nothing here checks it.
    AsyncCallHelper.send(
        channelManager.apiClient,
        request,
        ResponseHandler(2, wrappedCallback, channelManager)
    )
}
