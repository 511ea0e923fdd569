/*
 * Draws a white overlay with a transparent circular hole centred in the view. onSizeChanged
 * allocates an offscreen ARGB_8888 bitmap and a canvas over it. Each onDraw clears that bitmap,
 * fills it white, erases a circle with the CLEAR-mode paint and copies the result onto the view's
 * canvas; before the first size change there is no bitmap, so nothing is drawn.
 */
package com.galnotro.forumevents.sendbird.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View

class TransparentCircleView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private var canvas: Canvas? = null
    private var bitmap: Bitmap? = null
    private val paint = Paint()

    init {
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        paint.isAntiAlias = true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w != oldw || h != oldh) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            canvas = Canvas(bitmap!!)
        }
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onDraw(canvas: Canvas) {
        val viewWidth = width
        val viewHeight = height

        // The radius is half the smaller side: a 300x200 view gives 100, so the hole touches the
        // top and bottom edges.
        val circleRadius = if (viewWidth > viewHeight) viewHeight / 2f else viewWidth / 2f // smaller side

        bitmap?.eraseColor(Color.TRANSPARENT)
        this.canvas?.drawColor(Color.WHITE)
        this.canvas?.drawCircle(
            viewWidth / 2f,
            viewHeight / 2f,
            circleRadius,
            paint
        )

        bitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        super.onDraw(canvas)
    }
}
