package app.events.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.events.screens.StateChangeHandler
import coil.compose.AsyncImage
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R

/**
 * The top of the event details page (written from EventCardContent2's call): the event's photo,
 * the follow button and the page's header under them, scrolling together. [followed] is the follow
 * status the page read; the button toggles it through StateChangeHandler on the state
 * [stateProvider] reads, and says nothing until a status is known.
 */
@Composable
fun EventAvatar(
    followed: Boolean,
    photoURL: String?,
    stateProvider: () -> RepositoryDataState<Boolean>?,
    content: @Composable () -> Unit,
) {
    val followState = remember(stateProvider) { derivedStateOf(stateProvider) }
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        AsyncImage(
            model = photoURL, contentDescription = null, contentScale = ContentScale.Crop,
            placeholder = painterResource(R.drawable.event_placeholder), error = painterResource(R.drawable.event_placeholder),
            fallback = painterResource(R.drawable.event_placeholder),
            modifier = Modifier.fillMaxWidth().height(200.dp),
        )
        Column(Modifier.padding(horizontal = 20.dp, vertical = 16.dp), verticalArrangement = Arrangement.spacedBy(20.dp)) {
            if (followState.value?.data != null) {
                OutlinedButton(onClick = StateChangeHandler(followState)) {
                    Text(stringResource(if (followed) R.string.event_unfollow else R.string.follow))
                }
            }
            content()
        }
    }
}
