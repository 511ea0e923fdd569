package app.session.ui

import androidx.compose.runtime.Composable
import app.participants.EditAction
import com.galnotro.models_library.Session

@Composable
fun SheetSlotContent(
    session: Session,
    kind: Int,
    navigator: EditAction
) {
    // Values 0 to 2 select a specific sheet. Every other value, negatives included, falls back to
    // TopicsSheet.
    when (kind)
    {
        0 -> {
            AboutSheet(session, navigator)
        }

        1 -> {
            RelatedSessionsSheet(session, navigator)
        }

        2 -> {
            TopicsSection(session, navigator)
        }

        else -> {
            TopicsSheet(session, navigator)
        }
    }
}
