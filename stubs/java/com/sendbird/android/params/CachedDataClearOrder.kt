// Stand-in for the chat SDK's cache clear order (com.sendbird.android.params.CachedDataClearOrder).
package com.sendbird.android.params

enum class CachedDataClearOrder {
    MESSAGE_COLLECTION_ACCESSED_AT
}
