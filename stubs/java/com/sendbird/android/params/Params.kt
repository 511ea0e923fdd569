// Stand-in for the chat SDK's parameter classes (com.sendbird.android.params): the ones the app's
// chat calls build, with the fields those calls set.
package com.sendbird.android.params

import android.content.Context
import com.sendbird.android.LogLevel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.query.GroupChannelListQuery
import com.sendbird.android.channel.query.GroupChannelListQueryOrder
import com.sendbird.android.channel.query.MyMemberStateFilter
import com.sendbird.android.handler.MessageCollectionHandler
import com.sendbird.android.message.MessageMetaArray
import com.sendbird.android.message.ThumbnailSize
import com.sendbird.android.query.MessageSearchQuery
import java.io.File

enum class CachedDataClearOrder { MESSAGE_COLLECTION_ACCESSED_AT }

class LocalCacheConfig {
    var maxSize: Long = 256L
    var clearOrder: CachedDataClearOrder = CachedDataClearOrder.MESSAGE_COLLECTION_ACCESSED_AT
}

class InitParams(val appId: String, val context: Context, val useCaching: Boolean) {
    var logLevel: LogLevel = LogLevel.WARN
    var localCacheConfig: LocalCacheConfig = LocalCacheConfig()
}

/**
 * Only message, customType, data and metaArrays exist here; the SDK's class also takes fields such
 * as mentionedUserIds and parentMessageId.
 */
class UserMessageCreateParams @JvmOverloads constructor(var message: String = "") {
    var customType: String? = null
    var data: String? = null
    var metaArrays: List<MessageMetaArray>? = null

    fun copy(): UserMessageCreateParams = UserMessageCreateParams(message).also {
        it.customType = customType; it.data = data; it.metaArrays = metaArrays
    }
}

class FileMessageCreateParams {
    var file: File? = null
    var fileName: String? = null
    var fileSize: Int? = null
    var mimeType: String? = null
    var thumbnailSizes: List<ThumbnailSize>? = null
    var customType: String? = null
    var data: String? = null
    var metaArrays: List<MessageMetaArray>? = null

    fun copy(): FileMessageCreateParams = FileMessageCreateParams().also {
        it.file = file; it.fileName = fileName; it.fileSize = fileSize; it.mimeType = mimeType
        it.thumbnailSizes = thumbnailSizes; it.customType = customType; it.data = data; it.metaArrays = metaArrays
    }
}

class GroupChannelListQueryParams(
    var order: GroupChannelListQueryOrder = GroupChannelListQueryOrder.LATEST_LAST_MESSAGE,
    var includeEmpty: Boolean = false,
    var myMemberStateFilter: MyMemberStateFilter = MyMemberStateFilter.ALL,
    var customTypesFilter: List<String>? = null,
    var limit: Int = 20,
)

/**
 * The SDK's GroupChannelCreateParams also has fields such as operatorUserIds, isPublic and
 * isSuper, which this one lacks.
 */
class GroupChannelCreateParams {
    var userIds: List<String> = emptyList()
    var isDistinct: Boolean = false
    var name: String? = null
    var coverUrl: String? = null
    var customType: String? = null
    var data: String? = null
}

class GroupChannelUpdateParams {
    var name: String? = null
    var coverUrl: String? = null
    var coverImage: File? = null
    var data: String? = null
}

class MessagePayloadFilter(
    var includeMetaArray: Boolean = false,
    var includeReactions: Boolean = false,
    var includeThreadInfo: Boolean = false,
    var includeParentMessageInfo: Boolean = false,
)

class MessageListParams {
    var previousResultSize: Int = 40
    var nextResultSize: Int = 40
    var reverse: Boolean = false
    var inclusive: Boolean = false
    var messagePayloadFilter: MessagePayloadFilter = MessagePayloadFilter()

    fun copy(): MessageListParams = MessageListParams().also {
        it.previousResultSize = previousResultSize; it.nextResultSize = nextResultSize
        it.reverse = reverse; it.inclusive = inclusive; it.messagePayloadFilter = messagePayloadFilter
    }
}

class MessageCollectionCreateParams @JvmOverloads constructor(
    val channel: GroupChannel,
    val messageListParams: MessageListParams = MessageListParams(),
) {
    var startingPoint: Long = Long.MAX_VALUE
    var messageCollectionHandler: MessageCollectionHandler? = null
}

class GroupChannelCollectionCreateParams(val query: GroupChannelListQuery)

class MessageSearchQueryParams @JvmOverloads constructor(var keyword: String = "") {
    var channelUrl: String? = null
    var limit: Int = 20
    var order: MessageSearchQuery.Order = MessageSearchQuery.Order.SCORE
    var reverse: Boolean = false
    var exactMatch: Boolean = false
    var timestampFrom: Long = 0L
    var timestampTo: Long = Long.MAX_VALUE
}
