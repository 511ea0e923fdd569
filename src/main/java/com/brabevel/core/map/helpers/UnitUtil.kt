package com.brabevel.core.map.helpers

import android.util.DisplayMetrics

/**
 * Converts between density-independent pixels and pixels.
 */
object UnitUtil {
    fun convertDpToPixel(dp: Float, densityDpi: Int): Float =
        dp * (densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
}
