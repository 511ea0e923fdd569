package app.ui.components

import android.graphics.Paint
import android.graphics.Rect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.dp
import java.time.LocalDateTime
import java.time.ZonedDateTime

class NowLineDrawer(
    private val time: ZonedDateTime,
    private val localTime: LocalDateTime,
    private val lineX: Long,
    private val textStartX: Float,
    private val lineY: Float,
    private val textPaint: Paint,
    padding: Float,
    private val boundsState: MutableState<Rect>
) : (ContentDrawScope) -> Unit {

    override fun invoke(p1: ContentDrawScope) {
        val target = p1
        // Content is drawn first so the label and the line paint on top of it.
        target.drawContent()

        // This local shadows the textStartX property. The label always starts at 20dp, while the
        // line start still uses the property.
        val textStartX = with(target) { 20.dp.toPx() }

        // The label and the line are drawn only when time falls on the same calendar date as
        // localTime.
        if (time.toLocalDate() == localTime.toLocalDate()) {
            target.drawContext.canvas.run {
                val canvas = this.nativeCanvas // Obtain the Android Canvas
                // The shared Rect is overwritten by getTextBounds on every draw. For example, top
                // -30 and bottom 0 give a centre of -15, so the baseline lands at lineY + 15 and
                // the glyphs span lineY ± 15.
                val bounds = boundsState.value // Use a Rect to measure text bounds

                // Measure the text bounds
                textPaint.getTextBounds("NOW", 0, "NOW".length, bounds)

                // Calculate the baseline offset to center the text vertically
                val baselineOffset = bounds.exactCenterY()

                // Draw the text
                canvas.drawText(
                    "NOW",
                    textStartX, // Start position with padding
                    lineY - baselineOffset, // Adjust for text centering
                    textPaint
                )
            }
            // lineX is read as packed Compose colour bits. The line starts at the property
            // textStartX taken as dp and is 1dp thick.
            target.drawLine(
                Color(lineX.toULong()), // Line color
                Offset(with(target) { this@NowLineDrawer.textStartX.dp.toPx() }, lineY), // Start X position with padding
                Offset(target.size.width, lineY), // Runs to the right edge at the text's vertical center
                with(target) { 1.dp.toPx() },
            )
        }
    }
}
