/*
 * Holds a row selector and the two arguments shared by four composables, and, when invoked inside
 * a composition, draws the one section or sheet that the selector picks.
 */
package app.events.screens

import androidx.compose.runtime.Composable
import app.events.sheets.documentCategoriesSheet
import app.events.sheets.usefulInfoSheet
import app.lambdas2.EditAction

class EventsScreenLambda(
    private val cardActions: EditAction,
    private val dateLabel: (Any?) -> Unit,
    private val rowContent: Int
) {
    @Composable
    operator fun invoke() {
        // Any value other than 0, 1 or 2, including negatives, draws the useful-info sheet.
        when (rowContent) {
            0 -> ParticipantsSection(cardActions, dateLabel)
            1 -> ParticipantsSheet(cardActions, dateLabel)
            2 -> documentCategoriesSheet(cardActions, dateLabel)
            else -> usefulInfoSheet(cardActions, dateLabel)
        }
    }
}
