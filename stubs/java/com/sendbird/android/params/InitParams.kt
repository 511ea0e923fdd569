// Stand-in for the chat SDK's init parameters (com.sendbird.android.params.InitParams): the
// members the app's start path sets.
package com.sendbird.android.params

import android.content.Context
import com.sendbird.android.LogLevel

class InitParams(val appId: String, val context: Context, val useCaching: Boolean) {
    var logLevel: LogLevel? = null
    var localCacheConfig: LocalCacheConfig = LocalCacheConfig()
}
