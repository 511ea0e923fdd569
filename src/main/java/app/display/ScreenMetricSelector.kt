/*
 * Computes one screen measurement from the held ScreenMetrics and ActionHelper's screen bounds,
 * chosen by kind. Any kind not listed falls back to the dp width-to-height ratio.
 */
package app.display

import android.graphics.Point

class ScreenMetricSelector(
    val metrics: ScreenMetrics,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> Point(metrics.dpWidth.toInt(), metrics.dpHeight.toInt())

        1 -> metrics.pixelWidth / metrics.pixelHeight

        // Percent of screen height, e.g. heightPercent 50 with a height of 1920 gives 960f.
        2 -> (metrics.config.heightPercent / 100f) *
                ActionHelper.screenBounds().height()

        3 -> (metrics.widthValue.value as Number).toFloat() /
                (metrics.heightValue.value as Number).toFloat()

        4 -> (metrics.config.widthPercent / 100f) *
                ActionHelper.screenBounds().width()

        else -> metrics.dpWidth / metrics.dpHeight
    }
}
