package app.log

/**
 * Chat log levels; a message is printed when its order is at least the logger's minimum level.
 */
enum class LogLevel(val order: Int) {
    INTERNAL(0),
    DEV(1),
    VERBOSE(2),
    DEBUG(3),
    INFO(4),
    WARN(5),
    ERROR(6),
}
