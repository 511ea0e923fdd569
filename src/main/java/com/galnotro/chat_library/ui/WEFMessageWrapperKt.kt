/*
 * Converts Sendbird messages and group channels into this library's wrapper types. A user message
 * is sorted first by its custom type, whose JSON data holds the payload under the key "object". If
 * the custom type does not match, it is sorted by a "type" entry in its meta arrays, and otherwise
 * it stays a plain user message. File messages and all other messages are wrapped directly, and a
 * channel is wrapped together with the time of conversion.
 */
@file:JvmName("WEFMessageWrapperKt")

package com.galnotro.chat_library.ui

import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.UserMessage
import com.sendbird.android.channel.GroupChannel
import com.google.gson.Gson
import com.google.gson.JsonObject

fun BaseMessage.toWEFMessage(): WEFMessageWrapper{
    return when(this){
        is UserMessage -> {
            // The custom type must match exactly, so any other value, including null, falls
            // through to the metadata check.
            when(this.customType){
                "toplink/event" -> {
                    // Each payload branch makes its own Gson and parses twice: once into a JSON
                    // tree, then only the "object" subtree into the target class.
                    val gson = Gson()
                    val jsonObject = gson.fromJson(
                        this.data, JsonObject::class.java
                    )
                    val eventObject = jsonObject.getAsJsonObject("object")
                    val event = gson.fromJson<EventMessage>(
                        eventObject, EventMessage::class.java
                    )
                    WEFMessageWrapper.Event(event)
                }
                "toplink/user" -> {
                    val gson = Gson()
                    val jsonObject = gson.fromJson(
                        this.data, JsonObject::class.java
                    )
                    val personObject = jsonObject.getAsJsonObject("object")
                    val person = gson.fromJson<PersonMessage>(
                        personObject, PersonMessage::class.java
                    )

                    WEFMessageWrapper.Person(person)
                }
                "toplink/session" -> {
                    val gson = Gson()
                    val jsonObject = gson.fromJson(
                        this.data, JsonObject::class.java
                    )
                    val sessionObject = jsonObject.getAsJsonObject("object")
                    val session = gson.fromJson<SessionMessage>(
                        sessionObject, SessionMessage::class.java
                    )
                    WEFMessageWrapper.Session(session)
                }
                "toplink/project" -> {
                    val gson = Gson()
                    val jsonObject = gson.fromJson(
                        this.data, JsonObject::class.java
                    )
                    val projectObject = jsonObject.getAsJsonObject("object")
                    val project = gson.fromJson<ForumProjectMessage>(
                        projectObject, ForumProjectMessage::class.java
                    )
                    WEFMessageWrapper.ForumProject(project)
                }
                else ->{
                    // Flattens the meta arrays to the first value of each key, and an empty array
                    // maps to null. For example, "type" with the values ["meeting-invitation",
                    // "x"] becomes "meeting-invitation".
                    val result = mutableMapOf<String, String?>()
                    this.metaArrays.toList().forEach { kvp ->
                        result[kvp.key] = kvp.values.toList().firstOrNull()
                    }
                    val meta = result
                    when(meta["type"]){
                        "meeting-invitation" -> {
                            // A missing id becomes an empty string instead of failing, and the
                            // second constructor argument is always null here.
                            val id = meta["id"] ?: ""
                            val customMessage = MeetingRequestMessage(id, null, this)
                            return WEFMessageWrapper.Meeting(customMessage)

                        }
                        "businessCardRequest" -> {
                            // Missing sender or receiver ids likewise become empty strings, so the
                            // request is still built.
                            val senderId = meta["businessCardRequestSenderId"] ?: ""
                            val receiverId = meta["businessCardRequestReceiverId"] ?: ""
                            val businessCardRequestMessage = BusinessCardRequestMessage(senderId, receiverId, this)
                            return WEFMessageWrapper.BusinessCard(businessCardRequestMessage)
                        }
                        else ->{
                            // A "type" that is absent or unrecognised leaves the message as a
                            // plain user message.
                            return WEFMessageWrapper.User(this)
                        }
                    }
                }
            }

        }

        is FileMessage -> {
            return WEFMessageWrapper.File(this)
        }

        else -> {
            return WEFMessageWrapper.Base(this)

        }
    }

}

fun GroupChannel.toWEFChannel(): WEFGroupChannel{
    // Stamps the wrapper with the wall-clock time in milliseconds at the moment of conversion, so
    // converting the same channel twice gives different timestamps.
    return WEFGroupChannel(this, System.currentTimeMillis())
}
