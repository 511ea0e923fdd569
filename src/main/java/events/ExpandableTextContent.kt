package events

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.style.TextOverflow
import app.compose.ComposeBridge
import app.theme.AppTheme

/**
 * A text cut to a few lines (the participant profile's about section, ParticipantScreenKt.AboutSection),
 * written from its call: [overflowState] turns true while the text does not fit, which shows the
 * section's "view more" action.
 */
class ExpandableTextContent(private val kind: Int, private val overflowState: MutableState<Boolean>, private val text: String) :
    (Composer, Int) -> Unit {
    private val body: @Composable () -> Unit = {
        Text(
            text, color = AppTheme.colors.textSecondary, style = AppTheme.typography.body, maxLines = 4,
            overflow = TextOverflow.Ellipsis, onTextLayout = { overflowState.value = it.hasVisualOverflow },
        )
    }

    override fun invoke(composer: Composer, changed: Int) =
        ComposeBridge.sheetSlot<(Composer, Int) -> Unit>(body).invoke(composer, changed)
}
