package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Holds every argument so showStyledText (app/core/ContactErrorLog.kt) can be rendered later with
 * exactly these values.
 */
class StyledTextWrapper(
    private val text: String,
    private val modifier: Modifier,
    private val style: TextStyle,
    private val color: Color,
    private val fontWeight: Int,
    private val fontStyle: Int,
    private val fontFamily: Int,
) {

    @Composable
    fun RenderContent() {
        showStyledText(text, modifier, style, color.value.toLong(), fontWeight, fontStyle, fontFamily)
    }
}
