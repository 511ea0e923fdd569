/*
 * Runs Runnables either on the main thread, through a Handler bound to the main Looper, or on one
 * background HandlerThread that is started lazily. The first background post creates that thread.
 * cancelJobs stops the thread and drops its queued work, and the next background post then starts
 * a fresh thread.
 */
package com.brabevel.core.util

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

class PointrExecutor @JvmOverloads internal constructor(private val handlerThreadName: String, private val priority: Int = Thread.MAX_PRIORITY) {

    private val uiHandler: Handler = Handler(Looper.getMainLooper())
    private var backgroundHandlerThread: HandlerThread? = null
    private var backgroundHandler: Handler? = null

    @Synchronized
    private fun startBackgroundThread() {
        if (backgroundHandlerThread == null) {
            backgroundHandlerThread = HandlerThread(handlerThreadName).also {
                it.start()
                // The priority change is posted first, so it runs on the looper thread before any
                // job posted after it.
                backgroundHandler = Handler(it.looper).also { handler ->
                    handler.post { Thread.currentThread().priority = priority }
                }
            }
        }
    }

    @Synchronized
    fun cancelJobs() {
        backgroundHandlerThread?.let {
            if (it.isAlive) {
                backgroundHandlerThread?.interrupt()
                backgroundHandlerThread?.quitSafely()
            }
        }
        // Cleared even when the thread had already died, so the next runOnBackground starts a new
        // thread instead of posting to a quit looper.
        backgroundHandlerThread = null
        backgroundHandler?.removeCallbacksAndMessages(null)
        backgroundHandler = null
    }

    fun runOnBackground(job: Runnable) {
        startBackgroundThread()
        backgroundHandler?.post(job)
    }

    fun runOnBackgroundDelayed(delayInMillis: Long, job: Runnable) {
        startBackgroundThread()
        backgroundHandler?.postDelayed(job, delayInMillis)
    }

    fun runOnUiThread(job: Runnable) {
        uiHandler.post(job)
    }

    internal fun runOnUiThreadDelayed(delayInMillis: Long, job: Runnable) {
        uiHandler.postDelayed(job, delayInMillis)
    }

    companion object {
        fun isUiThread(): Boolean {
            return Looper.getMainLooper().isCurrentThread
        }
    }
}
