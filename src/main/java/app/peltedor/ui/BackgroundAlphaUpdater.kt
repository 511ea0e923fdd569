/*
 * Updates a GroupPresenter's background: id 0 fades black by a drag offset, and other ids switch
 * between transparent and black from a Boolean.
 */
package app.peltedor.ui

import android.graphics.Color
import androidx.core.graphics.ColorUtils

class BackgroundAlphaUpdater(private val backgroundHolder: GroupPresenter, private val id: Int) : (Any?) -> Any? {
    override operator fun invoke(value: Any?): Any? = when (id) {
        0 -> {
                val offsetPx = (value as Number).toFloat()
                // Opacity falls linearly with offset: with height 1000, offset 500 gives 255 - 127
                // = 128. Negative offsets clamp to 255, and offsets past the height clamp to 0.
                val alpha = (255 - (offsetPx / backgroundHolder.height * 255).toInt())
                    .coerceIn(0, 255)

                backgroundHolder.backgroundLayout.setBackgroundColor(ColorUtils.setAlphaComponent(Color.BLACK, alpha))
            }
        else -> {
                if (value as Boolean) {
                    backgroundHolder.backgroundLayout.setBackgroundColor(Color.TRANSPARENT)
                } else {
                    backgroundHolder.backgroundLayout.setBackgroundColor(Color.BLACK)
                }
            }
    }
}
