/*
 * Draws a node's content and then a border over it, in one of three ways. If filled is set, a
 * round rect covers the whole area. Otherwise the value Radius.x reads from color is compared with
 * limit. Below limit, the same full round rect is drawn inside an inset clip. At or above limit,
 * an outlined round rect is drawn at offset with size. The drawer runs as a one-argument lambda
 * that receives the layout draw scope.
 */
package app.ui2

import app.drawing.DrawHelpers
import app.drawing.DrawStyle
import app.geometry.Dimensions
import app.geometry.Radius
import app.graphics.PaintBrush
import app.node.LayoutDrawScope
import kotlin.jvm.internal.Lambda

class BorderDrawer(
    @JvmField val filled: Boolean,
    @JvmField val brush: PaintBrush,
    @JvmField val color: Long,
    @JvmField val limit: Float,
    @JvmField val strokeWidth: Float,
    @JvmField val offset: Long,
    @JvmField val size: Long,
    @JvmField val outline: DrawStyle,
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        // The argument must be a LayoutDrawScope, or the cast throws a ClassCastException.
        val scope = input as LayoutDrawScope
        // Content is drawn first, so every border variant paints on top of it.
        scope.drawContent()

        if (filled) {
            DrawHelpers.drawRoundRect(scope, brush, 0L, 0L, color, null, 246)
        } else {
            val alpha = Radius.x(color)
            // Below limit, the plain round rect is drawn through a clip. At or above limit, the
            // outlined form with offset, size and the outline style is drawn.
            if (alpha < limit) {
                // Clips the inset area before drawing so only the border ring stays
                val girth = strokeWidth
                val canvasScope = scope.canvasScope
                val width = Dimensions.width(canvasScope.size())
                val bottom = Dimensions.height(canvasScope.size()) - strokeWidth
                val store = canvasScope.drawContext
                // Both the context size and the canvas state are saved here and restored below, so
                // the clip does not carry over into later drawing on this scope.
                val previousSize = store.size()
                store.currentCanvas().save()
                // The clip rect starts strokeWidth in from the left and top, and ends strokeWidth
                // short of the right and bottom edges. For example, a 100 by 50 canvas with
                // strokeWidth 4 gives 4, 4 to 96, 46.
                store.owner.params.canvas().clipRect(girth, girth, width - strokeWidth, bottom, 0)
                DrawHelpers.drawRoundRect(scope, brush, 0L, 0L, color, null, 246)
                store.currentCanvas().restore()
                store.setSize(previousSize)
            } else {
                DrawHelpers.drawRoundRect(
                    scope,
                    brush,
                    offset,
                    size,
                    androidx.compose.foundation.a_2.o(limit, color),
                    outline,
                    208
                )
            }
        }

        return Unit
    }
}
