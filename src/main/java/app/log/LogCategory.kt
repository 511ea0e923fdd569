package app.log

/**
 * Area of the chat code a log line comes from; tag() is the logcat tag it is printed under.
 */
enum class LogCategory {
    DEFAULT,
    API,
    AUTO_RESENDER,
    CHANNEL_SYNC,
    CONNECTION,
    DB,
    MESSAGE_SYNC,
    PINGER;

    fun tag(): String = if (this == DEFAULT) "Chat" else "Chat-$name"
}
