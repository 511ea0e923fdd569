/*
 * Creates a new Paint from a PaintStyle on each invoke: branch 0 gives a fill in the fill color,
 * and any other branch gives a round-capped stroke in the stroke color and width.
 */
package app.peltedor.text

import android.graphics.Paint
import functions.Action
import kotlin.jvm.internal.Lambda

class PaintFactory(@JvmField val style: PaintStyle, @JvmField val branch: Int) : Lambda<Any>(0), Action {
    override fun invoke(): Any {
        when (branch) {
            0 -> {
                // Flag 1 is Paint.ANTI_ALIAS_FLAG, so both paints are anti-aliased from
                // construction.
                return Paint(1).apply {
                    // Inside apply this sets the Paint's style, not the PaintStyle field.
                    style = Paint.Style.FILL
                    color = this@PaintFactory.style.fillColor
                }
            }
            else -> {
                return Paint(1).apply {
                    style = Paint.Style.STROKE
                    color = this@PaintFactory.style.strokeColor
                    strokeWidth = this@PaintFactory.style.strokeWidth
                    strokeCap = Paint.Cap.ROUND
                    isDither = true
                    isAntiAlias = true
                }
            }
        }
    }
}
