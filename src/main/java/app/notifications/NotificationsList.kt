/*
 * Draws the notifications inbox: a title above a scrolling list built from the state the caller
 * passes in. NotificationsList reads the state's data as notifications, splits them by their seen
 * flag and hands both lists to notificationItems. That function adds the unseen rows before the
 * seen ones into the caller's LazyListState, so the caller keeps the scroll position.
 */
package app.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import com.galnotro.models_library.Notification

/**
 * The inbox's content (the list content NotificationScreen hands its sheet route, as the events
 * part's EventContentRenderer draws it for kind 9): the title over the notifications, unseen ones
 * listed apart from the seen ones.
 */
@Composable
fun NotificationsList(notificationsState: State<RepositoryDataState<*>?>, listState: LazyListState, navController: NavController) {
    Box(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.surface)
            .statusBarsPadding()
            .padding(top = 15.dp)
            .padding(horizontal = 20.dp)
    ) {
        Column {
            Text(stringResource(R.string.notifications), style = MaterialTheme.typography.h5)
            Spacer(Modifier.height(20.dp))
            // The weight gives this box the height left below the title and spacer, so only the
            // list scrolls.
            Box(Modifier.weight(1f)) {
                // Null data, or a null state, leaves the area below the title empty; the cast
                // takes the data to be a list of notifications.
                @Suppress("UNCHECKED_CAST")
                val notifications = notificationsState.value?.data as List<Notification>?
                if (notifications != null) {
                    // partition keeps each group's order: [A unseen, B seen, C unseen] gives
                    // unseen [A, C] and seen [B].
                    val (unseen, seen) = notifications.partition { !it.seen }
                    LazyColumn(modifier = Modifier.padding(top = 16.dp), state = listState) {
                        notificationItems(unseen, seen, navController)
                    }
                }
            }
        }
    }
}

/** The unseen notifications' rows (marked unread), then the seen ones; each row is keyed by its notification's id. */
fun LazyListScope.notificationItems(unseen: List<Notification>, seen: List<Notification>, navController: NavController) {
    // Both blocks share one list's keys, so an id may appear only once across unseen and seen; the
    // boolean marks the row unread.
    items(unseen, key = { it.id }) { NotificationScreens.NotificationItem(it, true, navController, currentComposer, 0) }
    items(seen, key = { it.id }) { NotificationScreens.NotificationItem(it, false, navController, currentComposer, 0) }
}
