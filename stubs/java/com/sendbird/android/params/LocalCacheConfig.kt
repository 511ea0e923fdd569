// Stand-in for the chat SDK's local cache settings (com.sendbird.android.params.LocalCacheConfig):
// the members the app's start path sets.
package com.sendbird.android.params

class LocalCacheConfig {
    /** Cache size limit in megabytes. */
    var maxSize: Long = 256L
    var clearOrder: CachedDataClearOrder = CachedDataClearOrder.MESSAGE_COLLECTION_ACCESSED_AT
}
