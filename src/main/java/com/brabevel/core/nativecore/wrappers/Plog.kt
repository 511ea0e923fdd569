/*
 * Sends log messages to a native logger, tagged with the call site that made the request.
 * Plain-string calls and the error-descriptor overloads both end in internalGeneralLogger. That
 * method reads the caller's stack frame, builds a class/method label and a line number, and passes
 * them with the message and a numeric level to the native LOG function. The descriptor overloads
 * first build a message with a dotted error code in createErrorMessage.
 */
package com.brabevel.core.nativecore.wrappers

import com.brabevel.core.map.models.error.ErrorCategory
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.models.error.ErrorIntent

object Plog {

    init {
        // The external functions below resolve only after this load succeeds.
        System.loadLibrary("multiplatform")
    }

    private external fun LOG(fileName: String, lineNo: Int, message: String, logLevel: Int)
    private external fun setLoggerLevel(logLevel: Int)

    /**
     * The native code receives this integer, not the ordinal; values run from 0 (VERBOSE) to 4
     * (ERROR).
     */
    enum class LogLevel(val logLevel: Int) {
        VERBOSE(0),
        DEBUG(1),
        INFO(2),
        WARNING(3),
        ERROR(4);
    }

    @JvmStatic
    fun setLogLevel(level: LogLevel?) {
        // A null level falls back to DEBUG, which is native level 1.
        setLoggerLevel((level ?: LogLevel.DEBUG).logLevel)
    }

    @JvmStatic
    fun d(message: String?){
        // Null messages are dropped without logging anything.
        if (message == null)
            return
        internalGeneralLogger(message, LogLevel.DEBUG.logLevel)
    }

    @JvmStatic
    fun e(message: String?){
        if (message == null)
            return
        internalGeneralLogger(message, LogLevel.ERROR.logLevel)
    }

    @JvmStatic
    fun i( message: String?){
        if (message == null)
            return
        internalGeneralLogger(message, LogLevel.INFO.logLevel)
    }

    @JvmStatic
    fun v(message: String?){
        if (message == null)
            return
        internalGeneralLogger(message, LogLevel.VERBOSE.logLevel)
    }

    @JvmStatic
    fun w(message: String?){
        if (message == null)
            return
        internalGeneralLogger(message, LogLevel.WARNING.logLevel)
    }

    // args is spread into the message's format arguments
    @JvmStatic
    fun d(
        errorCategory: ErrorCategory,
        errorCause: ErrorCause,
        errorIntent: ErrorIntent? = null,
        vararg args:Any?
    ) {
        // errorIntent has a default but comes before the vararg, so Kotlin callers that pass args
        // must either supply the intent or name the args.
        var errorMessage = createErrorMessage(errorCategory, errorCause, errorIntent, *args)
        internalGeneralLogger(errorMessage, LogLevel.DEBUG.logLevel)
    }


    @JvmStatic
    fun e(
        errorCategory: ErrorCategory,
        errorCause: ErrorCause,
        errorIntent: ErrorIntent? = null,
        vararg args:Any?
    ) {
        var errorMessage = createErrorMessage(errorCategory, errorCause, errorIntent, *args)
        internalGeneralLogger(errorMessage, LogLevel.ERROR.logLevel)
    }


    @JvmStatic
    fun i(
        errorCategory: ErrorCategory,
        errorCause: ErrorCause,
        errorIntent: ErrorIntent? = null,
        vararg args:Any?
    ) {
        var errorMessage = createErrorMessage(errorCategory, errorCause, errorIntent, *args)

        internalGeneralLogger(errorMessage, LogLevel.INFO.logLevel)
    }

    @JvmStatic
    fun v(
        errorCategory: ErrorCategory,
        errorCause: ErrorCause,
        errorIntent: ErrorIntent? = null,
        vararg args:Any?
    ) {
        var errorMessage = createErrorMessage(errorCategory, errorCause, errorIntent, *args)

        internalGeneralLogger(errorMessage, LogLevel.VERBOSE.logLevel)
    }


    @JvmStatic
    fun w(
        errorCategory: ErrorCategory,
        errorCause: ErrorCause,
        errorIntent: ErrorIntent? = null,
        vararg args:Any?
    ) {
        var errorMessage = createErrorMessage(errorCategory, errorCause, errorIntent, *args)

        internalGeneralLogger(errorMessage, LogLevel.WARNING.logLevel)
    }

    @JvmStatic
    internal fun log(
        errorCategory: ErrorCategory,
        errorCause: ErrorCause,
        errorIntent: ErrorIntent? = null,
        logLevel: LogLevel = LogLevel.ERROR
    ) {
        // No format arguments are passed, so the cause's placeholders receive none. The message
        // then goes through the plain-string overloads, which adds one stack frame before
        // internalGeneralLogger reads the caller.
        val errorMessage = createErrorMessage(errorCategory, errorCause, errorIntent)
        when (logLevel) {
            LogLevel.VERBOSE -> v(errorMessage)
            LogLevel.DEBUG -> d(errorMessage)
            LogLevel.INFO -> i(errorMessage)
            LogLevel.WARNING -> w(errorMessage)
            LogLevel.ERROR -> e(errorMessage)
        }
    }


    private fun createErrorMessage(
        errorCategory: ErrorCategory,
        errorCause: ErrorCause,
        errorIntent: ErrorIntent? = null,
        vararg args:Any?
    ):String {
        // Null arguments become the text "null" before formatting.
        var errorMessage = errorCause.getMessageWithPlaceholder(*args.map { it ?: "null" }.toTypedArray())

        // The code is category.cause, plus .intent when an intent is given; for example, codes 2,
        // 15 and 3 give "... - Error Code:2.15.3".
        var errorCode = "${errorCategory.categoryCode}.${errorCause.errorCode}"

        if(errorIntent != null)
            errorCode += ".${errorIntent.intentCode}"

        errorMessage = "$errorMessage - Error Code:$errorCode"
        return errorMessage
    }

    // Derives the caller's location from the stack trace and hands the message to the native logger
    private fun internalGeneralLogger(message: String, logLevel: Int) {

        val stackTrace = Thread.currentThread().stackTrace
        // Index 4 is a fixed depth from this method. With fewer frames the message is silently
        // dropped, and an extra wrapper layer shifts which frame is read.
        if (stackTrace.size < 5) {
            return
        }
        val firstLine = stackTrace[4].toString()
        // Frame text such as "com.a.Foo.bar(Foo.java:42)" splits on dots into [com, a, Foo,
        // bar(Foo, java:42)], so the last three pieces give the label "Foo.bar(Foo.java:42)".
        val caller = firstLine.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()

        if (caller.size < 3) {
            return
        }

        val className = caller[caller.size - 3]
        val methodName = caller[caller.size - 2]
        val lineNumber = caller[caller.size - 1]
        val fileNameAndLine: String = "$className.$methodName.$lineNumber"

        val javaCaller =
            firstLine.split("java:".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        // For .java frames, splitting on "java:" leaves "42)", and dropping the closing
        // parenthesis gives 42.
        if (javaCaller.size > 1) {

            val logLineNumberString = javaCaller[1]
            val lineNumberString = logLineNumberString.substring(
                0, logLineNumberString.length - 1
            )
            val lineNo = lineNumberString.toInt()

            LOG(fileNameAndLine, lineNo, message, logLevel)

        } else {

            val sourceFileCaller =
                firstLine.split("SourceFile:".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()

            if (sourceFileCaller.size > 1) {

                val logLineNumberString = sourceFileCaller[1]
                val stringLen = logLineNumberString.length
                val lineNumberString = logLineNumberString.substring(
                      0, stringLen - 1
                )
                val lineNo = lineNumberString.toInt()

                val newFileNameAndLine = "${caller[caller.size - 2]}.${caller[caller.size - 1]}"
                LOG(newFileNameAndLine, lineNo, message, logLevel)

            } else {
                // Other frames, such as Foo.kt:42, get line -1 and the full label.
                LOG(fileNameAndLine, -1, message, logLevel)
            }
        }
    }
}
