package app.log

/**
 * A destination of Logger2's lines.
 */
interface LogSink

/**
 * Prints to logcat (android.util.Log).
 */
class LogcatSink : LogSink
