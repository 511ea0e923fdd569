/*
 * Draws the detail screen for one personal entry as a Compose screen. A fixed header shows the
 * subject, duration, date and optional location from elreNoViewModel.entryData. Below it, a
 * scrollable details list fills the remaining height, with edit and remove actions underneath. The
 * shared confirmDeleteState flag connects the remove text, the dimmed overlay and the sheet
 * buttons: the text sets it to true, the overlay and Discard set it back to false, and the primary
 * button hands it to removeElreNo. Over everything, the current forceUpdate state chooses between
 * a loading indicator, an error toast, and handing update to handleData.
 */
package app.elreno

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.buttons.PrimaryButton
import app.buttons.SecondaryButton
import app.participants.LoadingIndicator
import app.navigation.openEditElreNo
import app.theme.AppTheme
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import com.galnotro.forumevents.data.models.durationInMinutes

/**
 * Takes the screen's inputs at construction so that an instance can be called like a composable
 * content lambda that receives PaddingValues.
 */
class ElreNoContentLambda(
    private val context: Context,
    private val confirmDeleteState: MutableState<Boolean>,
    private val date: String,
    private val navController: NavController,
    private val elreNoId: String,
    private val forceUpdate: State<RepositoryDataState<*>>,
    private val update: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The outer Box lets the loading indicator and the confirmation sheet be aligned over the
        // column; in a Box, later children draw on top of earlier ones.
        Box(modifier = Modifier.fillMaxSize().background(AppTheme.colors.background)) {
            // statusBarsPadding keeps the title below the system status bar, and the extra 26dp of
            // top padding is added after that inset.
            Column(
                modifier = Modifier.fillMaxSize().statusBarsPadding()
                    .padding(top = 26.dp)
                    .background(AppTheme.colors.background)
            ) {
                // If entryData or its subject is null, the title is an empty string and the screen
                // still renders.
                Text(elreNoViewModel.entryData?.subject.orEmpty(), Modifier.padding(horizontal = 20.dp), style = AppTheme.typography.title)
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .background(AppTheme.colors.background)
                        .padding(20.dp, 12.dp, 20.dp, 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A missing entry falls back to 0, so the row reads "0 minute(s)" instead of
                    // being hidden.
                    val durationMinutes = elreNoViewModel.entryData?.durationInMinutes() ?: 0L
                    Text(
                        text = "$durationMinutes minute(s)",
                        color = AppTheme.colors.primaryText,
                        textAlign = TextAlign.Left,
                        style = AppTheme.typography.body
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .background(AppTheme.colors.background)
                        .padding(horizontal = 20.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is decorative, so contentDescription is null; the date text beside
                    // it carries the meaning.
                    Icon(
                        painter = painterResource(R.drawable.icon_24_time),
                        contentDescription = null,
                        tint = AppTheme.colors.primaryText
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = date,
                        color = AppTheme.colors.primaryText,
                        textAlign = TextAlign.Left,
                        style = AppTheme.typography.body
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .background(AppTheme.colors.background)
                        .padding(horizontal = 20.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A blank location is treated as missing
                    val location = elreNoViewModel.entryData?.fullLocation?.takeUnless { it.isBlank() }
                    // When the location is null or blank, the Row still renders with nothing
                    // inside it, so it takes up just its 12dp top and bottom padding, 24dp in all.
                    if (location != null) {
                        Icon(
                            painter = painterResource(R.drawable.icon_24_physical_location),
                            contentDescription = null,
                            tint = AppTheme.colors.primaryText
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = location,
                            color = AppTheme.colors.primaryText,
                            textAlign = TextAlign.Left,
                            style = AppTheme.typography.body
                        )
                    }
                }
                Divider(
                    modifier = Modifier.fillMaxWidth()
                        .background(AppTheme.colors.background)
                        .padding(horizontal = 20.dp, vertical = 12.dp),
                    color = AppTheme.colors.divider,
                    thickness = 1.dp
                )
                // weight(1f) gives the list whatever height is left between the header and the
                // actions. That keeps the edit and remove actions pinned at the bottom while only
                // elreNoDetails scrolls.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    content = elreNoDetails
                )
                Divider(
                    modifier = Modifier.fillMaxWidth()
                        .background(AppTheme.colors.background)
                        .padding(horizontal = 20.dp, vertical = 12.dp),
                    color = AppTheme.colors.divider,
                    thickness = 1.dp
                )
                Column {
                    // stringResource is called during composition, so the label follows the
                    // current locale and recomposes when the configuration changes.
                    val editText = stringResource(R.string.editElreNo)
                    // Navigates to the edit screen for elreNoId. The character offset that
                    // ClickableText passes to onClick is ignored.
                    ClickableText(
                        text = AnnotatedString(editText),
                        modifier = Modifier.background(AppTheme.colors.background)
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp, vertical = 16.dp),
                        style = AppTheme.typography.button.copy(color = AppTheme.colors.accent),
                        onClick = { openEditElreNo(navController, elreNoId) }
                    )
                    Divider(
                        modifier = Modifier.fillMaxWidth()
                            .background(AppTheme.colors.background)
                            .padding(horizontal = 20.dp, vertical = 12.dp),
                        color = AppTheme.colors.divider,
                        thickness = 1.dp
                    )
                    // Tapping this only sets the flag that opens the confirmation sheet; no
                    // removal happens here. remember keyed on confirmDeleteState reuses the same
                    // lambda across recompositions until a different state object is passed in.
                    ClickableText(
                        text = AnnotatedString("Remove personal entry"),
                        modifier = Modifier.background(AppTheme.colors.background)
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp, vertical = 16.dp),
                        style = AppTheme.typography.button.copy(color = AppTheme.colors.error),
                        onClick = remember(confirmDeleteState) { { _: Int -> confirmDeleteState.value = true } }
                    )
                }
            }
            // HaveData hands update to handleData. NoDataAvailable draws nothing extra and
            // leaves the details as they are.
            when (forceUpdate.value) {
                is RepositoryDataState.HaveData -> handleData(update)
                is RepositoryDataState.GotError -> {
                    // Because the effect is keyed on the state value, the toast shows once for
                    // each distinct error value (keys are compared with equals), not on every
                    // recomposition.
                    LaunchedEffect(forceUpdate.value) {
                        Toast.makeText(context, R.string.an_error_has_occured, Toast.LENGTH_LONG).show()
                    }
                }
                is RepositoryDataState.NoDataAvailable -> {
                    // No data available
                }
                is RepositoryDataState.Loading -> LoadingIndicator(modifier = Modifier.align(Alignment.Center))
                is RepositoryDataState.Idle -> {}
            }
            // Confirmation sheet shown over a dimmed, tap-to-dismiss background
            if (isConfirmOpen(confirmDeleteState)) {
                // A full-size scrim at 50% alpha, drawn above the column. Taps reach it before the
                // content beneath, and each tap clears the flag, which closes the sheet.
                Box(
                    modifier = Modifier.fillMaxSize()
                        .background(AppTheme.colors.overlay.copy(alpha = 0.5f))
                        .clickable(onClick = remember(confirmDeleteState) { { confirmDeleteState.value = false } })
                )
                // Placed after the scrim so its buttons sit on top and get taps first. It is
                // aligned to the bottom center of the outer Box.
                Column(
                    modifier = Modifier.align(Alignment.BottomCenter)
                        .padding(horizontal = 20.dp, vertical = 20.dp)
                ) {
                    // The only path that actually removes the entry. removeElreNo receives
                    // confirmDeleteState along with the request.
                    PrimaryButton(
                        "Remove personal entry",
                        enabled = mutableStateOf(true),
                        onClick = remember(confirmDeleteState) { { removeElreNo(confirmDeleteState) } }
                    )
                    // An 8dp gap separates the two actions.
                    Spacer(modifier = Modifier.height(8.dp))
                    // Discard only clears the flag, the same as tapping the scrim; the entry is
                    // not touched. mutableStateOf(true) creates a new state on every
                    // recomposition, so both buttons stay enabled.
                    SecondaryButton(
                        "Discard",
                        enabled = mutableStateOf(true),
                        onClick = remember(confirmDeleteState) { { confirmDeleteState.value = false } }
                    )
                    // A 10dp gap keeps the lower button off the bottom edge.
                    Spacer(modifier = Modifier.height(10.dp))
                }
            }
        }
    }
}
