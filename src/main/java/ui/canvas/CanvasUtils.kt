/*
 * Holds one shared scratch Canvas and unwraps a Compose canvas, which must be an AndroidCanvas, to
 * its native Canvas.
 */
package ui.canvas

import android.graphics.Canvas
import androidx.compose.ui.graphics.AndroidCanvas

object CanvasUtils {
    val scratchCanvas = Canvas()

    fun toAndroidCanvas(canvas: androidx.compose.ui.graphics.Canvas): Canvas =
        (canvas as AndroidCanvas).internalCanvas
}
