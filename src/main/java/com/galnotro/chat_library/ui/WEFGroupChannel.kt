/*
 * Pairs a Sendbird group channel with a Long timestamp.
 */
package com.galnotro.chat_library.ui

import com.sendbird.android.channel.GroupChannel

data class WEFGroupChannel(
    val groupChannel: GroupChannel,
    val timeStamp: Long
)
