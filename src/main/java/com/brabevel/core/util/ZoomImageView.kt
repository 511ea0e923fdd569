/*
 * Lets an image view be scaled by pinching or by double tapping, and applies the scale to the
 * whole view. Touches go to a gesture detector for taps and, while zooming is on, to a scale
 * detector. Both feed applyScale, which keeps the scale between 1 and MAX_SCALE.
 */
package com.brabevel.core.util

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image the user can zoom with two fingers or, when enabled, by tapping twice; a single tap
 * goes to the click listener.
 */
class ZoomImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var zoomable = true
    private var doubleTapToZoom = false
    private var clickListener: (() -> Unit)? = null
    private var scale = 1f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Multiplies the current scale by the step of this pinch. For example, a scale of 2
            // and a factor of 1.1 give 2.2, and applyScale then clamps the result.
            applyScale(scale * detector.scaleFactor)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            clickListener?.invoke()
            return clickListener != null
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (!doubleTapToZoom) return false
            // Toggles the zoom. Any scale above 1 goes back to 1; otherwise it jumps to half of
            // MAX_SCALE, which is 2.
            applyScale(if (scale > 1f) 1f else MAX_SCALE / 2)
            return true
        }
    })

    fun setZoomable(zoomable: Boolean) {
        this.zoomable = zoomable
        // Turning zoom off also puts the view back at its natural size.
        if (!zoomable) applyScale(1f)
    }

    fun setDoubleTapToZoom(enabled: Boolean) {
        doubleTapToZoom = enabled
    }

    fun setClickListener(listener: () -> Unit) {
        clickListener = listener
    }

    private fun applyScale(value: Float) {
        // The scale is clamped, so 5 becomes 4 and 0.5 becomes 1, and the image never shrinks
        // below its natural size.
        scale = value.coerceIn(1f, MAX_SCALE)
        scaleX = scale
        scaleY = scale
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        var handled = gestureDetector.onTouchEvent(event)
        // The scale detector sees events only while zooming is on. If neither detector handles an
        // event, the view's own touch handling runs.
        if (zoomable) handled = scaleDetector.onTouchEvent(event) || handled
        return handled || super.onTouchEvent(event)
    }

    private companion object {
        const val MAX_SCALE = 4f
    }
}
