/*
 * Chooses the sheet body for a session by kind: 0, 1 and 2 select fixed sheets, and every other
 * value shows TopicsSheet.
 */
package app.session.ui

import androidx.compose.runtime.Composable
import app.participants.EditAction
import com.galnotro.models_library.Session

@Composable
fun SheetSlotContent(
    session: Session,
    kind: Int,
    sheetActions: EditAction
) {
    when (kind)
    {
        0 -> {
            AboutSheet(session, sheetActions)
        }

        1 -> {
            RelatedSessionsSheet(session, sheetActions)
        }

        2 -> {
            TopicsSection(session, sheetActions)
        }

        else -> {
            TopicsSheet(session, sheetActions)
        }
    }
}
