/*
 * Composable content that shows one fixed string in one of two styles chosen by switchIndex.
 */
package app.core

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import palette.bodyTextColor
import theme.AppTheme

class TextContentLambda(
    private val text: String?,
    private val switchIndex: Int,
) {
    @Composable
    operator fun invoke() {
        // Any index other than 0 shows padded, title-styled text and turns a null text into an
        // empty string.
        when (switchIndex) {
            // Index 0 asserts text is non-null and throws NullPointerException when it is null.
            0 -> Text(
                text = text!!,
                color = bodyTextColor,
            )

            else -> Text(
                text = text ?: "",
                modifier = Modifier.padding(start = 20.dp, top = 58.dp, end = 20.dp, bottom = 12.dp),
                color = AppTheme.colors.text,
                style = AppTheme.typography.title,
            )
        }
    }
}
