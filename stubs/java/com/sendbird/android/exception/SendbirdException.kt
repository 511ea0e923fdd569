// Stand-in for the chat SDK's error type (com.sendbird.android.exception.SendbirdException).
package com.sendbird.android.exception

class SendbirdException(message: String?, @JvmField val code: Int) : Exception(message)
