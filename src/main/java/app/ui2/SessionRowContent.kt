package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.widgets.SessionCard
import com.galnotro.models_library.Session

/**
 * The row of session cards of a recommendations pager (written from its caller): one card a session,
 * each itemWidth wide; a click opens the session.
 */
class SessionRowContent(
    private val sessions: List<*>,
    private val itemWidth: Float,
    private val onSessionClicked: (Session) -> Unit,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(sessions.filterIsInstance<Session>()) { session ->
            Box(Modifier.width(itemWidth.dp)) { SessionCard(session) { onSessionClicked(session) } }
        }
    }
}
