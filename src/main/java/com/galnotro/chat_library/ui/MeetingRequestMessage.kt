/*
 * Pairs a Sendbird message with a meeting id and an optional agenda item.
 */
package com.galnotro.chat_library.ui

import com.galnotro.models_library.AgendaItem
import com.sendbird.android.message.BaseMessage

data class MeetingRequestMessage(
    var meetingId: String,
    var agendaItem: AgendaItem? = null,
    val baseMessage: BaseMessage
)
