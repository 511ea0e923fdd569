// Stand-in for the chat SDK's log level (com.sendbird.android.LogLevel): the levels the app sets.
package com.sendbird.android

enum class LogLevel {
    DEBUG
}
