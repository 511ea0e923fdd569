/*
 * Creates anti-aliased (flag 1), dithered paints from a PaintConfig: selector 0 gives a fill paint
 * in fillColor, and any other selector gives a round-capped stroke paint using strokeColor and
 * strokeWidth.
 */
package app.peltedor.text

import android.graphics.Paint
import kotlin.jvm.internal.Lambda

class PaintFactoryLambda(val t: PaintConfig, val arg1: Int) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when(arg1){

0 -> { Paint(1).apply { style = Paint.Style.FILL; color = this@PaintFactoryLambda.t.fillColor; isDither = true } }

else -> { Paint(1).apply { style = Paint.Style.STROKE; color = this@PaintFactoryLambda.t.strokeColor;
                    strokeWidth = this@PaintFactoryLambda.t.strokeWidth; strokeCap = Paint.Cap.ROUND; isDither = true } }
}
    }
}
