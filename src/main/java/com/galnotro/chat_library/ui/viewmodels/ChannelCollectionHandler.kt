package com.galnotro.chat_library.ui.viewmodels

import app.chat3.ChannelListUpdater
import app.chat3.ChatViewModel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.collection.GroupChannelContext
import com.sendbird.android.handler.GroupChannelCollectionHandler

/**
 * Keeps the inbox list of the view model in step with its channel collection: added and
 * updated channels replace their old entries, deleted ones are dropped.
 */
class ChannelCollectionHandler(private val viewModel: ChatViewModel) : GroupChannelCollectionHandler {
    override fun onChannelsAdded(context: GroupChannelContext, channels: List<GroupChannel>) =
        ChannelListUpdater(viewModel).updateChannels(context, channels)

    override fun onChannelsUpdated(context: GroupChannelContext, channels: List<GroupChannel>) =
        ChannelListUpdater(viewModel).updateChannels(context, channels)

    override fun onChannelsDeleted(context: GroupChannelContext, deletedChannelUrls: List<String>) {
        viewModel.groupChannels.value = viewModel.groupChannels.value.filterNot { it.groupChannel.url in deletedChannelUrls }
    }
}
