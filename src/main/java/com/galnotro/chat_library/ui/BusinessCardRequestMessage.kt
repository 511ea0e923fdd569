package com.galnotro.chat_library.ui

import com.sendbird.android.message.UserMessage

// data class to pass business card request data
data class BusinessCardRequestMessage(
    // the sender that should receive the business card
    val businessCardRequestSenderId : String,
    // the receiver of the request who will send the business card
    val businessCardRequestReceiverId : String,
    // the business card request message itself (in UserMessage format)
    val userMessage: UserMessage
)
