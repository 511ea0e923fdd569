/*
 * Writes log messages to Android logcat, prefixed with a timestamp and the caller's class, method
 * and line. Each public entry point maps to a LogLevel and tag, optionally formats its arguments,
 * and funnels into print. print drops anything below minLevel, finds the caller by walking the
 * current stack, and emits the text in chunks of at most 2000 characters. State is process-wide
 * because this is an object, and the shared SimpleDateFormat is guarded by synchronized.
 */
package app.log

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import kotlin.math.min

object Logger2 {
    /**
     * Seeded with one LogcatSink; print runs its whole emit loop once per entry here.
     */
    private val loggers = ArrayList<LogSink>()
    private val defaultTag = LogCategory.DEFAULT
    private val internalClassNames: Set<String> = Collections.singleton(Logger2::class.java.name)
    private val timeFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)
    /**
     * With WARN as the threshold, only levels whose order is at least WARN's get through
     * isLoggable.
     */
    private var minLevel = LogLevel.WARN

    init {
        loggers.add(LogcatSink())
    }

    fun isLoggable(level: LogLevel) = level.order >= minLevel.order

    private fun print(level: LogLevel, tag: String, message: String?) {
        if (!isLoggable(level)) return

        loggers.forEach { logger ->
            val msg = message.orEmpty()
            val pre = buildString {
                // Frames are ordered innermost first, so getStackTrace and logger frames come
                // before the calling code.
                val traces = Thread.currentThread().stackTrace
                val myClassName = Logger2::class.java.name
                var skipping = false
                // First frame after this logger's own frames is the caller
                val trace = traces.find {
                    val classInfo = it.className
                    // startsWith also matches nested and lambda classes such as Logger2$print$1,
                    // so those frames are skipped too.
                    if (classInfo.startsWith(myClassName)) {
                        skipping = true
                    }
                    if (skipping && !classInfo.startsWith(myClassName) &&
                        !internalClassNames.contains(classInfo)) {
                        true
                    } else {
                        false
                    }
                }
                // If no caller frame is found, the prefix is empty, but the trailing space is
                // still appended.
                append(trace?.run {
                    val parts = className.split(".").toTypedArray()
                    // Keeps only the simple class name, e.g. app.ui.Main becomes Main.
                    val className = parts[parts.size - 1]
                    val methodName = methodName
                    val lineNumber = lineNumber
                    "[${synchronized(timeFormat) { timeFormat.format(System.currentTimeMillis()) }} $className:$methodName():$lineNumber]"
                }.orEmpty())
                append(' ')
            }
            val s = buildString {
                append(pre)
                append(msg)
            }
            // Split the message into chunks of at most 2000 characters
            var rangeStart = 0
            var chunkNum = 0
            // Because the prefix always holds at least a space, s is never empty and at least one
            // chunk is written even for a null message. For example, 4500 characters give chunks
            // of 2000, 2000 and 500, the second and third prefixed with "Cont(1) " and "Cont(2) ".
            while (rangeStart < s.length) {
                val subMax = min(s.length - rangeStart, 2000)
                val rangeEnd = rangeStart + subMax
                val chunk = buildString {
                    if(chunkNum>0) {
                        append(String.format(Locale.US, "Cont(%d) ", chunkNum))
                    }
                    append(s.substring(rangeStart, rangeEnd))
                }

                // DEBUG, DEV and INTERNAL all map to Log.d and are separated only by the
                // isLoggable check.
                when(level) {
                    LogLevel.DEBUG -> Log.d(tag, chunk)
                    LogLevel.DEV -> Log.d(tag, chunk)
                    LogLevel.INTERNAL -> Log.d(tag, chunk)
                    LogLevel.VERBOSE -> Log.v(tag, chunk)
                    LogLevel.INFO -> Log.i(tag, chunk)
                    LogLevel.WARN -> Log.w(tag, chunk)
                    LogLevel.ERROR -> Log.e(tag, chunk)
                    else -> throw IllegalArgumentException("unexpected level %s in print.".format(level))
                }

                rangeStart = rangeEnd
                chunkNum += 1
            }
        }
    }

    fun error(s: String?) {
        print(LogLevel.ERROR, defaultTag.tag(), s)
    }

    fun warn(s: String?) {
        print(LogLevel.WARN, defaultTag.tag(), s)
    }

    fun info(s: String?, vararg args: Any?) {
        if (isLoggable(LogLevel.INFO)) {
            // Formatting runs only when args are present and s is non-null, so literal %
            // characters in plain messages are left alone.
            infoWithTag(defaultTag, if (args.isEmpty() || s == null) s else s.format(*args))
        }
    }

    fun infoWithTag(tag: LogCategory, s: String?) {
        print(LogLevel.INFO, tag.tag(), s)
    }

    fun debug(s: String?) {
        debugWithTag(defaultTag, s)
    }

    fun verbose(format: String, vararg args: Any?) {
        if (isLoggable(LogLevel.VERBOSE)) {
            // The level is checked before formatting, so suppressed verbose calls never pay for
            // String.format.
            val message = if (args.isEmpty()) {
                format
            } else {
                format.format(*args)
            }
            print(LogLevel.VERBOSE, defaultTag.tag(), message)
        }
    }

    fun debugWithTag(tag: LogCategory, s: String?) {
        print(LogLevel.DEBUG, tag.tag(), s)
    }

    fun dev(format: String, vararg args: Any) {
        devWithTag(defaultTag, format, *args)
    }

    fun devWithTag(tag: LogCategory, format: String, vararg args: Any) {
        devLog(tag.tag(), format, *args)
    }

    fun devLog(tag: String, format: String, vararg args: Any) {
        if (isLoggable(LogLevel.DEV)) {
            val message = if (args.isEmpty()) {
                format
            } else {
                format.format(*args)
            }
            print(LogLevel.DEV, tag, message)
        }
    }

    fun warnException(e: Exception?) {
        print(LogLevel.WARN, defaultTag.tag(), stackTraceOf(e))
    }

    /**
     * A null exception logs an empty stack trace, which still yields one line carrying the caller
     * prefix.
     */
    private fun stackTraceOf(e: Throwable?) = if (e == null) {
        ""
    } else {
        Log.getStackTraceString(e)
    }

    fun debugException(e: Exception?) {
        print(LogLevel.DEBUG, defaultTag.tag(), stackTraceOf(e))
    }

    fun warnCacheFallback(vararg args: Any?) {
        if (isLoggable(LogLevel.WARN)) {
            print(
                LogLevel.WARN,
                defaultTag.tag(),
                "++ Changing to useLocalCache=false mode from exception:\n%s".format(*args)
            )
        }
    }

    fun devException(e: Throwable?) {
        devExceptionWithTag(defaultTag, e)
    }
    
    fun devExceptionWithTag(tag: LogCategory, e: Throwable?) {
        devLog(tag.tag(), stackTraceOf(e))
    }

    fun logLowestLevel(tag: LogCategory, vararg levelMessages: Pair<LogLevel, String?>) {
        // Among the pairs whose level passes the threshold, only the one with the lowest order is
        // printed. For example, with (DEBUG, a) and (WARN, b) under the WARN threshold, only b is
        // logged. If no pair passes, nothing is logged.
        levelMessages.filter { isLoggable(it.first) }.minByOrNull { it.first.order }?.let {
            print(it.first, tag.tag(), it.second)
        }
    }
}
