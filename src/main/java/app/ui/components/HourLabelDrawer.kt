/*
 * On each pass the label is measured with textPaint, drawn at x = drawScope.V(20f), and followed
 * by a rule at the same scaled height.
 */
package app.ui.components

import com.google.android.gms.internal.measurement.g6_2
import android.graphics.Paint
import android.graphics.Rect
import kotlin.jvm.internal.Lambda

/** Draws an hour label and a horizontal grid line for every hour from 0 to 24. */
class HourLabelDrawer(
    val lineColor: Long,
    val lineStart: Float,
    val hourHeight: Float,
    val textPaint: Paint,
    columnWidth: Float,
    val textBounds: m0.g1_2<Rect>,
) : Lambda<Unit>(1), (h1.g_2) -> Unit {
    override fun invoke(drawScope: h1.g_2) {
        val f: Float = drawScope.V(20f)
        for (h in 0..24) {
            val canvas = f1.c_2.a(drawScope.Y().a())
            val bounds: Rect = textBounds.value
            // The inclusive loop makes 25 passes, and the last one, hour 24, is labelled with 0
            // because 24 % 24 = 0.
            val h1: Int = h % 24
            val hourStr = g6_2.k(pp.k_2.E0(h1.toString(), 2), ":00")
            val y = h * drawScope.V(hourHeight) // Adjust label position vertically
            // Overwrites the shared Rect from textBounds on every pass; the bounds are measured
            // relative to the text baseline.
            textPaint.getTextBounds(hourStr, 0, hourStr.length, bounds)
            // Subtracting exactCenterY centres the text on y. With top -20 and bottom 0 the centre
            // is -10, so the baseline sits at y + 10.
            canvas.drawText(hourStr, f, y - bounds.exactCenterY(), textPaint)
            drawScope.g0(
                lineColor,
                com.bumptech.glide.c_2.L(drawScope.V(lineStart), h * drawScope.V(hourHeight)),
                com.bumptech.glide.c_2.L(
                    e1.f_2.d(drawScope.g()),
                    h * drawScope.V(hourHeight)
                ),
                drawScope.V(1f)
            )
        }

    }
}
