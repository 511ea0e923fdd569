/*
 * The composables here keep no settings state of their own: every toggle and the sheet flag are
 * MutableStates owned by the caller, so a switch or a sheet button writes straight into the
 * caller's values. Save reads those values when it is clicked and hands them to VisibilityUpdater
 * on a coroutine. The caller's saving state disables Save and shows the spinner while it is
 * Loading. The caller shows the listing sheet while listingSheet is true, and the sheet's buttons
 * set that flag back to false.
 */
package app.participants

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import kotlinx.coroutines.launch

/*
 * The privacy settings' content and listing sheet, written from PrivacySettingsScreen's calls (its
 * ParticipantsContentLambda and the accredited-listing sheet): the two toggles it seeds from the loaded
 * settings, the listing toggle only where the event profile allows the choice, and the save that
 * VisibilityUpdater sends.
 */

@Composable
fun PrivacySettingsContent(
    padding: PaddingValues,
    attendanceVisible: MutableState<Boolean>,
    listed: MutableState<Boolean>,
    listingSheet: MutableState<Boolean>,
    canChooseListing: State<Boolean?>,
    saving: State<RepositoryDataState<*>?>,
) {
    // This scope belongs to the composition, so a save still running is cancelled when this
    // content leaves it.
    val scope = rememberCoroutineScope()
    Box(Modifier.fillMaxSize().padding(padding)) {
        Column(Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            SettingRow(stringResource(R.string.privacy_session_attendance), attendanceVisible, "privacy_attendance")
            // The state is nullable, and both null and false hide the listing row; only true shows
            // it.
            if (canChooseListing.value == true) {
                // Tapping the label opens the listing sheet through the caller's flag, while the
                // switch still toggles listed directly.
                SettingRow(stringResource(R.string.privacy_accredited_title), listed, "privacy_listed") {
                    listingSheet.value = true
                }
            }
            // While a save is Loading the button is disabled, so a second save cannot start during
            // a request.
            Button(
                onClick = {
                    scope.launch {
                        // The values are read at click time, so the switches' current positions
                        // are what gets sent.
                        VisibilityUpdater(PrivacySettingsScreen.viewModel, attendanceVisible.value, listed.value).update()
                    }
                },
                enabled = saving.value !is RepositoryDataState.Loading,
            ) { Text(stringResource(R.string.save)) }
        }
        // The spinner sits centred in the Box, on top of the column, and only while the save is
        // Loading.
        if (saving.value is RepositoryDataState.Loading) {
            LoadingIndicator(Modifier.align(Alignment.Center))
        }
    }
}

@Composable
private fun SettingRow(label: String, value: MutableState<Boolean>, tag: String, onInfo: (() -> Unit)? = null) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The label is clickable only when onInfo is given; otherwise it is plain text.
        Text(label, Modifier.weight(1f).let { if (onInfo != null) it.clickable(onClick = onInfo) else it })
        // Each switch gets its own test tag, so UI tests can find it.
        Switch(checked = value.value, onCheckedChange = { value.value = it }, modifier = Modifier.testTag(tag))
    }
}

/** The listing sheet shown over the settings while [listingSheet] is true. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ListingSheet(onDismiss: () -> Unit, listingSheet: MutableState<Boolean>, listed: MutableState<Boolean>) {
    // A swipe or an outside tap calls only onDismiss; this composable does not clear listingSheet
    // in that case.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        ListingSheetContent(listingSheet, listed)
    }
}

/** The listing sheet: what being listed means, with Cancel (keep) and Hide (leave the list). */
@Composable
fun ListingSheetContent(listingSheet: MutableState<Boolean>, listed: MutableState<Boolean>) {
    Column(Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.privacy_accredited_title))
        Text(stringResource(R.string.privacy_accredited_dialog_text))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // Cancel closes the sheet and leaves listed as it was.
            TextButton(onClick = { listingSheet.value = false }) { Text(stringResource(R.string.cancel)) }
            // Hide closes the sheet and turns listed off in the caller's state; nothing is sent
            // until Save is pressed.
            TextButton(onClick = {
                listingSheet.value = false
                listed.value = false
            }) { Text(stringResource(R.string.hide)) }
        }
    }
}
