/*
 * Lays out a participants panel inside a column: a header, a search field, then a list that fills
 * the remaining height. The search query state, the list state and the coroutine scope are handed
 * to both the search handler and the list items, so typing and scrolling act on the same shared
 * state. The list is drawn only when participantsState holds a non-empty list.
 */
package app.session.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.participants.EditAction
import app.theme.AppTheme
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import com.galnotro.models_library.Session
import kotlinx.coroutines.CoroutineScope

@Composable
fun ColumnScope.ParticipantsSheet(
    searchQuery: MutableState<String?>,
    session: Session,
    scope: CoroutineScope,
    listState: LazyListState,
    participantsState: MutableState<RepositoryDataState<Any?>?>,
    sheetActions: EditAction?,
    onParticipantClick: ((Any?) -> Unit)?
) {
    Text(
        text = stringResource(id = R.string.participants),
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.header
    )
    // A null query is shown as empty text, and the change handler is built from the session, the
    // scope, the same query state and the list state.
    SearchField2(
        text = searchQuery.value ?: "",
        placeholder = stringResource(id = R.string.search_participants),
        onTextChange = ParticipantSearchHandler(session, scope, searchQuery, listState)
    )
    // weight(1f) is available because the function extends ColumnScope, and it gives the box
    // whatever height the header and search field leave.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
    ) {
        // An empty result shows no list at all
        val participants = (participantsState.value?.data as List<*>?)
            ?.takeIf { it.isNotEmpty() }
        // A null state, null data or an empty list all reach here as null, leaving the box empty.
        if (participants != null)
        {
            // The list uses the shared listState so the search handler works on the same scroll
            // position, and items sit 16dp apart.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Only the non-empty list reaches the item builder, together with the scope, the
                // actions and the click callback.
                participantItems(participants, scope, sheetActions, onParticipantClick)
            }
        }
    }
}
