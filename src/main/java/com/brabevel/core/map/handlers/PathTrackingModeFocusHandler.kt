/*
 * Keeps the map in a path-tracking mode during a path session by re-applying the mode on a
 * 3-second timer. start replaces any timer with a new one-shot task. The task picks PATH_TRACKING
 * for a valid calculated location, or OUTDOOR_PATH_TRACKING when the location is only geo-valid.
 * It then calls reset, which cancels the timer and starts again only while a session exists. All
 * three methods lock on the handler, so timer swaps do not interleave.
 */
package com.brabevel.core.map.handlers

import com.brabevel.core.management.Pointr
import com.brabevel.core.map.models.MapTrackingMode
import com.brabevel.core.map.views.PTRMapWidgetFragment
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

/**
 * When the fragment is gone, mode changes are skipped and reset stops rescheduling.
 */
class PathTrackingModeFocusHandler(val mapWidgetFragment: WeakReference<PTRMapWidgetFragment>) {
    private var timer: Timer? = null

    @Synchronized
    fun cancel() {
        try {
            // Any exception from cancel is swallowed, and the field is nulled either way.
            timer?.cancel()
        } catch (e: Exception) {
            // ignore
        }
        timer = null
    }

    @Synchronized
    fun reset() {
        cancel()
        // A null session ends the cycle, leaving the timer cancelled.
        if (mapWidgetFragment.get()?.mapFragment?.currentPathSession != null) {
            start()
        }
    }

    // Re-applies the path tracking mode after 3 seconds, then reschedules while a path session is active
    @Synchronized
    fun start() {
        cancel()
        // Each cycle gets its own Timer, and therefore its own thread; cancel ends that thread.
        val newTimer = Timer()
        timer = newTimer
        timer?.schedule(
            object : TimerTask() {
                override fun run() {
                    Pointr.getPointr()
                        ?.positionManager
                        ?.currentCalculatedLocation
                        ?.let {
                            val trackingModeWorker = mapWidgetFragment.get()?.mapFragment?.trackingModeWorker
                            // A location that is neither valid nor geo-valid leaves the mode
                            // unchanged, but the cycle still reschedules.
                            if (it.isValid) {
                                if (trackingModeWorker?.getCurrentTrackingMode() != MapTrackingMode.PATH_TRACKING) {
                                    trackingModeWorker?.setTrackingMode(MapTrackingMode.PATH_TRACKING)
                                }
                            } else if (it.isGeoValid) {
                                if (trackingModeWorker?.getCurrentTrackingMode() != MapTrackingMode.OUTDOOR_PATH_TRACKING) {
                                    trackingModeWorker?.setTrackingMode(MapTrackingMode.OUTDOOR_PATH_TRACKING)
                                }
                            }
                        }
                    // Only the timer that is still current reschedules. If cancel or another start
                    // replaced it while this task ran, the identity check fails and this chain
                    // ends.
                    synchronized(this@PathTrackingModeFocusHandler) {
                        if (timer === newTimer) {
                            reset()
                        }
                    }
                }
            }, 3000L
        )
    }
}
