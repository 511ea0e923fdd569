/*
 * Builds composable slot lambdas that callers plug into their own scopes. One is a full-size error
 * item for a lazy list, and the other is a bottom-sheet body that lists sessions. Each function
 * returns a lambda instead of composing directly. The passed `State` is therefore read only when
 * the caller invokes the lambda inside its `LazyItemScope` or `ColumnScope`, and a change to that
 * state recomposes the slot.
 */
package app.events.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R

/**
 * Full-size list item showing the message of an [ErrorState], or a generic one.
 */
fun errorItemContent(state: State<EventsUiState>): @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize().background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        // The safe cast gives null for any `EventsUiState` that is not an `ErrorState`, so those
        // states still render, with the fallback text.
        val stateError = state.value as? ErrorState
        // An `ErrorState` whose message is null also falls back to the generic text.
        val message = stateError?.message ?: "An error occurred"
        Text(
            text = message,
            modifier = Modifier.padding(20.dp).align(Alignment.Center),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body
        )
    }
}

/**
 * Sheet content: a "speaker at" title followed by the loaded sessions, if any.
 */
fun speakerSheetContent(state: State<RepositoryDataState<List<*>>?>): @Composable ColumnScope.() -> Unit = {
    Text(
        stringResource(R.string.speaker_at),
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.sectionTitle
    )
    val listOfObjects = state.value?.data
    if (listOfObjects != null) {
        // The list is composed only when both the repository state and its data are non-null.
        // Otherwise only the title is shown.
        LazyColumn(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // The items stay untyped (`List<*>`) here, and `sessionItems` receives them as they
            // are.
            sessionItems(listOfObjects)
        }
    }
}
