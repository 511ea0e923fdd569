/*
 * Builds composable lambdas for navigation destinations, bottom-sheet bodies and a year-list item;
 * none of them hold state of their own. Every piece of screen state comes in as a State or
 * MutableState owned by the caller, so the lambdas read it while composing and write it back from
 * click and result callbacks. The navigation screens close through NavHostController.popBackStack,
 * and the sheet bodies close through SheetActions.dismiss using the sheet tag they were built
 * with. The sheet factory stores the incoming tag in the shared currentSheet state before choosing
 * what to draw, so the caller can see which sheet is open.
 */
package app.filter

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.components.CreateMeetingRequestContent
import app.components.DisclaimerSheet
import app.components.LoadingIndicator
import app.components.PrimaryButton
import app.components.SheetController
import app.components.ToggleRow
import app.components.YearItem
import app.config.AppConfig
import app.filters.accreditedFilterRow
import app.filters.membersFilterRow
import app.filters.organizationFilterRow
import app.filters.speakersFilterRow
import app.layout.adjustedPadding
import app.meetingrequest.createMeetingRequestViewModel
import app.picker.YearPickerState
import app.settings.savePrivacySettings
import app.sheets.SheetActions
import app.theme.AppColors
import app.theme.AppTheme
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.LocalDate

fun filterScreen(
    filters: ArrayList<*>,
    actions: SheetActions,
    tag: String,
    navController: NavHostController,
    onFilterSelected: (Any?) -> Unit,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The inner column aligns to the end, which places the close icon at the right edge;
        // tapping it dismisses only the sheet registered under tag.
        Row(modifier = Modifier.padding(horizontal = 16.dp)) {
            Spacer(Modifier.weight(1f))
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.End,
            ) {
                Image(
                    painter = painterResource(R.drawable.close),
                    contentDescription = null,
                    modifier = Modifier
                        .size(30.dp)
                        .clickable { actions.dismiss(tag) },
                )
            }
        }
        // The back action only pops the navigation stack. A selection first hands the value to
        // onFilterSelected and then dismisses the sheet under tag, so the caller receives the
        // choice before the sheet closes.
        FilterList(
            filters,
            { navController.popBackStack() },
            { selected ->
                onFilterSelected(selected)
                actions.dismiss(tag)
            },
        )
    }
}

fun createMeetingRequestScreen(
    navController: NavHostController,
    showSuccessDialog: MutableState<Boolean>,
    showErrorDialog: MutableState<Boolean>,
    isSubmitting: MutableState<Boolean>,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Row(modifier = Modifier.padding(horizontal = 16.dp)) {
            // While this destination is composed, the system back gesture pops the navigation
            // stack instead of running the default back handling.
            BackHandler { navController.popBackStack() }
            Spacer(Modifier.weight(1f))
        }
        // isSubmitting is cleared on either outcome. A success raises the success dialog and
        // leaves the screen, while a failure stays on the screen so the user can retry, and only
        // raises the error dialog.
        CreateMeetingRequestContent(createMeetingRequestViewModel) { success ->
            isSubmitting.value = false
            if (success) {
                showSuccessDialog.value = true
                navController.popBackStack()
            } else {
                showErrorDialog.value = true
            }
        }
    }
}

fun privacySettingsContent(
    showProfile: MutableState<Boolean>,
    accreditedVisible: MutableState<Boolean>,
    showAccreditedDialog: MutableState<Boolean>,
    isAccredited: State<Boolean>,
    saveState: State<RepositoryDataState<*>>,
): @Composable (PaddingValues, SheetActions) -> Unit = { paddingValues, _ ->
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .padding(adjustedPadding(paddingValues, 20.dp)),
    ) {
        // The click lambda is remembered and keyed on the state object, so it is rebuilt only when
        // the caller passes a different MutableState, not each time the value flips.
        ToggleRow(
            modifier = Modifier.padding(vertical = 16.dp),
            title = stringResource(R.string.show_my_profile_on_session_participant_lists),
            checked = showProfile.value,
            onClick = remember(showProfile) { { showProfile.value = !showProfile.value } },
        )
        // The accredited toggle appears only for accredited users. Switching it off takes effect
        // at once, but switching it on never sets accreditedVisible here; it only raises
        // showAccreditedDialog and leaves the confirmation to whoever handles that dialog.
        if (isAccredited.value) {
            ToggleRow(
                modifier = Modifier.padding(vertical = 16.dp),
                title = stringResource(R.string.privacy_accredited_title),
                description = stringResource(R.string.privacy_accredited_text),
                checked = accreditedVisible.value,
                onClick = remember(accreditedVisible, showAccreditedDialog) {
                    {
                        if (accreditedVisible.value) {
                            accreditedVisible.value = false
                        } else {
                            showAccreditedDialog.value = true
                        }
                    }
                },
            )
        }
        // The weighted spacer takes all leftover height and pushes the save button to the bottom
        // of the column.
        Spacer(Modifier.weight(1f))
        // Toggling only changes the caller's local state. Nothing is persisted until this button
        // is pressed, and the values are read when the click happens, so the latest toggles are
        // the ones saved.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 32.dp),
            text = stringResource(R.string.save),
            onClick = remember(showProfile, accreditedVisible) {
                { savePrivacySettings(showProfile.value, accreditedVisible.value) }
            },
        )
    }
    if (saveState.value is RepositoryDataState.Loading) {
        // The indicator is emitted outside the Column and appears only while saveState is Loading;
        // any other state hides it again.
        LoadingIndicator()
    }
}

/**
 * Each filter tag maps to a FilterSheet that gets its matching list and row composable. Each
 * disclaimer tag prefers the configured AppConfig text and falls back to a string resource, so a
 * null participantsListDisclaimer shows R.string.participants_list_disclaimer. A tag matching no
 * branch draws only the placeholder box.
 */
fun filterSheetContent(
    currentSheet: MutableState<String?>,
    members: State<ArrayList<*>>,
    accredited: State<ArrayList<*>>,
    speakers: State<ArrayList<*>>,
    organizations: State<ArrayList<*>>,
): @Composable (String, SheetActions) -> Unit = { tag, actions ->
    currentSheet.value = tag
    when (currentSheet.value) {
        "ORGANIZATION_FILTER_SHEET" ->
            FilterSheet("ORGANIZATION_FILTER_SHEET", organizations.value, actions, organizationFilterRow)
        "ACCREDITED_DISCLAIMER_INFO_SHEET" ->
            DisclaimerSheet(
                currentSheet.value ?: "",
                stringResource(R.string.accredited_list),
                AppConfig.accreditedListDisclaimer ?: stringResource(R.string.accredited_list_disclaimer),
                actions,
            )
        "MEMBERS_FILTER_SHEET" ->
            FilterSheet("MEMBERS_FILTER_SHEET", members.value, actions, membersFilterRow)
        "MEMBERS_DISCLAIMER_INFO_SHEET" ->
            DisclaimerSheet(
                currentSheet.value ?: "",
                stringResource(R.string.participants_list),
                AppConfig.participantsListDisclaimer ?: stringResource(R.string.participants_list_disclaimer),
                actions,
            )
        "SPEAKERS_FILTER_SHEET" ->
            FilterSheet("SPEAKERS_FILTER_SHEET", speakers.value, actions, speakersFilterRow)
        "ACCREDITED_FILTER_SHEET" ->
            FilterSheet("ACCREDITED_FILTER_SHEET", accredited.value, actions, accreditedFilterRow)
        // Unknown or missing sheet: a minimal placeholder so the sheet has content
        else -> Box(Modifier.size(1.dp))
    }
}

/**
 * remember is keyed on the year and today, so selected follows the date the caller passes when the
 * picker shows again.
 */
fun yearItem(
    years: List<Int>,
    pickerState: YearPickerState,
    today: LocalDate,
    scope: CoroutineScope,
    sheetController: SheetController,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val year = years[index]
    val selected = remember(year, today) { year == today.year }
    YearItem(year, selected, pickerState.colors) {
        // Tapping the year that is already selected leaves the picker unchanged and only closes
        // the sheet. Any other year is selected first, then the sheet is hidden in a coroutine
        // launched on scope.
        if (!selected) {
            pickerState.selectYear(year, today)
        }
        scope.launch { sheetController.hide() }
    }
}
