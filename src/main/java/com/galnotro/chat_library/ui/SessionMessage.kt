/*
 * Pairs a Sendbird message with a session's id, times, name and event.
 */
package com.galnotro.chat_library.ui

import com.sendbird.android.message.BaseMessage

/**
 * Only photoUrl, displayTime and name are nullable.
 */
data class SessionMessage(
    val id: String,
    val photoUrl: String?,
    val thumbnailUrl: String,
    val startDatetime: String,
    val endDatetime: String,
    val displayTime: String?,
    val name: String?,
    val recordType: String,
    val eventId: String,
    val baseMessage: BaseMessage

)
