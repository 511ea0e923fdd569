package app.session.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.participants.EditAction
import app.participants.SearchBar
import app.theme.AppTheme
import app.ui.widgets.MemberRow
import com.galnotro.models_library.Member
import com.galnotro.models_library.Session
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
 * Pieces of the session's sheets and sections that exist nowhere in the tree (written from their
 * calls in ParticipantsSheet.kt and MemberSectionContent.kt).
 */

/** The participants sheet's search field: the text, its placeholder while empty, and each change. */
@Composable
fun SearchField2(text: String, placeholder: String, onTextChange: (String) -> Unit) {
    SearchBar(text, placeholder, Modifier.fillMaxWidth(), onTextChange)
}

/**
 * A change of the participants sheet's search: keeps the query and brings the list back to its
 * top. The session is the sheet's; nothing here reads it.
 */
class ParticipantSearchHandler(
    session: Session,
    private val scope: CoroutineScope,
    private val searchQuery: MutableState<String?>,
    private val listState: LazyListState,
) : (String) -> Unit {
    override fun invoke(text: String) {
        searchQuery.value = text
        scope.launch { listState.scrollToItem(0) }
    }
}

/** The participants as rows: a tap closes the sheet and hands the member on. */
fun LazyListScope.participantItems(
    participants: List<*>,
    scope: CoroutineScope,
    sheetActions: EditAction?,
    onParticipantClick: ((Any?) -> Unit)?,
) {
    items(participants) { participant ->
        val member = participant as Member
        MemberRow(member) {
            scope.launch { sheetActions?.hide() }
            onParticipantClick?.invoke(member)
        }
    }
}

/** A group of items: its title if any, its icon if any beside its description, then its content. */
@Composable
fun ItemGroup(
    modifier: Modifier,
    title: String? = null,
    icon: Int?,
    description: String,
    content: @Composable () -> Unit,
) {
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (title != null) Text(title, style = AppTheme.typography.sectionTitle, color = AppTheme.colors.textPrimary)
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            if (icon != null) Image(painterResource(icon), null, Modifier.size(24.dp))
            Text(description, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
        }
        content()
    }
}
