package com.galnotro.chat_library.ui.elements

import app.chat2.ChannelActionCallback
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.PushTriggerOption

// What the inbox and the details screens do to a channel for the current user.

/** Muted means no push for this channel. */
fun GroupChannel.isMuted(): Boolean = myPushTriggerOption == PushTriggerOption.OFF

/** Unmutes a muted channel, mutes any other. */
fun GroupChannel.toggleMute() {
    if (isMuted()) setMyPushTriggerOption(PushTriggerOption.ALL, ChannelActionCallback(0))
    else setMyPushTriggerOption(PushTriggerOption.OFF, ChannelActionCallback(1))
}

/** The current user leaves the channel (also the inbox row's delete action). */
fun GroupChannel.leaveChannel() = leave(ChannelActionCallback(2))
