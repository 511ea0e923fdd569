/*
 * Wraps Sendbird messages in one closed set of cases, so callers can branch over every kind with
 * an exhaustive when. The kinds are plain base, user and file messages, plus custom kinds built
 * from a user message's JSON payload or metadata.
 */
package com.galnotro.chat_library.ui

import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.UserMessage

sealed class WEFMessageWrapper {
    /**
     * The converter uses this case for any message that is neither a user message nor a file
     * message.
     */
    data class Base(val baseMessage: BaseMessage): WEFMessageWrapper()
    data class User(val userMessage: UserMessage): WEFMessageWrapper()
    data class File(val fileMessage: FileMessage): WEFMessageWrapper()
    data class Meeting(val customMessage: MeetingRequestMessage): WEFMessageWrapper()
    data class BusinessCard(val businessCardMessage: BusinessCardRequestMessage): WEFMessageWrapper()
    data class Person(val personMessage: PersonMessage): WEFMessageWrapper()
    data class Event(val eventMessage: EventMessage): WEFMessageWrapper()
    data class Session(val sessionMessage: SessionMessage): WEFMessageWrapper()
    data class ForumProject(val forumProjectMessage: ForumProjectMessage): WEFMessageWrapper()
}
