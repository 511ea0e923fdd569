// Stand-in for the chat SDK's entry point (com.sendbird.android.SendbirdChat), which no registry
// serves: only the members the app's start path calls. init keeps the params and reports the
// result to the handler; the SDK refuses an empty app id with code 800103, and so does this.
package com.sendbird.android

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.InitResultHandler
import com.sendbird.android.params.InitParams

object SendbirdChat {
    private var initParams: InitParams? = null

    /** True once init has succeeded with params that ask for the local cache. */
    @JvmStatic
    val isUsingLocalCaching: Boolean
        get() = initParams?.useCaching == true

    @JvmStatic
    fun init(params: InitParams, handler: InitResultHandler): Boolean {
        if (params.appId.isBlank()) {
            handler.onInitFailed(SendbirdException("Application id is empty.", 800103))
            return false
        }
        initParams = params
        handler.onInitSucceed()
        return true
    }
}
