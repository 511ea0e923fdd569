/*
 * Composable that draws one title string in a style chosen by the kind code. Kinds 0 to 6 delegate
 * to other composables, and the rest draw a plain Text with AppTheme styles and colours.
 */
package app.core

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import cards.CardTitle
import com.bumptech.glide.c_2
import common.LabelText
import details.DetailText
import sections.SectionHeader
import theme.AppTheme
import toolbar.TopBar

class ComposableWrapper(
    private val title: String,
    val changed: Int,
    private val kind: Int
) {

    // Each kind shows the title with its own composable or text style.
    @Composable
    operator fun invoke() {
        // Kinds 8 and 9 render identically. Any kind outside 0 to 11, such as 12 or -1, falls
        // through to titleMedium with the primary text colour.
        when (kind) {
            0 -> TitleRow(title)
            1 -> LabelText(title)
            2 -> DetailText(title)
            3 -> SectionHeader(title)
            4 -> CardTitle(title)
            5 -> TopBar(title = title)
            6 -> c_2.o0(title)
            7 -> Text(title, style = AppTheme.typography.body, color = AppTheme.colors.text)
            8, 9 -> Text(title, color = AppTheme.palette.primaryText, style = AppTheme.textStyles.bodyMedium)
            10 -> Text(title, style = AppTheme.textStyles.bodySmall, color = AppTheme.palette.secondaryText)
            11 -> Text(title, style = AppTheme.textStyles.bodySmall, color = AppTheme.palette.primaryText)
            else -> Text(title, style = AppTheme.textStyles.titleMedium, color = AppTheme.palette.primaryText)
        }
    }
}
