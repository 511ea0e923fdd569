// Stand-in for the chat SDK's init callback (com.sendbird.android.handler.InitResultHandler).
package com.sendbird.android.handler

import com.sendbird.android.exception.SendbirdException

interface InitResultHandler {
    fun onInitFailed(e: SendbirdException)
    fun onInitSucceed()
}
