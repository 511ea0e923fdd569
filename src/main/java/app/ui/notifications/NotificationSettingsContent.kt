package app.ui.notifications

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.common.LoadingDialog
import app.components.LoadingIndicator
import app.components.PrimaryButton
import app.components.SwitchRow
import app.theme.AppTheme
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import com.galnotro.models_library.PrivacyPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
 * The notification settings screen's content (ProfileScreenKt.ProfileScreen). It is branch 0 of
 * NotificationSettingsLambda, an R8 merge with the programme's session rows (branch 1, whose pieces exist
 * nowhere, so the merged class stays out); ProfileScreen holds this branch here with the values it passes:
 * the saved settings (prefsState), the push switch (pushEnabled), the permission launcher, the edited
 * settings, the screen's scope, the save state, the leave dialog's flag and the save's result message.
 */

/** Branch 0 of NotificationSettingsLambda, drawn inside the screen's padding. */
@Suppress("UNCHECKED_CAST")
@Composable
fun NotificationSettingsContent(
    paddingValues: PaddingValues,
    prefsState: State<RepositoryDataState<*>>,
    pushEnabled: State<Boolean?>,
    context: Context,
    launcher: ActivityResultLauncher<String>,
    updatedPrefs: MutableState<PrivacyPrefs?>,
    scope: CoroutineScope,
    updateState: State<RepositoryDataState<*>?>,
    navController: NavHostController,
    showResultDialog: MutableState<Boolean>,
    resultMessage: MutableState<Pair<Boolean, String>?>,
) {
    Box(Modifier.fillMaxSize()) {
        // Until preferences arrive, none of the settings content is drawn. The loading and result
        // dialogs below still are.
        val prefs = prefsState.value.data as PrivacyPrefs?
        if (prefs != null) {
            // The toggles show the edited settings once one is changed, the saved ones before.
            val shown = updatedPrefs.value ?: prefs
            Column(
                Modifier.fillMaxSize()
                    .background(AppTheme.colors.background, RectangleShape)
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState())
            ) {
                Column(
                    Modifier.fillMaxWidth()
                        .background(AppTheme.colors.bright, RectangleShape)
                ) {
                    SwitchRow(
                        stringResource(R.string.allow_push_notifications),
                        pushEnabled.value == true,
                        Modifier.fillMaxWidth()
                            .background(AppTheme.colors.bright, RectangleShape)
                            .padding(horizontal = 20.dp, vertical = 16.dp),
                        // The switch asks for the permission when it is off (ChatLambda kind 18:
                        // the negated current value), else opens the system settings.
                        { ProfileScreenKt.openNotificationSettings(pushEnabled.value != true, context, launcher) }
                    )
                    if (pushEnabled.value == true) {
                        Box(
                            Modifier.padding(start = 20.dp, end = 20.dp, bottom = 16.dp)
                                .fillMaxWidth()
                                .background(AppTheme.colors.mist, RoundedCornerShape(12.dp))
                                .padding(horizontal = 16.dp, vertical = 12.dp)
                                .clickable { ProfileScreenKt.openNotificationSettings(false, context, launcher) }
                        ) {
                            Text(
                                stringResource(R.string.turn_off_notifications_info),
                                color = AppTheme.colors.secondaryText,
                                style = AppTheme.typography.caption
                            )
                        }
                    }
                }
                Spacer(Modifier.fillMaxWidth().height(10.dp))
                Box(
                    Modifier.fillMaxWidth()
                        .background(AppTheme.colors.bright, RectangleShape)
                        .height(41.dp)
                        .padding(horizontal = 20.dp),
                    contentAlignment = Alignment.BottomStart
                ) {
                    Text(
                        stringResource(R.string.set_preferences_for_different_notification_types),
                        color = AppTheme.colors.secondaryText,
                        style = AppTheme.typography.caption
                    )
                }
                // Each group's rows change one flag of a copy of the settings (PrivacyPrefsUpdater:
                // kind 0 messages push or email by the row's index, kind 1 followers, kind 2 session
                // changes).
                ProfileScreenKt.PrivacyOptionsList(
                    stringResource(R.string.messaging),
                    linkedMapOf(
                        stringResource(R.string.push) to shown.notificationsMessagesVisible,
                        stringResource(R.string.email) to shown.emailNotificationsOfNewMessages
                    ),
                    PrivacyPrefsUpdater(prefs, updatedPrefs, 0),
                    currentComposer, 0
                )
                Spacer(Modifier.fillMaxWidth().height(10.dp))
                ProfileScreenKt.PrivacyOptionsList(
                    stringResource(R.string.follow),
                    linkedMapOf(stringResource(R.string.push) to shown.notificationsFollowersVisible),
                    PrivacyPrefsUpdater(prefs, updatedPrefs, 1),
                    currentComposer, 0
                )
                Spacer(Modifier.fillMaxWidth().height(10.dp))
                ProfileScreenKt.PrivacyOptionsList(
                    stringResource(R.string.event),
                    linkedMapOf(stringResource(R.string.push) to shown.notificationsSessionChangesVisible),
                    PrivacyPrefsUpdater(prefs, updatedPrefs, 2),
                    currentComposer, 0
                )
                Spacer(Modifier.weight(1f))
                PrimaryButton(
                    stringResource(R.string.save),
                    modifier = Modifier.fillMaxWidth()
                        .padding(start = 20.dp, end = 20.dp, bottom = 32.dp),
                    // ActionLambda kind 20: the save runs in the screen's scope.
                    onClick = { scope.launch(block = PrivacyPrefsSaveLambda(updatedPrefs, null) as suspend CoroutineScope.() -> Unit) }
                )
            }
        }
        // Shown while either the initial load or a save is pending. Dismissing it leaves the screen
        // rather than only hiding the dialog.
        if (prefsState.value is RepositoryDataState.Loading ||
            updateState.value is RepositoryDataState.Loading
        ) {
            LoadingDialog(true, true, { navController.popBackStack() })
        }
        ProfileScreenKt.LeaveScreenDialog(showResultDialog.value, { leave: Boolean ->
            showResultDialog.value = false
            if (leave) navController.popBackStack()
            Unit
        }, currentComposer, 0)
        when (val update = updateState.value) {
            is RepositoryDataState.Loading -> LoadingIndicator()
            is RepositoryDataState.HaveData -> {
                // Any success payload other than true, including null, is reported as a failure.
                resultMessage.value = if (update.data == true) {
                    Pair(true, stringResource(R.string.setting_updated))
                } else {
                    Pair(false, stringResource(R.string.update_failed))
                }
            }
            is RepositoryDataState.GotError -> {
                resultMessage.value = Pair(false, stringResource(R.string.update_failed))
            }
            else -> {}
        }
    }
}

/**
 * The leave-screen dialog (ProfileScreenKt.LeaveScreenDialog): the title and text of ProfileItems'
 * fourth and fifth items (DiscardDialogContent kinds 0 and 1) and the buttons of ProfileItems' second and
 * third items (TextButtonContent: OK leaves, Cancel stays); a dismiss stays.
 */
@Composable
fun LeaveScreenDialogContent(leaveScreen: (Boolean) -> Unit) {
    AlertDialog(
        onDismissRequest = { leaveScreen(false) },
        title = { Text(stringResource(R.string.information), style = AppTheme.typography.title, color = AppTheme.colors.charcoal) },
        text = {
            Text(
                stringResource(R.string.the_changes_you_have_made_will_not_be_saved_do_you_wish_to_leave_without_saving),
                style = AppTheme.typography.body, color = AppTheme.colors.marine
            )
        },
        buttons = {
            Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = androidx.compose.foundation.layout.Arrangement.End) {
                TextButton({ leaveScreen(false) }) { Text(stringResource(android.R.string.cancel)) }
                TextButton({ leaveScreen(true) }) { Text(stringResource(android.R.string.ok)) }
            }
        },
        backgroundColor = AppTheme.colors.bright,
    )
}
