/*
 * Adapts an Android Drawable to a Compose Painter and ties it to composition. While remembered,
 * the painter owns the drawable's callback, visibility and animation, and it releases them when
 * forgotten or abandoned. Alpha, color filter and layout direction are applied directly to the
 * drawable. Each draw sizes the drawable to the draw area before painting it onto the native
 * canvas.
 */
package app.drawable2

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

class DrawablePainter(private val drawable: Drawable) : Painter(), RememberObserver {

    private var alpha by mutableStateOf(0)
    /**
     * A negative intrinsic width or height means there is no intrinsic size, reported as
     * Size.Unspecified.
     */
    private var size by mutableStateOf(if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat()) else Size.Unspecified)
    private val callback by lazy { DrawableCallback(this) }

    init {
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    }

    override fun onAbandoned() = onForgotten()

    override fun onForgotten() {
        if (drawable is Animatable) {
            drawable.stop()
        }
        drawable.setVisible(false, false)
        // Clearing the callback stops the drawable from keeping a reference to this painter after
        // it leaves composition.
        drawable.callback = null
    }

    override fun onRemembered() {
        // The callback is attached before the drawable is made visible and started, so
        // invalidations from those steps can reach it.
        drawable.callback = callback
        drawable.setVisible(true, true)
        if (drawable is Animatable) {
            drawable.start()
        }
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps 0..1 to 0..255: 0.5 becomes 127.5, which rounds to 128; values out of range are
        // clamped.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        drawable.layoutDirection = when (layoutDirection) {
            LayoutDirection.Ltr -> View.LAYOUT_DIRECTION_LTR
            LayoutDirection.Rtl -> View.LAYOUT_DIRECTION_RTL
        }
        return true
    }

    override val intrinsicSize: Size get() = size
    override fun DrawScope.onDraw() {
        val canvas = drawContext.canvas
        // Reading the state makes this draw observe it, so it runs again when it changes
        alpha
        // Here size is the DrawScope's draw area, not the intrinsic size; a 100.4 by 50.6 area
        // gives bounds of 100 by 51.
        drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())
        canvas.save()
        try {
            drawable.draw(canvas.nativeCanvas)
        } finally {
            canvas.restore()
        }
    }
}
