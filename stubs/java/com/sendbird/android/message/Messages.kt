// Stand-in for the chat SDK's messages (com.sendbird.android.message): what the chat server
// stand-in keeps for a message, as the app reads it.
package com.sendbird.android.message

import com.sendbird.android.user.User

enum class SendingStatus { NONE, PENDING, FAILED, SUCCEEDED, CANCELED }

class MessageMetaArray(val key: String, values: List<String> = emptyList()) {
    val values: List<String> = values.toList()
}

class ThumbnailSize(val maxWidth: Int, val maxHeight: Int)

/** A thumbnail the server made for an image file message: asked for at most width x height, made realWidth x realHeight. */
class Thumbnail(val width: Int, val height: Int, val realWidth: Int, val realHeight: Int, val url: String)

abstract class BaseMessage internal constructor(
    val messageId: Long,
    val requestId: String,
    val channelUrl: String,
    val sender: User?,
    val createdAt: Long,
    val message: String,
    val customType: String,
    val data: String,
    metaArrays: List<MessageMetaArray>,
    val sendingStatus: SendingStatus,
    val errorCode: Int,
) {
    val metaArrays: List<MessageMetaArray> = metaArrays.toList()

    override fun equals(other: Any?): Boolean =
        other is BaseMessage && other.javaClass == javaClass && other.requestId == requestId &&
            other.messageId == messageId && other.sendingStatus == sendingStatus
    override fun hashCode(): Int = requestId.hashCode() * 31 + messageId.hashCode()
    override fun toString(): String = "${javaClass.simpleName}(id=$messageId, status=$sendingStatus, message=$message)"
}

class UserMessage internal constructor(
    messageId: Long, requestId: String, channelUrl: String, sender: User?, createdAt: Long, message: String,
    customType: String, data: String, metaArrays: List<MessageMetaArray>, sendingStatus: SendingStatus, errorCode: Int,
) : BaseMessage(messageId, requestId, channelUrl, sender, createdAt, message, customType, data, metaArrays, sendingStatus, errorCode)

class FileMessage internal constructor(
    messageId: Long, requestId: String, channelUrl: String, sender: User?, createdAt: Long,
    customType: String, data: String, metaArrays: List<MessageMetaArray>, sendingStatus: SendingStatus, errorCode: Int,
    val url: String, val name: String, val size: Int, val type: String, thumbnails: List<Thumbnail>,
) : BaseMessage(messageId, requestId, channelUrl, sender, createdAt, "", customType, data, metaArrays, sendingStatus, errorCode) {
    val thumbnails: List<Thumbnail> = thumbnails.toList()
}
