/*
 * Builds a value from a DashStyle each time it is invoked: branch 0 yields a float derived from
 * the stroke width, and any other branch yields a dashed stroke Paint.
 */
package app.peltedor.text

import android.graphics.DashPathEffect
import android.graphics.Paint
import functions.Action
import kotlin.jvm.internal.Lambda

class DashPaintFactory(@JvmField val style: DashStyle, @JvmField val branch: Int) : Lambda<Any>(0), Action {
    override fun invoke() = when (branch) {
        0 -> {
            // Four times the stroke width, so a width of 2f gives 8f.
            style.strokeWidth * 4f
        }
        else -> {
            Paint().apply {
                style = Paint.Style.STROKE
                // Inside apply the Paint's own style property shadows the field, so the DashStyle
                // fields need the qualified this.
                strokeWidth = this@DashPaintFactory.style.strokeWidth
                color = this@DashPaintFactory.style.color
                val dashLength = this@DashPaintFactory.style.dashLength.value
                // The gap is 80% of the dash, so a dash of 10 gives a gap of 8, and phase 0 starts
                // the pattern on a dash.
                val dashGapLength = (dashLength * 0.8f)
                this.pathEffect = DashPathEffect(floatArrayOf(dashLength, dashGapLength), 0f)
            }
        }
    }
}
