package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.dp
import app.detail.ui.SessionItemContent
import com.galnotro.models_library.Session

/**
 * The row of session cards of a recommendations pager (written from its caller): one photo card a
 * session (SessionItemContent), each itemWidth wide; a click opens the session.
 */
class SessionRowContent(
    private val sessions: List<*>,
    private val itemWidth: Float,
    private val onSessionClicked: (Session) -> Unit,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val items = sessions.filterIsInstance<Session>()
        scope.items(items.size) { index -> SessionItemContent(items, sessions, itemWidth.dp, onSessionClicked, index) }
    }
}
