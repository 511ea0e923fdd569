/*
 * Watches pan gestures on the map. onMoveBegin records the start focal point and rotation. During
 * the move, onMove may ask the tracking worker to zoom out. onMoveEnd either re-enables rotation
 * tracking after a short, nearly unrotated pan or reports the new visible bounds. State carried
 * between the three callbacks lives in lastFocalPoint and in the fragment's moveIgnored and
 * rotationAtMoveStart fields.
 */
package com.brabevel.core.map.views

import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.brabevel.core.analytics.addMapInteractionEvent
import com.brabevel.core.map.models.MapTrackingMode
import com.brabevel.core.map.models.PTRMapViewBounds

class PTRMapFragmentMapboxMapOnMoveListener(private val fragment: PTRMapFragment) : MapboxMap.OnMoveListener {

    /**
     * Set only in onMoveBegin, so distances in onMove and onMoveEnd are measured from where the
     * gesture started, not from the previous event.
     */
    private var lastFocalPoint = PointF(0f, 0f)

    override fun onMove(detector: MoveGestureDetector) {
        // Multi-finger moves and moves flagged as ignored on the fragment never leave tracking.
        if (detector.pointersCount <= 1 && !this.fragment.moveIgnored) {
            val trackingModeWorker = fragment.trackingModeWorker ?: return
            if (trackingModeWorker.isTracking() || trackingModeWorker.isPathTrackingEnabled()) {
                val density = this.fragment.resources.displayMetrics.density
                val deltaX = detector.focalPoint.x - this.lastFocalPoint.x
                val deltaY = detector.focalPoint.y - this.lastFocalPoint.y
                // Pixel deltas are divided by density to get dp. Example: a 120 px, 160 px move at
                // density 2 is 60 dp, 80 dp, giving a distance of 100 dp.
                val distance = Math.hypot(deltaX.toDouble() / density, deltaY.toDouble() / density)
                val speed = 1000 * distance / detector.gestureDuration
                // The move is tolerated only if it is both slow and short. 100 dp fails the 80 dp
                // limit and requests a zoom-out. A zero gestureDuration makes speed infinite or
                // NaN, which fails the 500 test.
                if (speed < 500 && distance < 80) {
                    return
                } else {
                    trackingModeWorker.onZoomOutRequested()
                }
            }
        }
    }

    override fun onMoveBegin(detector: MoveGestureDetector) {
        this.lastFocalPoint = detector.focalPoint
        this.fragment.moveIgnored = false
        addMapInteractionEvent(
            this.fragment.site?.internalIdentifier,
            this.fragment.building?.internalIdentifier,
            this.fragment.level?.index
        )
        // -1.0 is the marker for "not tracking with rotation" that onMoveEnd's >= 0 test checks. A
        // null direction counts as 0.0.
        this.fragment.rotationAtMoveStart = if (this.fragment.currentTrackingMode == MapTrackingMode.LOCATION_TRACKING_WITH_ROTATION)
            this.fragment.rotationalDirection ?: 0.0
        else
            -1.0
    }

    override fun onMoveEnd(detector: MoveGestureDetector) {
        this.fragment.mapWidget?.get()?.mapWidgetBinding?.markMyCarSheet?.updateView()
        // Example: starting at 90 and ending at 92, the difference of 2 is compared with
        // rotationTolerance.
        if ((this.fragment.rotationAtMoveStart >= 0)
            && Math.abs(this.fragment.rotationAtMoveStart - (this.fragment.rotationalDirection ?: 0.0)) < this.fragment.rotationTolerance) {
            // Rotation barely changed; after a short move, return to tracking with rotation
            val density = this.fragment.resources.displayMetrics.density
            val deltaX = detector.focalPoint.x - this.lastFocalPoint.x
            val deltaY = detector.focalPoint.y - this.lastFocalPoint.y
            // Total pan under 10 dp since onMoveBegin.
            if (Math.hypot(deltaX.toDouble() / density, deltaY.toDouble() / density) < 10) {
                // Restores rotation tracking on the main looper after 100 ms.
                Handler(Looper.getMainLooper()).postDelayed({
                    fragment.trackingModeWorker?.setTrackingMode(MapTrackingMode.LOCATION_TRACKING_WITH_ROTATION)
                }, 100)
            }
            // In this branch, bounds are never notified and the second analytics event is not
            // sent, even when the pan reached 10 dp or more.
            return
        }

        // Bounds are reported and the interaction is logged only when the map, projection and
        // visible region are all available.
        this.fragment.mapBoxMap?.get()?.projection?.getVisibleRegion(false)?.latLngBounds?.let { latLngBounds ->
            this.fragment.mapEventsWorker?.let {
                viewBoundsChanged ->
                viewBoundsChanged.notifyBoundsChanged(PTRMapViewBounds.ofLatLngBounds(latLngBounds))
            }
            addMapInteractionEvent(
                this.fragment.site?.internalIdentifier,
                this.fragment.building?.internalIdentifier,
                this.fragment.level?.index
            )
        }
    }
}
