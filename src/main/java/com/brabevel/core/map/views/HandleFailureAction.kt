/*
 * Reports a failure off the caller's thread. Invoking the action submits a job to the fragment's
 * executor and returns its Future. The job first notifies listeners, then passes the message to
 * the callback.
 */
package com.brabevel.core.map.views

import com.brabevel.core.map.models.PTRError
import com.brabevel.core.map.models.analyticsDescription
import java.util.concurrent.Future

internal class HandleFailureAction(
    private val fragment: PTRMapWidgetFragment,
    private val callback: (String?) -> Unit,
    private val error: PTRError
) : () -> Future<*> {
    /**
     * The returned Future lets the caller wait on the job or cancel it; the failure is reported
     * only when the executor runs the job.
     */
    override fun invoke(): Future<*> = fragment.executorService.submit(MapFragmentJob(fragment, callback, error))

    private class MapFragmentJob(private val fragment: PTRMapWidgetFragment, private val callback: (String?) -> Unit, private val error: PTRError) :
        Runnable {
        override fun run() {
            notifyFailure(fragment, callback, error)
        }
    }

    companion object {
        /**
         * Listeners are told first. The callback then gets the UI error message, or the analytics
         * description when that message is null.
         */
        private fun notifyFailure(fragment: PTRMapWidgetFragment, callback: (String?) -> Unit, error: PTRError) {
            fragment.advertise(FailureListenerCallback(error))
            callback(error.ptrUIError?.message ?: error.analyticsDescription)
        }
    }
}
