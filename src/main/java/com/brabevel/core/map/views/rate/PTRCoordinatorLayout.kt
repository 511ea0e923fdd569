/*
 * Tracks user inactivity inside a CoordinatorLayout. While an idle listener is set, every touch
 * passing through onInterceptTouchEvent cancels and reposts a main-thread callback 3 seconds out,
 * so onUserIdle fires only after 3 seconds without intercepted touches. Setting a listener starts
 * the timer, clearing it cancels any pending callback, and destroy removes whatever is still
 * queued.
 */
package com.brabevel.core.map.views.rate

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout

internal class PTRCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    private val handler = Handler(Looper.getMainLooper())
    private val idleRunnable = Runnable {
        dispatchUserIdle()
    }
    private val idleTimeoutMillis = 3000L // 3s
    private var idleListener: UserIdleListener? = null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (idleListener != null) {
            handler.removeCallbacks(idleRunnable)
            handler.postDelayed(idleRunnable, idleTimeoutMillis)
        }
        // Idle tracking never changes interception; the decision is left to super.
        return super.onInterceptTouchEvent(ev)
    }

    fun destroy() {
        handler.removeCallbacks(idleRunnable)
    }

    private fun dispatchUserIdle() {
        idleListener?.onUserIdle()
    }

    fun setUserIdleListener(listener: UserIdleListener?) {
        idleListener = listener
        handler.removeCallbacks(idleRunnable)
        if (listener != null) {
            handler.postDelayed(idleRunnable, idleTimeoutMillis)
        }
    }
}
