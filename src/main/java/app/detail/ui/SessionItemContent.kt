/*
 * Draws one horizontally listed session card. It picks the session by index and shows a
 * fixed-height card of the given width that reports clicks. When the index is the final position
 * of allItems, it adds a small spacer after the card.
 */
package app.detail.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galnotro.forumevents.R
import com.galnotro.forumevents.data.models.formatSessionDateRange
import com.galnotro.models_library.Session
import com.galnotro.models_library.Topic

@Composable
fun LazyItemScope.SessionItemContent(
    sessions: List<Session>,
    allItems: List<*>,
    cardWidth: Dp,
    onSessionClick: (Session) -> Unit,
    index: Int
) {
    // get throws if index is outside sessions, so callers must pass a valid position.
    val session = sessions.get(index)

    // The 3dp start padding keeps neighbouring cards apart.
    Box(modifier = Modifier.padding(start = 3.dp)) {
        // For topics, null or empty lists give null; otherwise the first two names are joined with
        // ", ", so [A, B, C] yields "A, B".
        SessionCard(
            modifier = Modifier
                .width(cardWidth)
                .height(260.dp)
                .clickable { onSessionClick(session) },
            photoUrl = session.photoUrl,
            placeholderRes = R.drawable.session_placeholder,
            title = session.name,
            time = session.formatSessionDateRange("d MMMM, HH:mm"),
            topics = session.topics?.takeIf(List<Topic>::isNotEmpty)?.take(2)?.map(Topic::name)?.joinToString()
        )
    }

    // The check compares against allItems, not sessions, so for 5 items only index 4 gets the 2dp
    // trailing spacer.
    if (index == allItems.size.minus(1)) Spacer(modifier = Modifier.width(2.dp))
}
