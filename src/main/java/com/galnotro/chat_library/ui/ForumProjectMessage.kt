package com.galnotro.chat_library.ui

import com.sendbird.android.message.BaseMessage

/**
 * Data class: equality, hashCode and copy() cover all seven fields, including the wrapped
 * baseMessage.
 */
data class ForumProjectMessage(
        // project id
        val id: String,
        // the name of the project
        val title: String,
        // the photo of our project
        val photoUrl: String,
        // toggle if it is a pure forum or a forum project
        val isForumProject: Boolean,
        // tag of project
        val tags: String,
        // organizers of the forum or the project
        val organizers: String,
        // the wrapped base message
        val baseMessage: BaseMessage

)
