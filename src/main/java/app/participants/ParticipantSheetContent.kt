/*
 * Fills a column slot with a participant's about text. It shows a headline from a string resource
 * formatted with the first name, then the profile text in a full-width, vertically scrolling
 * block. The instance itself is the slot function. invoke hands the stored composable lambda to
 * ComposeBridge.sheetSlot and calls what comes back with the caller's scope, composer and change
 * flags.
 */
package app.participants

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.compose.ComposeBridge
import app.theme.AppTheme
import com.galnotro.forumevents.R
import com.galnotro.models_library.Participant

/**
 * Case 0 and every other index render the same two texts; only the headline's colour and style
 * sources differ. It is the participant profile's about sheet (ParticipantScreenKt.AboutSheet).
 */
class ParticipantSheetContent(
    private val participant: Participant,
    private val caseIndex: Int
) : (ColumnScope, Composer, Int) -> Unit {

    /**
     * Built once per instance, so every invoke passes the same lambda to the bridge.
     */
    private val content: @Composable ColumnScope.() -> Unit = { drawSheetContent() }

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) =
        ComposeBridge.sheetSlot<(ColumnScope, Composer, Int) -> Unit>(content).invoke(scope, composer, changed)

    @Composable
    fun ColumnScope.drawSheetContent(): Unit = when (caseIndex) {

        0 -> {
            // A null first name is formatted as an empty string, so the placeholder is filled with
            // nothing instead of the word null.
            Text(
                text = stringResource(
                    R.string.about_something,
                    *arrayOf(participant.firstName ?: "")
                ),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.headline
            )
            // The scroll state is remembered across recompositions, so the profile keeps its
            // scroll position; a null profile shows as empty text.
            Text(
                text = participant.profile ?: "",
                modifier = Modifier.fillMaxWidth(1.0f).verticalScroll(rememberScrollState()),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body
            )
        }

        else -> {
            // This differs from case 0 only in the headline colour: accent instead of primary
            // text, while the style is still the headline style.
            Text(
                text = stringResource(
                    R.string.about_something,
                    *arrayOf(participant.firstName ?: "")
                ),
                color = AppTheme.colors.accent,
                style = AppTheme.typography.headline
            )
            Text(
                text = participant.profile ?: "",
                modifier = Modifier.fillMaxWidth(1.0f).verticalScroll(rememberScrollState()),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body
            )
        }
    }
}
